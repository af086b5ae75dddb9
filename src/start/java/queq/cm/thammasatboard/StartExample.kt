/*
 * The start example. Robolectric plays the host: it creates the application from the manifest and
 * launches LoginActivity, and this prints what the screen shows. Given -Dlogin and -Dpassword, it
 * starts the booking server stand-in (stubs/), types them in and taps login, then prints the alert,
 * or the board that opens, once as it loads and again after its language switch.
 * The README gives the command that runs it.
 */
package queq.cm.thammasatboard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.time.Duration

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import queq.cm.thammasatboard.core.view.customview.RoomInformationView
import queq.cm.thammasatboard.core.view.customview.TimeSlotView
import queq.cm.thammasatboard.presentation.board.BoardActivity
import queq.cm.thammasatboard.presentation.login.LoginActivity
import queq.cm.thammasatboard.stubs.BookingServer

@RunWith(RobolectricTestRunner::class)
class StartExample {

    @Test
    fun start() {
        // Without a login property only the login screen is printed, and server stays null, so the
        // finally block has nothing to stop.
        val login = System.getProperty("login")
        val server = login?.let { BookingServer().start() }
        try {
            // setup takes the activity through create, start, resume and visible, so its views
            // exist and are laid out before printLogin reads them.
            val loginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            printLogin(loginActivity)
            if (login == null) return
            println("\nLogging in as $login")
            Host.logIn(loginActivity, login, System.getProperty("password", ""))
            // null means LoginActivity queued no BoardActivity intent, and the alert showing
            // instead is printed.
            val board = Host.startedActivity(loginActivity, BoardActivity::class.java)
            if (board == null) {
                println("Alert: ${Host.alertMessage()}")
                return
            }
            // Robolectric only records started activities, so BoardActivity is built here from the
            // captured intent, which keeps whatever extras LoginActivity put in it.
            val boardActivity = Robolectric.buildActivity(BoardActivity::class.java, board).setup().get()
            val list = boardActivity.findViewById<RecyclerView>(R.id.recyclerView)
            // The list can still be empty right after setup, so this polls for up to the default
            // 20 seconds until the adapter reports a page.
            Host.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
            printBoard(boardActivity)
            // Lets 5.5 seconds of wall-clock time pass, with the main looper drained, before the
            // board is printed a second time.
            Host.idleFor(Duration.ofMillis(5500))
            println("\nAfter the language switch")
            printBoard(boardActivity)
        } finally {
            server?.stop()
        }
    }

    private fun printLogin(activity: Activity) {
        println("Login screen")
        println("  ${activity.text(R.id.boardLabel)}")
        listOf(R.id.username, R.id.password).forEach {
            val field = activity.findViewById<EditText>(it)
            // An empty field prints its hint instead, so a fresh screen shows its placeholders.
            println("  [${field.text.ifEmpty { field.hint }}]")
        }
        println("  (${activity.text(R.id.loginButton)})")
        println("  ${activity.text(R.id.version)}")
    }

    private fun printBoard(activity: Activity) {
        println("\nBoard: ${activity.text(R.id.buildingName)}    ${activity.text(R.id.appVersion)}")
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter must already be set; start waits for a non-empty adapter before calling
        // this.
        val pages = list.adapter!!.itemCount
        for (page in 0 until pages) {
            println("Page ${page + 1} of $pages")
            val view = Host.showPage(list, page)
            // Of the nine room views on each page, the hidden ones are skipped.
            Host.rooms(view).filter { it.visibility == View.VISIBLE }.forEach { room ->
                println("  ${room.text(R.id.roomName)} - ${room.text(R.id.capacity)}")
                // A slot prints only when its background is visible. The format pads time and user
                // to 15 and 22 characters so that the type column lines up.
                Host.slots(room).filter { it.findViewById<View>(R.id.slotBackground).visibility == View.VISIBLE }
                    .forEach { slot ->
                        println("    %-15s %-22s %s".format(slot.text(R.id.timeSlot), slot.text(R.id.userSlot), Host.slotType(slot)))
                    }
            }
        }
        // Returns the list to page one so that a later printout starts from the same place.
        list.scrollToPosition(0)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text
    private fun View.text(id: Int) = findViewById<TextView>(id).text
}

/**
 * What the host does beside the app: lets time pass on the main thread and reads the screen.
 */
object Host {
    /**
     * Alternates draining the main looper with 20 ms sleeps and checks condition after each drain,
     * until it holds or the deadline passes. A timeout returns silently, so callers have to check
     * the outcome themselves.
     */
    fun idleUntil(timeoutMillis: Long = 20000, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + timeoutMillis
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > deadline) return
            Thread.sleep(20)
        }
    }

    fun idleFor(time: Duration) {
        val end = System.currentTimeMillis() + time.toMillis()
        // The timeout runs one second past the end time, so the end check, not the deadline,
        // normally stops the loop.
        idleUntil(time.toMillis() + 1000) { System.currentTimeMillis() >= end }
    }

    /** Types the login, taps login and waits until the screen closes or a new alert shows. */
    fun logIn(activity: Activity, user: String, password: String) {
        activity.findViewById<EditText>(R.id.username).setText(user)
        activity.findViewById<EditText>(R.id.password).setText(password)
        // The alert already showing before the tap is kept so that an old message is not taken for
        // the reply.
        val shown = alert()
        activity.findViewById<TextView>(R.id.loginButton).performClick()
        idleUntil { activity.isFinishing || alert().let { it != null && it !== shown } }
    }

    /** The newest alert on screen, if one is showing. */
    fun alert(): AlertDialog? = ShadowDialog.getShownDialogs()
        .filterIsInstance<AlertDialog>()
        .lastOrNull { it.isShowing && !it.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty() }

    fun alertMessage(): CharSequence? = alert()?.findViewById<TextView>(android.R.id.message)?.text

    fun startedActivity(from: Activity, type: Class<*>): Intent? {
        while (true) {
            // Pops queued intents until one targets type. Intents for other classes are consumed
            // on the way, and an empty queue gives null.
            val intent = shadowOf(from).nextStartedActivity ?: return null
            if (intent.component?.className == type.name) return intent
        }
    }

    fun showPage(list: RecyclerView, page: Int): View {
        list.scrollToPosition(page)
        // scrollToPosition only requests layout, so the page view appears once the looper has run.
        idleUntil { (list.layoutManager as LinearLayoutManager).findViewByPosition(page) != null }
        return (list.layoutManager as LinearLayoutManager).findViewByPosition(page)!!
    }

    /**
     * Resolves the ids room1 to room9 by name, giving nine entries with room1 first.
     */
    fun rooms(page: View) = (1..9).map {
        page.findViewById<RoomInformationView>(page.resources.getIdentifier("room$it", "id", page.context.packageName))
    }

    fun slots(room: View) = (1..5).map {
        room.findViewById<TimeSlotView>(room.resources.getIdentifier("timeSlot$it", "id", room.context.packageName))
    }

    /** The slot's type as its colour shows it. */
    fun slotType(slot: View): String {
        // The text colour is compared with each colour resource resolved in the slot's context; a
        // colour that matches none of the three makes first throw NoSuchElementException.
        val colour = slot.findViewById<TextView>(R.id.timeSlot).currentTextColor
        return mapOf(
            R.color.time_slot_booking to "booked",
            R.color.time_slot_empty to "free",
            R.color.time_slot_passing to "passed"
        ).entries.first { slot.context.getColor(it.key) == colour }.value
    }
}

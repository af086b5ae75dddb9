/*
 * Robolectric tests of BoardActivity that run against the BookingServer fixture and read the board
 * back as shown. The page helper turns one RecyclerView page into rooms of name, capacity and
 * visible slot rows. The tests check content, paging, the language and page timers, refresh, media
 * files, the connectivity light and logout. Timing, the activity and the server come from AppTest
 * (openBoard, tick, clock, server, preferences) and from Host. Several tests change the server's
 * room data, the preferences or the RxJava scheduler partway through, so the order of steps inside
 * a test matters.
 */
package queq.cm.thammasatboard

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.PlayerView

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

import queq.cm.thammasatboard.core.utility.ERROR_LOGOUT_FAILED
import queq.cm.thammasatboard.core.utility.MEDIA_FOLDER_NAME
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_BUILDING_ID
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_KEY
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_PASSWORD
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_SERVER
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_USERNAME
import queq.cm.thammasatboard.core.view.customview.ItemDecorationView
import queq.cm.thammasatboard.presentation.board.BoardActivity
import queq.cm.thammasatboard.presentation.login.LoginActivity
import queq.cm.thammasatboard.stubs.BookingServer

class BoardScreenTest : AppTest() {

    /**
     * The adapter holds one item per page, not per room: eleven rooms in the fixture give
     * itemCount 2 (nine rooms, then two).
     */
    private fun BoardActivity.list() = findViewById<RecyclerView>(R.id.recyclerView)
    /**
     * Converts the CharSequence to String so that assertions compare against plain string
     * literals.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The rooms of one page as shown: name, capacity and each slot's time, name and type. */
    private fun BoardActivity.page(number: Int) = Host.rooms(Host.showPage(list(), number)).map { room ->
        if (room.visibility != View.VISIBLE) "hidden"
        else listOf(room.text(R.id.roomName), room.text(R.id.capacity)) + Host.slots(room)
            .filter { it.findViewById<View>(R.id.slotBackground).visibility == View.VISIBLE }
            .map { "${it.text(R.id.timeSlot)} ${it.text(R.id.userSlot)} ${Host.slotType(it)}" }
    }

    /**
     * Counts only board calls, so a login recorded by the same server does not shift the refresh
     * counts that the tests compare.
     */
    private fun boardRequests() = server.requests.count { it.path == "/${BookingServer.BOARD_PATH}" }

    @Test
    fun showsTheBuildingsRoomsInPagesOfNineAndRefreshesEvery10Seconds() {
        val board = openBoard()
        // The Thai name is expected right after opening; the language test shows English only
        // after the first 5 seconds.
        assertEquals("อาคารเรียนรวม 1", board.findViewById<TextView>(R.id.buildingName).text)
        assertEquals(2, board.list().adapter!!.itemCount)
        assertTrue(board.list().getItemDecorationAt(0) is ItemDecorationView)

        val first = board.page(0)
        // The rooms are expected in order-number order, not by name (102, 103, 101 ...), which
        // matches the mapper's sort by order shown in RawToRoomEntityMapperTest.
        assertEquals(
            listOf("ห้องประชุม 102", "ห้องประชุม 103", "ห้องประชุม 101", "ห้องประชุม 105", "ห้องประชุม 104",
                "ห้องประชุม 106", "ห้องสัมมนา 201", "ห้องสัมมนา 202", "ห้องสัมมนา 203"),
            first.map { (it as List<*>)[0] })
        // Each row is "time name type". The 11:00 slot is kept as passed, so one slot before the
        // current one stays on screen. Only rows whose background is visible are listed, five
        // here.
        assertEquals(
            listOf("ห้องประชุม 102", "อย่างน้อย 4 คน",
                "11:00 – 12:00 Niran Thongdee passed",
                "12:00 – 13:00 ว่าง free",
                "13:00 – 14:00 ว่าง free",
                "14:00 – 15:00 ว่าง free",
                "15:00 – 16:00 Anan Chaiyo booked"),
            first[0])
        // Free slots are filled with bg_empty_room, while the passed and the booked slot report
        // colour 0, which is expected at both ends of the list.
        val free = board.getColor(R.color.bg_empty_room)
        assertEquals(listOf(0, free, free, free, 0), Host.slots(Host.rooms(Host.showPage(board.list(), 0))[0]).map {
            (it.findViewById<View>(R.id.slotBackground).background as GradientDrawable).color!!.defaultColor
        })
        val second = board.page(1)
        // The second page holds the last two rooms, and the test expects the 205 room at index 1.
        assertEquals("ห้องสัมมนา 205", (second[1] as List<*>)[0])
        // The unused seven of the nine room cells stay in the layout but are not VISIBLE, so
        // page() reports them as "hidden".
        assertEquals(List(7) { "hidden" }, second.drop(2))

        // Books the room 102 fixture slot at index 5 in place. On page 0 this is the 13:00 row,
        // entry 4 of the list: name, capacity, then 11:00, 12:00, 13:00.
        server.sites.getValue(BookingServer.PRODUCTION_HOST).buildings[0].capacity_types[0].rooms
            .single { it.room_id == 102 }.slots[5].booking = BookingServer.Booker("Suda", "Rakdee")
        tick(10)
        // Waits both for the second board request (opening plus one refresh) and for the changed
        // row, because the response is handled asynchronously.
        Host.idleUntil { boardRequests() == 2 && (board.page(0)[0] as List<*>)[4] != "13:00 – 14:00 ว่าง free" }
        assertEquals("13:00 – 14:00 Suda Rakdee booked", (board.page(0)[0] as List<*>)[4])
    }

    @Test
    fun aSlowRefreshIsNotOverlappedAndARefusedOneIsTriedAgain() {
        val board = openBoard()
        // From here on, work scheduled on RxJava's io scheduler waits in this TestScheduler until
        // triggerActions, so the refresh started by the first tick stays in flight.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        server.sites.getValue(BookingServer.PRODUCTION_HOST).buildings[0].capacity_types[0].rooms
            .single { it.room_id == 102 }.slots[5].booking = BookingServer.Booker("Suda", "Rakdee")
        // A second tick arrives while the first refresh is still held. The later count of exactly
        // 2 board requests shows that it did not start another request.
        tick(10)
        tick(10)
        io.triggerActions()
        Host.idleUntil { (board.page(0)[0] as List<*>)[4] == "13:00 – 14:00 Suda Rakdee booked" }
        assertEquals(2, boardRequests())

        // Restores the default io scheduler so that the following requests run for real.
        RxJavaPlugins.setIoSchedulerHandler(null)
        // No building in the fixture has id 99, so BookingServer answers the board call with 404.
        preferences.edit().putInt(SHARED_PREFERENCES_BUILDING_ID, 99).commit()
        // Advances the clock 10 seconds per wait step until at least two more board requests
        // arrive, which shows that a refused refresh is requested again.
        Host.idleUntil { clock.advanceTimeBy(10, TimeUnit.SECONDS); boardRequests() >= 4 }
        assertTrue(boardRequests() >= 4)
    }

    /** Whether [view] is drawn whole: at the height its content needs, and inside every parent's bounds. */
    private fun whole(view: View): Boolean {
        // The height is read before measure(), so the laid-out height is compared with the freshly
        // measured one.
        val height = view.height
        val shown = Rect()
        // Only wrap-content views are measured again, at their current width with an unbounded
        // height, so measuredHeight becomes the height their content asks for. Other views keep
        // the measuredHeight from their last layout.
        if (view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        }
        // The check fails when the view was never laid out (height 0), when any parent clips it
        // (the visible rect is shorter) or when it is shorter than its content needs.
        return height > 0 && view.getGlobalVisibleRect(shown) && shown.height() == height && height >= view.measuredHeight
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun showsEveryRoomOfAPageWholeOnLandscapeTabletAndTvScreens() {
        // Two landscape screens of 1280 dp width: 720 dp tall at hdpi and 800 dp tall at mdpi.
        listOf("w1280dp-h720dp-land-hdpi", "w1280dp-h800dp-land-mdpi").forEach { screen ->
            RuntimeEnvironment.setQualifiers(screen)
            val board = openBoard()
            val heading = listOf(R.id.LogoIcon, R.id.buildingName, R.id.status, R.id.appVersion, R.id.banner)
                .map { board.findViewById<View>(it) }
            val rooms = Host.rooms(Host.showPage(board.list(), 0)).flatMap { room ->
                listOf<View>(room.findViewById(R.id.roomName), room.findViewById(R.id.capacity)) + Host.slots(room)
            }
            // Reports the resource entry names of every heading and room view that is not drawn
            // whole, with the screen as the failure message.
            assertEquals(screen, emptyList<String>(), (heading + rooms).filterNot(::whole).map { board.resources.getResourceEntryName(it.id) })
        }
    }

    @Test
    fun anExactMultipleOfNineRoomsFillsEveryPage() {
        // Stops the shared server before replacing it, so its proxy properties are cleared before
        // the new one sets its own.
        server.stop()
        // Eighteen rooms, each using its index as both id and order, with no slots.
        val rooms = List(18) { BookingServer.Room(it, it, "ห้อง $it", "Room $it", emptyList()) }
        // The staff member's building and place (1 and 10) match the single building, so both
        // login and the board call succeed.
        server = BookingServer(mapOf(BookingServer.PRODUCTION_HOST to BookingServer.Site(
            listOf(BookingServer.Staff("frontdesk", "board-1234", 1, 10)),
            listOf(BookingServer.Building(1, 10, "อาคาร", "Building", listOf(BookingServer.CapacityType(2, rooms))))
        ))).start()
        val board = openBoard()
        // 18 rooms fill exactly two pages of nine, with no empty third page.
        assertEquals(2, board.list().adapter!!.itemCount)
        assertFalse(board.page(1).contains("hidden"))
    }

    @Test
    fun switchesLanguageEvery5SecondsAndPagesEvery10Seconds() {
        val board = openBoard()
        val heading = board.findViewById<TextView>(R.id.buildingName)
        val layout = board.list().layoutManager as LinearLayoutManager
        // After 5 seconds the language has switched to English but the page has not moved yet.
        tick(5)
        assertEquals("Learning Building 1", heading.text)
        assertEquals(
            listOf("Meeting Room 102", "At least 4 people", "11:00 – 12:00 Niran Thongdee passed", "12:00 – 13:00 Vacant free"),
            (board.page(0)[0] as List<*>).take(4))
        assertEquals(0, layout.findFirstVisibleItemPosition())

        // At 10 seconds the language is back to Thai and the list has moved to page 1.
        tick(5)
        assertEquals("อาคารเรียนรวม 1", heading.text)
        assertEquals(1, layout.findFirstVisibleItemPosition())
        // Ten seconds later the list wraps back to page 0, because only two pages exist.
        tick(10)
        assertEquals(0, layout.findFirstVisibleItemPosition())
    }

    @Test
    fun loadsTheLogoBackgroundAndVideoFromTheMediaFolder() {
        // The media folder under external storage must exist before openBoard, since the board is
        // expected to find the files when it starts.
        val folder = File(Environment.getExternalStorageDirectory(), MEDIA_FOLDER_NAME).apply { mkdirs() }
        listOf("logo.png", "background.png").forEach {
            // Small 4×4 PNGs are enough for the views to get BitmapDrawables.
            ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", File(folder, it))
        }
        // A one-byte file: the test compares only the player's media URI, not playback.
        val video = File(folder, "video.mp4").apply { writeBytes(byteArrayOf(0)) }
        val board = openBoard()
        // Loading can finish after openBoard returns, so the test waits until both views hold
        // bitmaps.
        Host.idleUntil {
            listOf(R.id.LogoIcon, R.id.background).all { board.findViewById<ImageView>(it).drawable is BitmapDrawable }
        }
        listOf(R.id.LogoIcon, R.id.background).forEach {
            assertTrue(board.findViewById<ImageView>(it).drawable is BitmapDrawable)
        }
        assertEquals(Uri.fromFile(video), bannerUri(board))
    }

    @Test
    fun loopsTheBundledVideoWithoutAVideoFile() {
        val board = openBoard()
        // With no video file, the player plays the bundled raw resource.
        assertEquals("rawresource:///${R.raw.video}", bannerUri(board).toString())
    }

    private fun bannerUri(board: BoardActivity) =
        board.findViewById<PlayerView>(R.id.banner).player!!.currentMediaItem!!.playbackProperties!!.uri

    @Test
    fun showsWhetherTheInternetIsConnected() {
        val board = openBoard()
        val status = board.findViewById<View>(R.id.status)
        // Reads the fill colour of the status view's GradientDrawable background.
        fun colour() = (status.background as GradientDrawable).color!!.defaultColor
        val connectivity = board.getSystemService(ConnectivityManager::class.java)
        // Reports Wi-Fi transport for the active network, so the next check shows the connected
        // colour.
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        tick(5)
        assertEquals(board.getColor(R.color.internet_connect), colour())

        // Removes the status view's parent from its container, which detaches the status view from
        // the window.
        val view = status.parent as View
        val parent = view.parent as ViewGroup
        parent.removeView(view)
        shadowOf(connectivity).clearAllNetworks()
        tick(5)
        // With no networks left, the colour still shows connected while the view is detached, so
        // the check does not run then.
        assertEquals("stopped while detached", board.getColor(R.color.internet_connect), colour())
        parent.addView(view)
        // After reattaching, pending clock actions run until the disconnected colour appears.
        Host.idleUntil { clock.triggerActions(); colour() == board.getColor(R.color.internet_disconnect) }
        assertEquals(board.getColor(R.color.internet_disconnect), colour())
    }

    private fun logoutDialog(board: BoardActivity): View {
        board.findViewById<View>(R.id.LogoIcon).performClick()
        // Called with a condition that is already true, only so that queued main-thread work such
        // as the dialog's fragment transaction runs before the lookup by tag.
        Host.idleUntil { true }
        return (board.supportFragmentManager.findFragmentByTag("DialogLogoutFragment") as DialogFragment).view!!
    }

    @Test
    fun logsOutFromTheLogo() {
        val board = openBoard()
        logoutDialog(board).findViewById<View>(R.id.cancelLogout).performClick()
        Host.idleUntil { true }
        // Cancel removes the dialog and leaves the board running.
        assertNull(board.supportFragmentManager.findFragmentByTag("DialogLogoutFragment"))
        assertFalse(board.isFinishing)

        logoutDialog(board).findViewById<View>(R.id.submitLogout).performClick()
        Host.idleUntil { board.isFinishing }
        // Submitting logout removes the login, building and server keys from the preferences.
        listOf(SHARED_PREFERENCES_USERNAME, SHARED_PREFERENCES_PASSWORD, SHARED_PREFERENCES_BUILDING_ID, SHARED_PREFERENCES_SERVER)
            .forEach { assertFalse(it, preferences.contains(it)) }
        // Builds the LoginActivity from the intent that the board started, so it starts with the
        // cleared preferences.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Host.startedActivity(board, LoginActivity::class.java)!!)
            .setup().get()
        tick(30)
        assertEquals("", login.findViewById<TextView>(R.id.username).text.toString())
        // The login request count stays at 1 over 30 seconds, so the login screen does not log in
        // again with the cleared fields.
        assertEquals(1, server.requests.count { it.path == "/${BookingServer.LOGIN_PATH}" })
    }

    @Test
    fun aFailedLogoutShowsAToast() {
        val board = openBoard()
        // Replaces the preferences file and its .bak path with directories, so the preferences
        // cannot be written and logout fails with the toast.
        val file = board.getSharedPreferencesPath(SHARED_PREFERENCES_KEY)
        file.delete()
        listOf(file, File("${file.path}.bak")).forEach { File(it, "in-the-way").mkdirs() }
        logoutDialog(board).findViewById<View>(R.id.submitLogout).performClick()
        Host.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(ERROR_LOGOUT_FAILED, ShadowToast.getTextOfLatestToast())
        // After a failed logout the board stays open.
        assertFalse(board.isFinishing)
    }
}

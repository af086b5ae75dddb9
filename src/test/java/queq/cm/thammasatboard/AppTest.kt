/*
 * Shared setup for Robolectric app tests. startServer points RxJava's computation scheduler at
 * clock, shifts the default time zone and starts a BookingServer on sites(), which subclasses may
 * override; stopServer undoes each step. openBoard logs in, builds the BoardActivity that login
 * started and waits for its first page.
 */
package queq.cm.thammasatboard

import android.content.Context
import android.content.SharedPreferences

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler

import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone
import java.util.concurrent.TimeUnit

import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_KEY
import queq.cm.thammasatboard.presentation.board.BoardActivity
import queq.cm.thammasatboard.presentation.login.LoginActivity
import queq.cm.thammasatboard.stubs.BookingServer

/**
 * Each test runs the app against the booking server stand-in, at 12:30 local time, with the app's
 * intervals (refresh, scroll, language switch, retry) driven by [clock].
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val clock = TestScheduler()
    lateinit var server: BookingServer
    private val zone = TimeZone.getDefault()

    open fun sites() = BookingServer.load()

    @Before
    fun startServer() {
        // Set before anything starts, so intervals on the computation scheduler run on clock and
        // fire only when a test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val utc = LocalTime.now(ZoneOffset.UTC).toSecondOfDay() / 60
        // Offset in minutes, folded into -720..719. At 20:00 UTC (1200), 750 - 1200 + 720 = 270,
        // floorMod keeps 270, and minus 720 gives -450; 20:00 minus 7:30 is 12:30.
        val offset = Math.floorMod(12 * 60 + 30 - utc + 720, 1440) - 720
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)))
        server = BookingServer(sites()).start()
    }

    @After
    fun stopServer() {
        server.stop()
        RxJavaPlugins.reset()
        TimeZone.setDefault(zone)
    }

    val preferences: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)

    fun tick(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        // A condition of true drains the main looper once and returns.
        Host.idleUntil { true }
    }

    fun startLogin(): LoginActivity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    fun logIn(user: String, password: String, activity: LoginActivity = startLogin()): LoginActivity {
        Host.logIn(activity, user, password)
        return activity
    }

    fun openBoard(user: String = "frontdesk", password: String = "board-1234"): BoardActivity {
        val intent = Host.startedActivity(logIn(user, password), BoardActivity::class.java)!!
        val board = Robolectric.buildActivity(BoardActivity::class.java, intent).setup().get()
        Host.idleUntil {
            // Runs the clock actions already due without advancing virtual time, so work scheduled
            // for now does not wait for a tick.
            clock.triggerActions()
            (board.findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount ?: 0) > 0
        }
        return board
    }
}

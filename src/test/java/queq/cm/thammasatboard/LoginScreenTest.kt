package queq.cm.thammasatboard

import android.content.Context
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import queq.cm.thammasatboard.core.utility.SERVER_UAT
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_KEY
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_SERVER
import queq.cm.thammasatboard.presentation.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    @Test
    fun startsToTheLoginScreenWithTheVersionLabel() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("V 1.0.10", activity.findViewById<TextView>(R.id.version).text.toString())

        RuntimeEnvironment.getApplication()
            .getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)
            .edit().putInt(SHARED_PREFERENCES_SERVER, SERVER_UAT).commit()
        val staging = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("U 1.0.10", staging.findViewById<TextView>(R.id.version).text.toString())
    }
}

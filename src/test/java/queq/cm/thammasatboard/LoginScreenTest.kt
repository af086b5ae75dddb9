/*
 * Robolectric tests of LoginActivity against the BookingServer fixture. They cover the version
 * label, a successful login, rejected and blank input, connection failures and their retry, a
 * saved login, the server choice dialog, the storage permission flow and the A5X accessibility
 * check. AppTest supplies startLogin, logIn, tick, preferences and server, and Host reads alert
 * texts and started activities. The server that was used is checked by the Host header of the
 * request BookingServer recorded.
 */
package queq.cm.thammasatboard

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import java.io.File
import java.net.ServerSocket

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

import queq.cm.thammasatboard.core.utility.AutoRunService
import queq.cm.thammasatboard.core.utility.ERROR_NOT_LOGIN_INTERNET
import queq.cm.thammasatboard.core.utility.ERROR_NO_INTERNET1
import queq.cm.thammasatboard.core.utility.ERROR_NO_INTERNET2
import queq.cm.thammasatboard.core.utility.MEDIA_FOLDER_NAME
import queq.cm.thammasatboard.core.utility.SERVER_UAT
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_BUILDING_ID
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_PASSWORD
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_PLACE_ID
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_SERVER
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_USERNAME
import queq.cm.thammasatboard.domain.login.LoginState
import queq.cm.thammasatboard.presentation.board.BoardActivity
import queq.cm.thammasatboard.presentation.login.LoginActivity
import queq.cm.thammasatboard.presentation.login.LoginViewModel
import queq.cm.thammasatboard.stubs.BookingServer

class LoginScreenTest : AppTest() {
    /**
     * Every connection failure and each of the three network error codes are expected to show this
     * same text.
     */
    private val internetError = "Please check internet connection"

    private fun LoginActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun startsToTheLoginScreenWithTheVersionLabel() {
        // "V" is shown for the default server. The second startLogin reads the saved SERVER_UAT
        // and shows "U" with the same version.
        assertEquals("V 1.0.10", startLogin().text(R.id.version))
        preferences.edit().putInt(SHARED_PREFERENCES_SERVER, SERVER_UAT).commit()
        assertEquals("U 1.0.10", startLogin().text(R.id.version))
    }

    @Test
    fun logsInSavesTheLoginAndOpensTheBoard() {
        // These credentials match a staff entry of the production site in the fixture.
        val activity = logIn("frontdesk", "board-1234")
        assertTrue(activity.isFinishing)
        assertTrue(Host.startedActivity(activity, BoardActivity::class.java) != null)
        assertEquals("frontdesk", preferences.getString(SHARED_PREFERENCES_USERNAME, null))
        assertEquals("board-1234", preferences.getString(SHARED_PREFERENCES_PASSWORD, null))
        // Building 1 and place 10 are saved from the login response's staff data, not typed by the
        // user.
        assertEquals(1, preferences.getInt(SHARED_PREFERENCES_BUILDING_ID, 0))
        assertEquals(10, preferences.getInt(SHARED_PREFERENCES_PLACE_ID, 0))
        // Exactly one request is recorded: the login, sent to the production host by default.
        val request = server.requests.single()
        assertEquals("/${BookingServer.LOGIN_PATH}", request.path)
        assertEquals(BookingServer.PRODUCTION_HOST, request.getHeader("Host"))
    }

    @Test
    fun aRejectedLoginShowsTheServersMessageAndIsNotRetried() {
        val activity = logIn("frontdesk", "wrong")
        assertEquals("Invalid password", Host.alertMessage())
        // The request count is still 1 thirty seconds later, so a rejected login is not retried,
        // unlike a failed connection.
        tick(30)
        assertEquals(1, server.requests.size)
        assertFalse(activity.isFinishing)
        assertNull(preferences.getString(SHARED_PREFERENCES_USERNAME, null))

        // An unknown user gets return code 1 and the server's own message.
        logIn("nobody", "board-1234")
        assertEquals("Invalid user login", Host.alertMessage())
        tick(30)
        assertEquals(2, server.requests.size)
    }

    @Test
    fun aBlankFieldShowsAnAlertAndSendsNothing() {
        // A password of a single space counts as blank, and no request is sent.
        val activity = logIn("frontdesk", " ")
        assertEquals(activity.getString(R.string.error_not_input_data), Host.alertMessage())
        assertTrue(server.requests.isEmpty())
    }

    @Test
    fun aFailedConnectionAsksToCheckTheInternetAndRetriesEvery30Seconds() {
        // Keeps the real proxy port, then points HTTPS at a port whose ServerSocket is already
        // closed, so the connection is refused.
        val port = System.getProperty("https.proxyPort")
        System.setProperty("https.proxyPort", ServerSocket(0).use { it.localPort }.toString())
        val activity = logIn("frontdesk", "board-1234")
        assertEquals(internetError, Host.alertMessage())

        // Restores the proxy before the retry window ends.
        System.setProperty("https.proxyPort", port)
        // No request reaches the server at 29 seconds. The retry comes at 30 seconds and then
        // opens the board.
        tick(29)
        assertTrue(server.requests.isEmpty())
        tick(1)
        Host.idleUntil { activity.isFinishing }
        assertTrue(Host.startedActivity(activity, BoardActivity::class.java) != null)
    }

    @Test
    fun hostLookupFailuresOfBothServersAskToCheckTheInternet() {
        val activity = startLogin()
        // Sets the view model's state directly, with no network call, to check how each error code
        // is turned into an alert.
        val viewModel = ViewModelProvider(activity).get(LoginViewModel::class.java)
        listOf(ERROR_NO_INTERNET1, ERROR_NO_INTERNET2, ERROR_NOT_LOGIN_INTERNET).forEach {
            viewModel.state.value = LoginState.Failed(it)
            assertEquals(it, internetError, Host.alertMessage())
        }
    }

    @Test
    fun aSavedLoginIsFilledInAndLoggedInOnStart() {
        // With saved credentials, the fields are filled in and the login starts without any click.
        preferences.edit()
            .putString(SHARED_PREFERENCES_USERNAME, "frontdesk")
            .putString(SHARED_PREFERENCES_PASSWORD, "board-1234")
            .commit()
        val activity = startLogin()
        assertEquals("frontdesk", activity.text(R.id.username))
        assertEquals("board-1234", activity.text(R.id.password))
        Host.idleUntil { activity.isFinishing }
        assertTrue(Host.startedActivity(activity, BoardActivity::class.java) != null)
    }

    @Test
    fun theChosenServerIsSavedShownAndUsed() {
        val activity = startLogin()
        activity.findViewById<TextView>(R.id.boardLabel).performClick()
        var dialog = serverDialog(activity)
        // Production is selected by default.
        assertTrue(dialog.view!!.findViewById<RadioButton>(R.id.radioProduction).isChecked)
        dialog.view!!.findViewById<RadioButton>(R.id.radioUat).isChecked = true
        // Cancel discards the UAT selection, so the saved server stays 0.
        dialog.view!!.findViewById<TextView>(R.id.cancelServer).performClick()
        assertEquals(0, preferences.getInt(SHARED_PREFERENCES_SERVER, 0))

        activity.findViewById<TextView>(R.id.boardLabel).performClick()
        dialog = serverDialog(activity)
        dialog.view!!.findViewById<RadioButton>(R.id.radioUat).isChecked = true
        dialog.view!!.findViewById<TextView>(R.id.submitServer).performClick()
        assertEquals(SERVER_UAT, preferences.getInt(SHARED_PREFERENCES_SERVER, 0))
        // After submit, the label changes to "U" at once, without restarting the activity.
        assertEquals("U 1.0.10", activity.text(R.id.version))

        // These credentials are expected only on the staging site, so the later success and the
        // recorded Host header show that the staging host was used.
        logIn("uat-desk", "uat-1234", activity)
        assertTrue(activity.isFinishing)
        assertEquals(BookingServer.STAGING_HOST, server.requests.single().getHeader("Host"))
    }

    private fun serverDialog(activity: LoginActivity): DialogFragment {
        Host.idleUntil { true }
        // Fails unless exactly one visible DialogFragment is present.
        return activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single { it.isVisible }
    }

    @Test
    fun theMediaFolderIsCreatedOnceStoragePermissionIsGranted() {
        val activity = startLogin()
        val permissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The activity asks for both storage permissions when it starts.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contentEquals(permissions))
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED)
        // When the permissions are denied and no rationale should be shown, no new request is made
        // and the last request stays the same object.
        activity.onRequestPermissionsResult(69, permissions, denied)
        assertSame("denied for good: not asked again", request, shadowOf(activity).lastRequestedPermission)
        permissions.forEach { shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // When they are denied and a rationale is due, the permissions are requested again.
        activity.onRequestPermissionsResult(69, permissions, denied)
        assertNotSame("denied once: asked again", request, shadowOf(activity).lastRequestedPermission)
        val folder = File(Environment.getExternalStorageDirectory(), MEDIA_FOLDER_NAME)
        // The folder is not created while the permissions are denied.
        assertFalse(folder.exists())

        shadowOf(activity.application).grantPermissions(*permissions)
        // The media folder is created only once the permissions are granted.
        activity.onRequestPermissionsResult(69, permissions, intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        assertTrue(folder.isDirectory)
    }

    @Test
    fun anA5XBoxWithoutTheServiceOpensAccessibilitySettings() {
        // An "A5X Max" model without the AutoRunService enabled opens the accessibility settings,
        // shows the warning toast and skips the permission request.
        ShadowBuild.setModel("A5X Max")
        val activity = startLogin()
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals(activity.getString(R.string.message_warning_for_a5x_box), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(activity).lastRequestedPermission)

        Settings.Secure.putInt(activity.contentResolver, Settings.Secure.ACCESSIBILITY_ENABLED, 1)
        // Enables accessibility and lists AutoRunService after another service, colon-separated,
        // so that it is found among several.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
            "other/.Service:${activity.packageName}/${AutoRunService::class.java.name}")
        val started = shadowOf(startLogin())
        // With the service enabled, the permission request is the only activity started.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", started.nextStartedActivity.action)
        assertNull(started.nextStartedActivity)
    }
}

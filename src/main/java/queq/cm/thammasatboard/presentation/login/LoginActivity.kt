/*
 * Login screen for the board app: it submits the login form, opens the board on success and
 * retries on failure. On start it either sends an A5X-model device with accessibility off to the
 * accessibility settings, or checks storage permission and asks the view model for saved
 * credentials. Every LoginState reaches one observer: saved credentials are typed in and submitted
 * by a simulated click, success opens BoardActivity, and failure shows a dialog and may arm a
 * reconnect timer. reconnectDisposable is the only shared state, replaced for each new timer and
 * disposed on each click and on destroy.
 */
package queq.cm.thammasatboard.presentation.login

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.base.activity.BaseActivity
import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModelFactory
import queq.cm.thammasatboard.core.utility.ERROR_CHECK_INTERNET
import queq.cm.thammasatboard.core.utility.ERROR_CREATE_MEDIA_FOLDER_FAILED
import queq.cm.thammasatboard.core.utility.ERROR_LOGIN_WRONG_PASSWORD
import queq.cm.thammasatboard.core.utility.ERROR_LOGIN_WRONG_USER
import queq.cm.thammasatboard.core.utility.ERROR_NOT_LOGIN_INTERNET
import queq.cm.thammasatboard.core.utility.ERROR_NO_INTERNET1
import queq.cm.thammasatboard.core.utility.ERROR_NO_INTERNET2
import queq.cm.thammasatboard.core.utility.ERROR_NO_INTERNET3
import queq.cm.thammasatboard.core.utility.MEDIA_FOLDER_NAME
import queq.cm.thammasatboard.core.utility.REQUEST_PERMISSION_CODE
import queq.cm.thammasatboard.core.utility.SchedulerProvider
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager
import queq.cm.thammasatboard.core.utility.TIME_AUTO_RECONNECT
import queq.cm.thammasatboard.core.utility.isAccessibilityOn
import queq.cm.thammasatboard.core.utility.setAppVersion
import queq.cm.thammasatboard.domain.login.LoginState
import queq.cm.thammasatboard.domain.login.RequestLoginEntity
import queq.cm.thammasatboard.presentation.board.BoardActivity

class LoginActivity : BaseActivity(), View.OnClickListener {

  @Inject
  lateinit var factory: BaseViewModelFactory
  @Inject
  lateinit var scheduler: SchedulerProvider
  @Inject
  lateinit var preferences: SharedPreferencesManager

  /**
   * Built lazily on first access in initObserver, so the injected factory is used;
   * ViewModelProvider returns the same instance after a configuration change, so the state
   * LiveData carries over.
   */
  private val viewModel : LoginViewModel by lazy {
    ViewModelProvider(this, factory).get(LoginViewModel::class.java)
  }

  private var reconnectDisposable : Disposable? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_login)
    initView()
    initObserver()
  }

  override fun onStart() {
    super.onStart()
    // onStart runs again whenever the activity comes back to the front, so after the user leaves
    // the accessibility settings the check repeats and, once the service is on, takes the normal
    // path.
    if(!isAccessibilityOn() && Build.MODEL.contains("A5X")){
      startActivityForResult(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS),0)
      Toast.makeText(this, R.string.message_warning_for_a5x_box,
        Toast.LENGTH_LONG).show()
    }else{
      checkPermission()
      viewModel.retrieveLoginData()
    }
  }

  override fun onDestroy() {
    // Stops the reconnect timer so it cannot click a button on a destroyed activity.
    reconnectDisposable?.dispose()
    super.onDestroy()
  }

  private fun initView(){
    updateAppVersion()
    findViewById<TextView>(R.id.boardLabel).setOnClickListener(this)
    findViewById<TextView>(R.id.loginButton).setOnClickListener(this)
  }

  private fun initObserver(){
    viewModel.state.observe(this, Observer {
      // Runs for every state, including HasSaveLoginData, where startAutoLogin's click opens the
      // loading dialog again.
      dismissLoadingDialog()
      when(it){
        is LoginState.Success -> startBoardActivity()
        is LoginState.Failed -> handleErrorMessage(it.message)
        is LoginState.HasSaveLoginData -> startAutoLogin(it.entity)
      }
    })
  }

  /**
   * Submits through the same click path as a user, so the blank check and trimming in onLoginClick
   * still apply.
   */
  private fun startAutoLogin(entity: RequestLoginEntity){
    findViewById<EditText>(R.id.username).setText(entity.login_name)
    findViewById<EditText>(R.id.password).setText(entity.password)
    findViewById<TextView>(R.id.loginButton).performClick()
  }

  private fun handleErrorMessage(message: String){
    //Retry automatically unless the credentials were rejected
    if(!message.contains(ERROR_LOGIN_WRONG_USER) && !message.contains(ERROR_LOGIN_WRONG_PASSWORD)){
      startAutoReconnect()
    }
    Log.e("internet", "message: $message")
    // A message containing "SSL" or "Failed", or equal to one of the four offline constants,
    // becomes the generic check-internet dialog; any other message is shown as it is, including
    // failures from retrieving saved login data.
    when{
      message.contains("SSL") || message.contains("Failed") -> createAlertDialog(ERROR_CHECK_INTERNET)
      else -> when(message) {
        ERROR_NOT_LOGIN_INTERNET,
        ERROR_NO_INTERNET1,
        ERROR_NO_INTERNET2,
        ERROR_NO_INTERNET3 -> createAlertDialog(ERROR_CHECK_INTERNET)
        else -> createAlertDialog(message)
      }
    }
  }

  private fun startAutoReconnect(){
    reconnectDisposable?.dispose()
    // interval waits TIME_AUTO_RECONNECT seconds before its first tick; that tick clicks login and
    // onLoginClick disposes this timer, so each failure gives one retry and the next failure arms
    // a new timer.
    reconnectDisposable = Observable.interval(TIME_AUTO_RECONNECT, TimeUnit.SECONDS)
      .subscribeOn(scheduler.io())
      .observeOn(scheduler.main()).subscribe {
        findViewById<TextView>(R.id.loginButton).performClick()
      }
  }


  private fun startBoardActivity() {
    startActivity(Intent(this, BoardActivity::class.java))
    finish()
  }

  private fun createMediaFolder(){
    // Uses a folder directly under the external storage root; an existing folder is left alone and
    // only a failed mkdirs shows a toast.
    val baseDir = Environment.getExternalStorageDirectory().path
    val boardFolder = File(baseDir, MEDIA_FOLDER_NAME)
    if (!boardFolder.exists()) {
      if (!boardFolder.mkdirs()) {
        Toast.makeText(this, ERROR_CREATE_MEDIA_FOLDER_FAILED, Toast.LENGTH_LONG).show()
      }
    }
  }

  override fun onClick(view: View) {
    when (view) {
      findViewById<TextView>(R.id.loginButton) -> onLoginClick()
      findViewById<TextView>(R.id.boardLabel) -> onServerClick()
    }
  }

  private fun onLoginClick() {
    reconnectDisposable?.dispose()
    // Blankness is checked on the raw text while the request gets trimmed values, e.g. "  bob " is
    // sent as "bob".
    if (findViewById<EditText>(R.id.username).text.isNullOrBlank()
      || findViewById<EditText>(R.id.password).text.isNullOrBlank()) {
      createAlertDialog(getString(R.string.error_not_input_data))
    } else {
      createLoadingDialog()
      viewModel.requestLogin(findViewById<EditText>(R.id.username).text.toString().trim(),
        findViewById<EditText>(R.id.password).text.toString().trim())
    }
  }

  private fun onServerClick(){
    createServerDialog()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    when(requestCode){
      // grantResults follow the order requested in checkPermission, index 0 read and index 1 write
      // storage; only both granted creates the folder.
      REQUEST_PERMISSION_CODE -> if (grantResults.isNotEmpty()
        && grantResults[0] == PackageManager.PERMISSION_GRANTED
        && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
        createMediaFolder()
      } else if (grantResults.contains(PackageManager.PERMISSION_GRANTED)
        || permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(this, it) }) {
        // Denial re-requests while the system still prompts, so the prompt repeats until both are
        // granted, or stops once both are denied for good.
        checkPermission()
      }
      else -> checkPermission()
    }
  }

  private fun checkPermission() {
    // The request goes out only when neither permission is granted; if either one already is, it
    // goes straight to creating the folder.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED &&
      ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_PERMISSION_CODE)
    } else{
      createMediaFolder()
    }
  }

  fun updateAppVersion(){
    findViewById<TextView>(R.id.version).setAppVersion(preferences)
  }

}

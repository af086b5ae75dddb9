/*
 * Base for the app's activities. onCreate injects before the superclass runs, and onDestroy clears
 * the subscriptions handed out by getCompositeDisposable and closes any loading dialog. The
 * loadingDialog field tracks at most one loading dialog, which createLoadingDialog replaces and
 * dismissLoadingDialog closes.
 */
package queq.cm.thammasatboard.core.base.activity

import android.os.Bundle
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import dagger.android.AndroidInjection

import io.reactivex.disposables.CompositeDisposable

import queq.cm.thammasatboard.core.view.dialog.DialogServerFragment

/**
 * Injects the activity before it is created, and holds what every screen shares: its
 * subscriptions and its alert, loading and server dialogs.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val compositeDisposable = CompositeDisposable()

    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must come before super.onCreate so that injected fields are already set when
        // the superclass creates the activity.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        compositeDisposable.clear()
        dismissLoadingDialog()
        super.onDestroy()
    }

    fun getCompositeDisposable() = compositeDisposable

    fun createAlertDialog(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    fun createLoadingDialog() {
        // Any earlier loading dialog is closed first, so repeated calls never stack dialogs or
        // lose the reference to one still showing.
        dismissLoadingDialog()
        loadingDialog = AlertDialog.Builder(this)
            .setView(ProgressBar(this))
            .setCancelable(false)
            .show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        // Clearing the reference makes a second call, including the one in onDestroy, do nothing.
        loadingDialog = null
    }

    fun createServerDialog() {
        DialogServerFragment().show(supportFragmentManager, DialogServerFragment::class.java.simpleName)
    }
}

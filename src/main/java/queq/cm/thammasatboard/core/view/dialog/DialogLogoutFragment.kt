/*
 * Shows a logout confirmation dialog. Cancel only dismisses it, and submit asks LoginViewModel to
 * remove the stored login data. The result comes back through the view model's state LiveData,
 * which either shows the failure message in a toast or opens LoginActivity and finishes the host
 * activity. Injection runs in onAttach, so the factory is set before the lazy view model is first
 * read in onCreate.
 */
package queq.cm.thammasatboard.core.view.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModelFactory
import queq.cm.thammasatboard.domain.login.LoginState
import queq.cm.thammasatboard.presentation.login.LoginActivity
import queq.cm.thammasatboard.presentation.login.LoginViewModel

class DialogLogoutFragment : DialogFragment() {

    @Inject lateinit var factory: BaseViewModelFactory

    /**
     * Created on first access. Reading it before onAttach has injected the factory would throw,
     * because the lateinit is still unset.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this, factory).get(LoginViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach so the fields are ready for every later lifecycle
        // callback.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogLogoutStyle)
        // The fragment is the lifecycle owner, so updates arrive only while it is started. Any
        // other LoginState variant falls through the when unhandled.
        viewModel.state.observe(this, Observer {
            when (it) {
                is LoginState.Failed -> Toast.makeText(context, it.message, Toast.LENGTH_LONG).show()
                is LoginState.Success -> {
                    val intent = Intent(activity, LoginActivity::class.java)
                    startActivity(intent)
                    // Finishing the host keeps it off the back stack behind the new login screen.
                    activity?.finish()
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val view = inflater.inflate(R.layout.dialog_logout, container, false)

        view.findViewById<TextView>(R.id.cancelLogout).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.submitLogout).setOnClickListener {
            // The outcome is not returned here; it arrives through the state observer registered
            // in onCreate.
            viewModel.removeLoginData()
        }

        return view
    }

}

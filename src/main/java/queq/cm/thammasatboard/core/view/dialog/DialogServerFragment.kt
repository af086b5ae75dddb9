/*
 * Lets the user switch between the UAT and production servers. When the view is built, it reads
 * the stored server from SharedPreferencesManager and checks the matching radio button. Submit
 * dismisses the dialog, saves whichever button is checked, and asks the host LoginActivity to
 * refresh the app version. Because of the cast in update, the dialog has to be hosted by
 * LoginActivity.
 */
package queq.cm.thammasatboard.core.view.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioButton
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.utility.SERVER_PRODUCTION
import queq.cm.thammasatboard.core.utility.SERVER_UAT
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager
import queq.cm.thammasatboard.presentation.login.LoginActivity

class DialogServerFragment : DialogFragment() {


    @Inject lateinit var preferences : SharedPreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogLogoutStyle)
    }

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val view = inflater.inflate(R.layout.dialog_server, container, false)


        val radioUat = view.findViewById<RadioButton>(R.id.radioUat)
        val radioProd = view.findViewById<RadioButton>(R.id.radioProduction)

        // Pre-checks a button before the listeners are attached, so the dialog opens showing the
        // current server.
        setSelectedServer(radioUat, radioProd)

        view.findViewById<TextView>(R.id.cancelServer).setOnClickListener {
            dismiss()
        }

        view.findViewById<TextView>(R.id.submitServer).setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                dismiss()
                // UAT wins if it is checked. If neither button is checked, nothing is saved, but
                // the dialog is still dismissed.
                if (radioUat.isChecked){
                    update(SERVER_UAT)
                }else{
                    if (radioProd.isChecked){
                        update(SERVER_PRODUCTION)
                    }
                }
            }

        })
        return view
    }

    // Stored server: 0 = production, 1 = UAT
    private fun setSelectedServer(uat : RadioButton,prod : RadioButton){


        // There is no else branch, so a stored value matching neither constant leaves both buttons
        // unchecked.
        when(preferences.getServer()){
            SERVER_PRODUCTION->{
                prod.isChecked = true
            }
            SERVER_UAT->{
                uat.isChecked = true
            }
        }
    }

    /**
     * Saves the choice first, so LoginActivity.updateAppVersion already sees the new server.
     */
    internal fun update(type : Int){
        preferences.setServer(type)
        // Throws ClassCastException if the host is any other activity.
        val activity = activity as LoginActivity
        activity.updateAppVersion()
    }

}

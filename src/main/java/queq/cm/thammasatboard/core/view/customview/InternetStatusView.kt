/*
 * Shows a connectivity indicator by recoloring the inflated status layout, polling with an RxJava
 * interval. The constructor inflates the layout and starts polling at once. Detaching from the
 * window disposes the subscription, and reattaching starts a new one. Each tick runs isConnected
 * on the main thread and picks one of two color resources for the status background.
 */
package queq.cm.thammasatboard.core.view.customview

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import queq.cm.thammasatboard.R
import queq.cm.thammasatboard.core.utility.setGradientDrawable

class InternetStatusView : ConstraintLayout {

    /**
     * Holds the running poll. onAttachedToWindow checks it so that a second subscription is not
     * started while one is still live.
     */
    private var disposable: Disposable? = null

    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    ) {
        inflate(context, R.layout.view_internet_status, this)
        startInternetStatusChecker()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // On the first attach the constructor's subscription is still live, so nothing happens. A
        // new poll starts only after a detach has disposed the old one.
        if (disposable?.isDisposed == true) startInternetStatusChecker()
    }

    override fun onDetachedFromWindow() {
        disposable?.dispose()
        super.onDetachedFromWindow()
    }

    private fun startInternetStatusChecker() {
        // Emits immediately, then every 5 seconds, so the indicator is set as soon as the view is
        // built. The subscription ends when the view leaves its window and starts again when it
        // returns.
        disposable = Flowable.interval(0, 5, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                findViewById<ConstraintLayout>(R.id.status)
                    .setGradientDrawable(if (isConnected()) R.color.internet_connect else R.color.internet_disconnect)
            }
    }

    private fun isConnected(): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // Both no active network and no capabilities for it count as disconnected.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false

        // Connected means only that the active network carries cellular, ethernet or Wi-Fi
        // transport. Any other transport returns false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)     -> true
            else                                                              -> false
        }
    }


}

package queq.cm.thammasatboard.core.base.viewmodel

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

/**
 * Subscriptions added to [compositeDisposable] end with the view model.
 */
abstract class BaseViewModel : ViewModel() {

    val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        // Runs once the owner is gone for good, so pending requests stop delivering.
        compositeDisposable.clear()
        super.onCleared()
    }
}

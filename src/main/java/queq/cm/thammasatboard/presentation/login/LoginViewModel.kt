/*
 * Runs the three login use cases on the io scheduler and turns each outcome into a LoginState on
 * the single state LiveData the login screen observes. Each subscription is added to
 * compositeDisposable, and any error becomes LoginState.Failed with the throwable's message, or
 * ERROR_NO_MESSAGE when it has none.
 */
package queq.cm.thammasatboard.presentation.login

import androidx.lifecycle.MutableLiveData
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject
import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModel
import queq.cm.thammasatboard.core.utility.ERROR_NO_MESSAGE
import queq.cm.thammasatboard.core.utility.SchedulerProvider
import queq.cm.thammasatboard.domain.login.LoginState
import queq.cm.thammasatboard.domain.login.RemoveLoginDataUseCase
import queq.cm.thammasatboard.domain.login.RequestLoginEntity
import queq.cm.thammasatboard.domain.login.RequestLoginUseCase
import queq.cm.thammasatboard.domain.login.RetrieveLoginDataUseCase

class LoginViewModel @Inject constructor(private val scheduler: SchedulerProvider,
                                         private val requestUsecase : RequestLoginUseCase,
                                         private val removeUsecase: RemoveLoginDataUseCase,
                                         private val retrieveUsecase: RetrieveLoginDataUseCase) : BaseViewModel(){

  /**
   * Shared by all three calls; postValue delivers on the main thread, and if two values are posted
   * before delivery only the last one is seen.
   */
  val state by lazy { MutableLiveData<LoginState>() }

  fun requestLogin(username: String, password: String){
    val disposable = requestUsecase.execute(RequestLoginEntity(username, password))
      .subscribeOn(scheduler.io())
      .observeOn(scheduler.main())
      .subscribe({
        state.postValue(it)
      }, {
        state.postValue(LoginState.Failed(it.message ?: ERROR_NO_MESSAGE))
      })
    compositeDisposable += disposable
  }

  fun retrieveLoginData(){
    val disposable = retrieveUsecase.execute(Unit)
      .subscribeOn(scheduler.io())
      .observeOn(scheduler.main())
      .subscribe({
        // Wrapping the entity lets the screen tell saved credentials apart from a login result and
        // fill in the form.
        state.postValue(LoginState.HasSaveLoginData(it))
      }, {
        state.postValue(LoginState.Failed(it.message ?: ERROR_NO_MESSAGE))
      })
    compositeDisposable += disposable
  }

  fun removeLoginData(){
    val disposable = removeUsecase.execute(Unit)
      .subscribeOn(scheduler.io())
      .observeOn(scheduler.main())
      .subscribe({
        state.postValue(it)
      }, {
        state.postValue(LoginState.Failed(it.message ?: ERROR_NO_MESSAGE))
      })
    compositeDisposable += disposable
  }
}

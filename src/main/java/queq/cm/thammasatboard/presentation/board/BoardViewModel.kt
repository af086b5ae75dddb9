package queq.cm.thammasatboard.presentation.board

import android.util.Log

import androidx.lifecycle.MutableLiveData

import io.reactivex.Observable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModel
import queq.cm.thammasatboard.core.utility.ERROR_NO_MESSAGE
import queq.cm.thammasatboard.core.utility.SchedulerProvider
import queq.cm.thammasatboard.core.utility.TIME_REFRESH_BOARD
import queq.cm.thammasatboard.domain.board.RequestBoardUseCase
import queq.cm.thammasatboard.domain.board.RoomEntity

class BoardViewModel @Inject constructor(
    private val usecase: RequestBoardUseCase,
    private val scheduler: SchedulerProvider
) : BaseViewModel() {
    /**
     * Each emission pairs a string with the room list returned by the use case.
     */
    val roomList: MutableLiveData<Pair<String, List<RoomEntity>>> by lazy {
        MutableLiveData<Pair<String, List<RoomEntity>>>()
    }

    /**
     * The running board request, disposed with the view model.
     */
    private val request = SerialDisposable()

    init {
        compositeDisposable += request
        // Reload the board right away and then every 10 seconds
        compositeDisposable += Observable.interval(0, TIME_REFRESH_BOARD, TimeUnit.SECONDS)
            .subscribeOn(scheduler.io())
            .observeOn(scheduler.main())
            .subscribe {
                // A tick while the last request is still running is skipped, so a slow request is
                // never overlapped and answers arrive in order.
                if (request.get()?.isDisposed == false) return@subscribe
                request.set(usecase.execute(Unit)
                    .subscribeOn(scheduler.io())
                    .observeOn(scheduler.main())
                    .subscribe(
                        { roomList.postValue(it) },
                        {
                            // A failed request is only logged; roomList keeps its last value and
                            // the next tick tries again.
                            Log.e(
                                this.javaClass.simpleName,
                                it.message ?: ERROR_NO_MESSAGE
                            )
                        }
                    ))
            }
    }
}

package queq.cm.thammasatboard.core.base.usecase

import io.reactivex.Single

import javax.inject.Inject

import queq.cm.thammasatboard.core.utility.SchedulerProvider

/**
 * A request that yields one result; [execute] runs it on the io scheduler.
 */
abstract class RequestUseCase<Params, T> {

    /**
     * Set by field injection after construction; execute() before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var scheduler: SchedulerProvider

    abstract fun buildRequestUseCase(param: Params): Single<out T>

    /**
     * The generic cast is erased and never fails at runtime; subscribers only read T from it.
     */
    @Suppress("UNCHECKED_CAST")
    fun execute(param: Params): Single<T> =
        (buildRequestUseCase(param) as Single<T>).subscribeOn(scheduler.io())
}

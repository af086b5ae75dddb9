package queq.cm.thammasatboard.core.utility

import io.reactivex.Scheduler

/**
 * Scheduler provider for change the schedulers when using [RxJava]
 */
interface SchedulerProvider {
    fun io(): Scheduler
    fun compute(): Scheduler
    fun main(): Scheduler
}

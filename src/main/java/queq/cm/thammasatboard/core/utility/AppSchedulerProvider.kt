/*
 * Supplies RxJava's shared IO and computation pools and the Android main-thread scheduler through
 * SchedulerProvider, as one Dagger singleton.
 */
package queq.cm.thammasatboard.core.utility

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject
import javax.inject.Singleton

/**
 * [SchedulerProvider] implementation for inject by Dagger
 */
@Singleton
class AppSchedulerProvider @Inject constructor(): SchedulerProvider {
    override fun io(): Scheduler = Schedulers.io()
    override fun compute(): Scheduler = Schedulers.computation()
    /**
     * Work observed on this scheduler runs on the UI thread.
     */
    override fun main(): Scheduler = AndroidSchedulers.mainThread()
}

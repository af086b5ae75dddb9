package queq.cm.thammasatboard.core.base.application

import android.app.Application

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

import javax.inject.Inject

import queq.cm.thammasatboard.core.di.DaggerAppComponent

/**
 * Builds the app's graph once and serves the injector that activities and dialogs look up.
 */
class ThammasatBoardApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Any>

    override fun onCreate() {
        super.onCreate()
        // The lateinit injector is unset until this line runs, so androidInjector() called earlier
        // throws.
        DaggerAppComponent.builder().application(this).build().inject(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = injector
}

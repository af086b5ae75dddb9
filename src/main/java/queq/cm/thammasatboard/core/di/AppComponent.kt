/*
 * Declares the singleton graph from AppModule, the Android support injection module and four
 * BindControllerModule_ entries. The builder must receive the Application, which AppModule turns
 * into the Context, before build.
 */
package queq.cm.thammasatboard.core.di

import android.app.Application

import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule

import javax.inject.Singleton

import queq.cm.thammasatboard.core.base.application.ThammasatBoardApplication

@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        BindControllerModule_ContributeLoginActivity::class,
        BindControllerModule_ContributeBoardActivity::class,
        BindControllerModule_ContributeDialogLogoutFragment::class,
        BindControllerModule_ContributeDialogServerFragment::class
    ]
)
interface AppComponent {
    fun inject(application: ThammasatBoardApplication)

    @Component.Builder
    interface Builder {
        // The bound Application is the root every other binding in AppModule starts from.
        @BindsInstance
        fun application(application: Application): Builder

        fun build(): AppComponent
    }
}

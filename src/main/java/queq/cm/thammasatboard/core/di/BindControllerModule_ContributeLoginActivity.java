/*
 * Registers LoginActivity for Android member injection. A subcomponent's factory is bound into a
 * map of AndroidInjector factories keyed by class, so a dispatching injector can look up
 * LoginActivity and build a subcomponent that injects it.
 */
package queq.cm.thammasatboard.core.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import queq.cm.thammasatboard.presentation.login.LoginActivity;

@dagger.Module(
        subcomponents = BindControllerModule_ContributeLoginActivity.LoginActivitySubcomponent.class
)
public abstract class BindControllerModule_ContributeLoginActivity {
    /**
     * The private constructor keeps the module from being instantiated.
     */
    private BindControllerModule_ContributeLoginActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(LoginActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            LoginActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<LoginActivity> {
        }
    }
}

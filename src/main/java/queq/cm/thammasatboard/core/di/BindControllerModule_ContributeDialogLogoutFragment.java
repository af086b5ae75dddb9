/*
 * Registers DialogLogoutFragment for Android member injection. Its subcomponent's factory is bound
 * into the class-keyed map of AndroidInjector factories, letting a dispatching injector find the
 * entry for a DialogLogoutFragment and build a subcomponent to inject it.
 */
package queq.cm.thammasatboard.core.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import queq.cm.thammasatboard.core.view.dialog.DialogLogoutFragment;

@dagger.Module(
        subcomponents = BindControllerModule_ContributeDialogLogoutFragment.DialogLogoutFragmentSubcomponent.class
)
public abstract class BindControllerModule_ContributeDialogLogoutFragment {
    /**
     * The private constructor keeps the module from being instantiated.
     */
    private BindControllerModule_ContributeDialogLogoutFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(DialogLogoutFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            DialogLogoutFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface DialogLogoutFragmentSubcomponent extends AndroidInjector<DialogLogoutFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DialogLogoutFragment> {
        }
    }
}

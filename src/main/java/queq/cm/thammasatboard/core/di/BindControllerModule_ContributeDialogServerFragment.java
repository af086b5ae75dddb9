/*
 * Registers DialogServerFragment for Android member injection. Its subcomponent's factory is bound
 * into the class-keyed map of AndroidInjector factories, letting a dispatching injector find the
 * entry for a DialogServerFragment and build a subcomponent to inject it.
 */
package queq.cm.thammasatboard.core.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import queq.cm.thammasatboard.core.view.dialog.DialogServerFragment;

@dagger.Module(
        subcomponents = BindControllerModule_ContributeDialogServerFragment.DialogServerFragmentSubcomponent.class
)
public abstract class BindControllerModule_ContributeDialogServerFragment {
    /**
     * The private constructor keeps the module from being instantiated.
     */
    private BindControllerModule_ContributeDialogServerFragment() {
    }

    @Binds
    @IntoMap
    @ClassKey(DialogServerFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            DialogServerFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface DialogServerFragmentSubcomponent extends AndroidInjector<DialogServerFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DialogServerFragment> {
        }
    }
}

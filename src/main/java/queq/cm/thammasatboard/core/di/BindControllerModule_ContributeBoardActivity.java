/*
 * Registers BoardActivity for Android member injection. A subcomponent's factory is bound into a
 * map of AndroidInjector factories keyed by class, so a dispatching injector can look up
 * BoardActivity and build a subcomponent that injects it.
 */
package queq.cm.thammasatboard.core.di;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import queq.cm.thammasatboard.presentation.board.BoardActivity;

@dagger.Module(
        subcomponents = BindControllerModule_ContributeBoardActivity.BoardActivitySubcomponent.class
)
public abstract class BindControllerModule_ContributeBoardActivity {
    /**
     * The private constructor keeps the module from being instantiated.
     */
    private BindControllerModule_ContributeBoardActivity() {
    }

    @Binds
    @IntoMap
    @ClassKey(BoardActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            BoardActivitySubcomponent.Factory builder);

    @Subcomponent
    public interface BoardActivitySubcomponent extends AndroidInjector<BoardActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BoardActivity> {
        }
    }
}

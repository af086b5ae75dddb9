/*
 * Fills the application's injector field with a DispatchingAndroidInjector<Object> taken from a
 * provider. injectMembers asks the provider for an injector at the moment of injection and passes
 * it to the static injectInjector.
 */
package queq.cm.thammasatboard.core.base.application;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class ThammasatBoardApplication_MembersInjector implements MembersInjector<ThammasatBoardApplication> {
    private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

    public ThammasatBoardApplication_MembersInjector(
            Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        this.injectorProvider = injectorProvider;
    }

    public static MembersInjector<ThammasatBoardApplication> create(
            Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
        return new ThammasatBoardApplication_MembersInjector(injectorProvider);
    }

    @Override
    public void injectMembers(ThammasatBoardApplication instance) {
        // The provider is resolved here rather than in the constructor, so no injector is
        // requested until an application instance is actually injected.
        injectInjector(instance, injectorProvider.get());
    }

    public static void injectInjector(ThammasatBoardApplication instance,
            DispatchingAndroidInjector<Object> injector) {
        // The write is a plain field assignment, so the field must be visible from this package
        // and not private.
        instance.injector = injector;
    }
}

/*
 * Fills the factory field of an already created DialogLogoutFragment. injectMembers takes a
 * BaseViewModelFactory from its provider and hands it to the static injectFactory, which assigns
 * the field directly.
 */
package queq.cm.thammasatboard.core.view.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModelFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DialogLogoutFragment_MembersInjector implements MembersInjector<DialogLogoutFragment> {
  private final Provider<BaseViewModelFactory> factoryProvider;

  public DialogLogoutFragment_MembersInjector(Provider<BaseViewModelFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<DialogLogoutFragment> create(
      Provider<BaseViewModelFactory> factoryProvider) {
    return new DialogLogoutFragment_MembersInjector(factoryProvider);
  }

  @Override
  public void injectMembers(DialogLogoutFragment instance) {
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(DialogLogoutFragment instance, BaseViewModelFactory factory) {
    // The field must be visible to this package for the direct write, and the fragment has no
    // factory until this has run.
    instance.factory = factory;
  }
}

/*
 * Sets LoginActivity's scheduler, factory and preferences fields from three Dagger Providers. The
 * providers are captured at construction through create, and each injectMembers call resolves one
 * value per provider and passes it to a static setter that writes the field directly. Because
 * those setters assign the fields from outside LoginActivity, the fields cannot be private.
 */
package queq.cm.thammasatboard.presentation.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModelFactory;
import queq.cm.thammasatboard.core.utility.SchedulerProvider;
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  // Holding Providers rather than values defers resolution to injectMembers and repeats it on each
  // call.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseViewModelFactory> factoryProvider;

  private final Provider<SharedPreferencesManager> preferencesProvider;

  public LoginActivity_MembersInjector(Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseViewModelFactory> factoryProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    this.schedulerProvider = schedulerProvider;
    this.factoryProvider = factoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseViewModelFactory> factoryProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    return new LoginActivity_MembersInjector(schedulerProvider, factoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Order is scheduler, then factory, then preferences; a failing get() leaves later fields
    // unset, and a null instance throws as soon as the first setter runs.
    injectScheduler(instance, schedulerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectScheduler(LoginActivity instance, SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectFactory(LoginActivity instance, BaseViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectPreferences(LoginActivity instance,
      SharedPreferencesManager preferences) {
    instance.preferences = preferences;
  }
}

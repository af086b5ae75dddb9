/*
 * Fills BoardActivity's scheduler, factory and preferences fields from three Dagger Providers.
 * create or the constructor stores the providers, and injectMembers later pulls one value from
 * each and hands it to the matching static setter, which assigns the field directly. The static
 * setters can also be called alone to set a single field, which is why those fields must be
 * visible within this package.
 */
package queq.cm.thammasatboard.presentation.board;

import dagger.MembersInjector;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.base.viewmodel.BaseViewModelFactory;
import queq.cm.thammasatboard.core.utility.SchedulerProvider;
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoardActivity_MembersInjector implements MembersInjector<BoardActivity> {
  // Providers are kept rather than values, so nothing is resolved until injectMembers runs, and
  // every injectMembers call calls get() on each provider again.
  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BaseViewModelFactory> factoryProvider;

  private final Provider<SharedPreferencesManager> preferencesProvider;

  public BoardActivity_MembersInjector(Provider<SchedulerProvider> schedulerProvider,
      Provider<BaseViewModelFactory> factoryProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    this.schedulerProvider = schedulerProvider;
    this.factoryProvider = factoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<BoardActivity> create(
      Provider<SchedulerProvider> schedulerProvider, Provider<BaseViewModelFactory> factoryProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    return new BoardActivity_MembersInjector(schedulerProvider, factoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(BoardActivity instance) {
    // Fields are set in the fixed order scheduler, factory, preferences; if a provider's get()
    // throws, the fields after it stay unset.
    injectScheduler(instance, schedulerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectScheduler(BoardActivity instance, SchedulerProvider scheduler) {
    instance.scheduler = scheduler;
  }

  public static void injectFactory(BoardActivity instance, BaseViewModelFactory factory) {
    instance.factory = factory;
  }

  public static void injectPreferences(BoardActivity instance,
      SharedPreferencesManager preferences) {
    instance.preferences = preferences;
  }
}

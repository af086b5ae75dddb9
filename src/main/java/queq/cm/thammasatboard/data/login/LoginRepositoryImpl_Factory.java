/*
 * Builds LoginRepositoryImpl from an ApiService and a SharedPreferencesManager. get fetches one of
 * each from its providers, and newInstance passes them to the constructor in that order.
 */
package queq.cm.thammasatboard.data.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.service.ApiService;
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginRepositoryImpl_Factory implements Factory<LoginRepositoryImpl> {
  private final Provider<ApiService> serviceProvider;

  private final Provider<SharedPreferencesManager> preferencesProvider;

  public LoginRepositoryImpl_Factory(Provider<ApiService> serviceProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Nothing is cached here, so every call builds a new repository even when the providers hand
    // back shared service and preferences objects.
    return newInstance(serviceProvider.get(), preferencesProvider.get());
  }

  public static LoginRepositoryImpl_Factory create(Provider<ApiService> serviceProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    return new LoginRepositoryImpl_Factory(serviceProvider, preferencesProvider);
  }

  // Takes ready instances instead of providers and is the only place here that calls the
  // constructor.
  public static LoginRepositoryImpl newInstance(ApiService service,
      SharedPreferencesManager preferences) {
    return new LoginRepositoryImpl(service, preferences);
  }
}

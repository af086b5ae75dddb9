/*
 * Wraps the SharedPreferencesManager constructor as a Provider. Each get fetches SharedPreferences
 * from the given provider and builds a manager around it through newInstance.
 */
package queq.cm.thammasatboard.core.utility;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SharedPreferencesManager_Factory implements Factory<SharedPreferencesManager> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SharedPreferencesManager_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SharedPreferencesManager get() {
    // A new manager is made on every call; nothing is kept between calls.
    return newInstance(preferencesProvider.get());
  }

  public static SharedPreferencesManager_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SharedPreferencesManager_Factory(preferencesProvider);
  }

  public static SharedPreferencesManager newInstance(SharedPreferences preferences) {
    return new SharedPreferencesManager(preferences);
  }
}

/*
 * Provides RawToRoomEntityMapper instances whose SharedPreferencesManager arrives through a field
 * rather than through the constructor.
 */
package queq.cm.thammasatboard.data.board;

import dagger.internal.Factory;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.utility.SharedPreferencesManager;

/**
 * Builds the mapper and then sets its injected preferences field.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RawToRoomEntityMapper_Factory implements Factory<RawToRoomEntityMapper> {
  private final Provider<SharedPreferencesManager> preferencesProvider;

  public RawToRoomEntityMapper_Factory(Provider<SharedPreferencesManager> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RawToRoomEntityMapper get() {
    RawToRoomEntityMapper instance = newInstance();
    // The field is set before the instance is returned, so get never hands out a mapper without
    // preferences; newInstance on its own leaves the field unassigned.
    instance.preferences = preferencesProvider.get();
    return instance;
  }

  public static RawToRoomEntityMapper_Factory create(
      Provider<SharedPreferencesManager> preferencesProvider) {
    return new RawToRoomEntityMapper_Factory(preferencesProvider);
  }

  public static RawToRoomEntityMapper newInstance() {
    return new RawToRoomEntityMapper();
  }
}

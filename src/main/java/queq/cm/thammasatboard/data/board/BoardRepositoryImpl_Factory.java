/*
 * Builds BoardRepositoryImpl from three providers, for the ApiService, the RawToRoomEntityMapper
 * and the SharedPreferencesManager, which newInstance passes to the constructor in that order. get
 * asks each provider once per call, so every repository receives whatever instances those
 * providers return. create and the public constructor only store the providers.
 */
package queq.cm.thammasatboard.data.board;

import dagger.internal.Factory;

import javax.inject.Provider;

import queq.cm.thammasatboard.core.service.ApiService;
import queq.cm.thammasatboard.core.utility.SharedPreferencesManager;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BoardRepositoryImpl_Factory implements Factory<BoardRepositoryImpl> {
  private final Provider<ApiService> serviceProvider;

  private final Provider<RawToRoomEntityMapper> mapperProvider;

  private final Provider<SharedPreferencesManager> preferencesProvider;

  public BoardRepositoryImpl_Factory(Provider<ApiService> serviceProvider,
      Provider<RawToRoomEntityMapper> mapperProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.mapperProvider = mapperProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public BoardRepositoryImpl get() {
    // Each call yields a new repository; whether repositories share a mapper or preferences
    // depends only on the providers passed in.
    return newInstance(serviceProvider.get(), mapperProvider.get(), preferencesProvider.get());
  }

  public static BoardRepositoryImpl_Factory create(Provider<ApiService> serviceProvider,
      Provider<RawToRoomEntityMapper> mapperProvider,
      Provider<SharedPreferencesManager> preferencesProvider) {
    return new BoardRepositoryImpl_Factory(serviceProvider, mapperProvider, preferencesProvider);
  }

  public static BoardRepositoryImpl newInstance(ApiService service, RawToRoomEntityMapper mapper,
      SharedPreferencesManager preferences) {
    return new BoardRepositoryImpl(service, mapper, preferences);
  }
}

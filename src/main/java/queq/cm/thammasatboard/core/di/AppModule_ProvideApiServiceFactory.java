/*
 * Supplies an ApiService by calling AppModule.provideApiService with an OkHttpClient taken from
 * the client provider. get resolves the client on every call and passes the module and client to
 * the static provideApiService, which also guards against a null result.
 */
package queq.cm.thammasatboard.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import queq.cm.thammasatboard.core.service.ApiService;

public final class AppModule_ProvideApiServiceFactory implements Factory<ApiService> {
    private final AppModule module;

    private final Provider<OkHttpClient> clientProvider;

    public AppModule_ProvideApiServiceFactory(AppModule module,
            Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public ApiService get() {
        // The client is fetched from its provider each time get runs, so this factory works only
        // after the OkHttpClient binding can be resolved.
        return provideApiService(module, clientProvider.get());
    }

    public static AppModule_ProvideApiServiceFactory create(AppModule module,
            Provider<OkHttpClient> clientProvider) {
        return new AppModule_ProvideApiServiceFactory(module, clientProvider);
    }

    public static ApiService provideApiService(AppModule instance, OkHttpClient client) {
        // provideApiService is not marked @Nullable, so a null return from the module throws here
        // with this message instead of reaching callers.
        return Preconditions.checkNotNull(instance.provideApiService(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies an OkHttpClient by handing an SSLSocketFactory and an X509TrustManager, each from its
 * own provider, to AppModule.provideOkHttpClient. get resolves the socket factory first and the
 * trust manager second, then delegates to the static provideOkHttpClient, which rejects a null
 * client.
 */
package queq.cm.thammasatboard.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final AppModule module;

    private final Provider<SSLSocketFactory> factoryProvider;

    /**
     * The trust manager reaches the client through a provider separate from the socket factory's,
     * so the two are resolved independently each time get runs.
     */
    private final Provider<X509TrustManager> trustManagerProvider;

    public AppModule_ProvideOkHttpClientFactory(AppModule module,
            Provider<SSLSocketFactory> factoryProvider,
            Provider<X509TrustManager> trustManagerProvider) {
        this.module = module;
        this.factoryProvider = factoryProvider;
        this.trustManagerProvider = trustManagerProvider;
    }

    @Override
    public OkHttpClient get() {
        // Both providers are resolved before the module method is called, so a failure in either
        // surfaces here and no client is built.
        return provideOkHttpClient(module, factoryProvider.get(), trustManagerProvider.get());
    }

    public static AppModule_ProvideOkHttpClientFactory create(AppModule module,
            Provider<SSLSocketFactory> factoryProvider,
            Provider<X509TrustManager> trustManagerProvider) {
        return new AppModule_ProvideOkHttpClientFactory(module, factoryProvider, trustManagerProvider);
    }

    public static OkHttpClient provideOkHttpClient(AppModule instance, SSLSocketFactory factory,
            X509TrustManager trustManager) {
        // A null client from the module throws with this message, since the provides method is not
        // declared @Nullable.
        return Preconditions.checkNotNull(instance.provideOkHttpClient(factory, trustManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

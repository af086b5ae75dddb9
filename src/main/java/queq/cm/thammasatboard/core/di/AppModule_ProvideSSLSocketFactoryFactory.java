/*
 * Supplies an SSLSocketFactory by passing an X509TrustManager from a provider to
 * AppModule.provideSSLSocketFactory. Its only input is that trust manager, the same type the
 * OkHttpClient factory also requests, and the static provideSSLSocketFactory checks the result for
 * null.
 */
package queq.cm.thammasatboard.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

public final class AppModule_ProvideSSLSocketFactoryFactory implements Factory<SSLSocketFactory> {
    private final AppModule module;

    /**
     * This is the only dependency; the module instance supplies everything else the socket factory
     * needs.
     */
    private final Provider<X509TrustManager> trustManagerProvider;

    public AppModule_ProvideSSLSocketFactoryFactory(AppModule module,
            Provider<X509TrustManager> trustManagerProvider) {
        this.module = module;
        this.trustManagerProvider = trustManagerProvider;
    }

    @Override
    public SSLSocketFactory get() {
        // The trust manager is fetched fresh from its provider on each call to get.
        return provideSSLSocketFactory(module, trustManagerProvider.get());
    }

    public static AppModule_ProvideSSLSocketFactoryFactory create(AppModule module,
            Provider<X509TrustManager> trustManagerProvider) {
        return new AppModule_ProvideSSLSocketFactoryFactory(module, trustManagerProvider);
    }

    public static SSLSocketFactory provideSSLSocketFactory(AppModule instance,
            X509TrustManager trustManager) {
        // A null socket factory throws with this message rather than being returned.
        return Preconditions.checkNotNull(instance.provideSSLSocketFactory(trustManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}

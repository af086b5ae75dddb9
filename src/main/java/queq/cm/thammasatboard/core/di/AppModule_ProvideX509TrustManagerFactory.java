/*
 * Supplies an X509TrustManager directly from AppModule.provideX509TrustManager. It takes no
 * providers, and both the socket factory and HTTP client factories request this type.
 */
package queq.cm.thammasatboard.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.net.ssl.X509TrustManager;

public final class AppModule_ProvideX509TrustManagerFactory implements Factory<X509TrustManager> {
    private final AppModule module;

    public AppModule_ProvideX509TrustManagerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public X509TrustManager get() {
        // With no dependencies, get only delegates to the static method with the stored module.
        return provideX509TrustManager(module);
    }

    public static AppModule_ProvideX509TrustManagerFactory create(AppModule module) {
        return new AppModule_ProvideX509TrustManagerFactory(module);
    }

    public static X509TrustManager provideX509TrustManager(AppModule instance) {
        // A null trust manager throws here with this message.
        return Preconditions.checkNotNull(instance.provideX509TrustManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

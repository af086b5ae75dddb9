/*
 * Supplies the app-wide singletons: the Context taken from the bound Application, private
 * SharedPreferences under SHARED_PREFERENCES_KEY, and a network chain. In that chain the default
 * X509 trust manager feeds both the TLS socket factory and the OkHttp client, which in turn backs
 * the Retrofit ApiService. Every provider here is @Singleton, so each object is built once per
 * component.
 */
package queq.cm.thammasatboard.core.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import java.security.KeyStore

import javax.inject.Singleton
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

import okhttp3.OkHttpClient

import queq.cm.thammasatboard.core.service.ApiService
import queq.cm.thammasatboard.core.utility.ENDPOINT_BASE_URL_PRODUCTION
import queq.cm.thammasatboard.core.utility.SHARED_PREFERENCES_KEY

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class AppModule {
    @Provides
    @Singleton
    fun provideContext(application: Application): Context = application

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE)

    /**
     * The platform's default trust manager, from the system's trusted certificates.
     */
    @Provides
    @Singleton
    fun provideX509TrustManager(): X509TrustManager {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as KeyStore?)
        // first throws NoSuchElementException if no X509 trust manager is present, which would
        // fail building the client.
        return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    @Provides
    @Singleton
    fun provideSSLSocketFactory(trustManager: X509TrustManager): SSLSocketFactory =
        SSLContext.getInstance("TLS").apply { init(null, arrayOf(trustManager), null) }.socketFactory

    @Provides
    @Singleton
    fun provideOkHttpClient(factory: SSLSocketFactory, trustManager: X509TrustManager): OkHttpClient =
        OkHttpClient.Builder().sslSocketFactory(factory, trustManager).build()

    /**
     * Each call passes its full URL, so the base URL only completes the builder.
     */
    @Provides
    @Singleton
    fun provideApiService(client: OkHttpClient): ApiService =
        Retrofit.Builder()
            .baseUrl(ENDPOINT_BASE_URL_PRODUCTION)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}

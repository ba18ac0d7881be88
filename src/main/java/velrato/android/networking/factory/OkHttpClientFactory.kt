/*
 * A singleton that builds the shared HTTP stack. Every client gets 30-second connect, read and
 * write timeouts, and every Retrofit pairs such a client with one lazily built Moshi converter for
 * its base URL.
 */
package velrato.android.networking.factory

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The common OkHttp and Retrofit setup of every API client. Moshi uses the generated adapters where
 * they exist and reads the other Kotlin models reflectively.
 */
object OkHttpClientFactory {
    const val CONNECTION_TIMEOUT = 30L

    val instance: OkHttpClientFactory get() = this

    private val moshi: Moshi by lazy { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }

    /**
     * Callers receive the builder and may add interceptors before calling build.
     */
    fun createClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)

    fun createMoshiConverterFactory(): MoshiConverterFactory = MoshiConverterFactory.create(moshi)

    /**
     * Each call builds a fresh OkHttpClient, so Retrofits made here share no connection pool or
     * dispatcher.
     */
    fun createRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .client(createClientBuilder().build())
        .addConverterFactory(createMoshiConverterFactory())
        .baseUrl(baseUrl)
        .build()
}

/*
 * Lazily builds one OkHttpClient per HttpModule and caches it on that module, so later get calls
 * on the same module return the same client. The client combines a certificate transparency check,
 * an OAuth access token interceptor set for the test or live environment, and fixed connect and
 * read timeouts.
 */
package velrato.android.common.injection.module

import android.content.Context

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.injection.CommonInjector
import velrato.android.networking.factory.OkHttpClientFactory
import velrato.android.networking.factory.interceptor.CertificateTransparencyInterceptor
import velrato.android.vg_oauth.domain.networking.VgOauthAccessTokenInterceptor

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

@DaggerGenerated
class HttpModule_ProvidesHttpClientFactory(
  val `module`: HttpModule
) : Factory<OkHttpClient> {
  override fun `get`(): OkHttpClient = provideHttpClient(module)

  companion object {
    @JvmStatic
    fun provideHttpClient(instance: HttpModule?): OkHttpClient {
      // Builds the client once and keeps it on the module
      if (instance!!.okHttpClient == null) {
        // As a network interceptor this runs after the application interceptors, once per actual
        // network exchange.
        val interceptor = CertificateTransparencyInterceptor(CertificateTransparencyProvider())
        // The stored dev.usetest flag selects which environment the token interceptor serves; it
        // is read only when the client is first built.
        val useTestEnvironment = VelratoAppBase.prefs.getBoolean("dev.usetest")
        val context: Context = CommonInjector.component.context()
        val accessTokenInterceptor = VgOauthAccessTokenInterceptor.getInstance(context, useTestEnvironment)
        val builder = OkHttpClient.Builder()
        builder.addNetworkInterceptor(interceptor)
        builder.addInterceptor(accessTokenInterceptor)
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(OkHttpClientFactory.CONNECTION_TIMEOUT, unit)
        builder.readTimeout(OkHttpClientFactory.CONNECTION_TIMEOUT, unit)
        instance.okHttpClient = builder.build()
      }
      return instance.okHttpClient!!
          ?: throw UninitializedPropertyAccessException("lateinit property okHttpClient has not been initialized")
    }
  }
}

/*
 * Holds a nullable OkHttpClient that stays null until something assigns it.
 */
package velrato.android.common.injection.module

import dagger.Module
import okhttp3.OkHttpClient

/**
 * Keeps the OkHttpClient once HttpModule_ProvidesHttpClientFactory has built it.
 */
@Module
class HttpModule {
    var okHttpClient: OkHttpClient? = null
}

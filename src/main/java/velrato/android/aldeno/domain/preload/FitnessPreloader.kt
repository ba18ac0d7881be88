/*
 * Preloads activity, body metric and plan definitions for a fixed set of device languages. preload
 * runs under a mutex on the default dispatcher, starts the three preloaders at the same time, and
 * writes a timestamp to prefs only after all of them succeed. isPreloadNeeded reads that timestamp
 * to decide whether preload should run.
 */
package velrato.android.aldeno.domain.preload

import velrato.android.activity_core.domain.preloader.ActivityDefinitionPreloader
import velrato.android.activity_core.domain.preloader.PlanDefinitionPreloader
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.preloader.Preloader
import velrato.android.features.progress.domain.preloader.BodyMetricDefinitionPreloader
import velrato.android.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import java.util.Locale
import javax.inject.Inject

class FitnessPreloader @Inject constructor() : Preloader {

    /**
     * Serialises calls to preload, so a second concurrent call waits until the first has finished.
     */
    val mutex = Mutex()

    @Inject lateinit var activityDefinitionPreloader: ActivityDefinitionPreloader
    @Inject lateinit var planDefinitionPreloader: PlanDefinitionPreloader
    @Inject lateinit var bodyMetricDefinitionPreloader: BodyMetricDefinitionPreloader

    // Runs the definition preloaders in parallel, only for the supported languages.
    override suspend fun preload() {
        return withContext(Dispatchers.Default) {
            mutex.withLock {
                val language = Locale.getDefault().language
                // For an unlisted language such as "ja" no timestamp is written, so
                // isPreloadNeeded keeps returning true.
                if (!listOf("en", "nl", "de", "es", "fr", "pt", "it").contains(language)) {
                    return@withContext
                }

                val startTimeMillis = System.currentTimeMillis()

                val deferredList = listOf(
                    async { activityDefinitionPreloader.preload() },
                    async { bodyMetricDefinitionPreloader.preload() },
                    async { planDefinitionPreloader.preload() }
                )

                // Waits for all three preloaders; if one throws, awaitAll rethrows and the
                // timestamp below is never written.
                deferredList.awaitAll()

                // Set preload timestamp to the current time, to prevent preloading from being executed again
                VelratoAppBase.prefs().setLong("preload_timestamp", System.currentTimeMillis())

                Logger.logWithLoggerTag("Preloader execution time total: " + (System.currentTimeMillis() - startTimeMillis) + "ms")
            }
        }
    }

    override fun isPreloadNeeded(): Boolean {
        // Zero is the unset default, so any stored nonzero time counts as already preloaded.
        val isPreloadedAlready = VelratoAppBase.prefs().getLong("preload_timestamp", 0L) != 0L
        return !isPreloadedAlready
    }
}

/*
 * Loads the bundled body metric definitions into local storage and records a sync timestamp for
 * them. preload opens the asset, parses it with Moshi into a BodyMetricDefinitionGetResponse, and
 * maps its result list to models. It inserts those models through the data mapper and then saves
 * the timestamp. A missing asset or an IOException while reading leaves the response null, so an
 * empty list is inserted and the field's current timestamp is saved.
 */
package velrato.android.features.progress.domain.preloader

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.preloader.EntityPreloader
import velrato.android.common.domain.preloader.PreloadOptions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.injection.qualifier.Application
import velrato.android.features.progress.domain.api.bodymetricdefinition.response.BodyMetricDefinitionGetResponse
import velrato.android.features.progress.domain.db.bodymetricdefinition.BodyMetricDefinitionDataMapper
import velrato.android.features.progress.domain.db.bodymetricdefinition.operation.InsertBodyMetricDefinitions
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper
import velrato.android.logging.Logger
import okio.buffer
import okio.source
import java.io.IOException
import javax.inject.Inject

class BodyMetricDefinitionPreloader @Inject constructor(@Application context: Context) : EntityPreloader(context) {

    @Inject
    lateinit var dataMapper: BodyMetricDefinitionDataMapper

    @Inject
    lateinit var mapper: BodyMetricDefinitionMapper

    /**
     * Starts as a timestamp built from 0 and is replaced only when a response is parsed; preload
     * saves whatever this holds as the definition sync timestamp.
     */
    var timestamp = Timestamp.factory.create(0)

    suspend fun preload() {
        val start = System.currentTimeMillis()

        val stream = openAsset(PreloadOptions.BODYMETRIC_DEFINITIONS)
        // Stays null when the asset cannot be opened or reading fails.
        var response: BodyMetricDefinitionGetResponse? = null
        if (stream != null) {
            try {
                val moshi = Moshi.Builder()
                val adapter = moshi.build().adapter(BodyMetricDefinitionGetResponse::class.java)
                // use closes the reader, and with it the buffered source over the stream, whether
                // parsing succeeds or throws.
                JsonReader.of(stream.source().buffer()).use {
                    response = adapter.fromJson(it)
                }
            } catch (e: IOException) {
                // Recorded rather than rethrown, so preload carries on with a null response.
                Logger.recordException(e)
            }
        }

        response?.let {
            timestamp = Timestamp.factory.fromApiTimestamp(response!!.timestamp)
        }

        // With no response, an empty list is mapped, so the insert still runs with no definitions.
        val definitions = mapper.toModels(response?.result ?: listOf())
        // execute is resolved with dataMapper as the implicit receiver.
        with(dataMapper) {
            InsertBodyMetricDefinitions(definitions).execute()
        }
        // Runs even when nothing was parsed, storing the timestamp the field already held.
        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION, timestamp)

        val end = System.currentTimeMillis()
        // Elapsed wall-clock time, e.g. start 1000 and end 1250 logs 250ms.
        Logger.logWithLoggerTag("Preloader execution time bodymetric definitions: " + (end - start) + "ms")
    }
}

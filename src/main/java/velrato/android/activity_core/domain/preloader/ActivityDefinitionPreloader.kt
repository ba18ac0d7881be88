/*
 * Reads the activity definition asset with LoganSquare, replaces the stored definitions with its
 * results, and saves the asset's timestamp as the activity definition sync timestamp. These steps
 * run in that order inside preload. The timestamp field changes only when a response was parsed,
 * and is saved even when it is still zero.
 */
package velrato.android.activity_core.domain.preloader

import android.content.Context
import com.bluelinelabs.logansquare.LoganSquare
import velrato.android.activity_core.domain.api.activitydefinition.response.ActivityDefinitionApiResponse
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionDataMapper
import velrato.android.activity_core.domain.db.activitydefinition.operation.ReplaceAllActivityDefinitions
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.preloader.EntityPreloader
import velrato.android.common.domain.preloader.PreloadOptions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.injection.qualifier.Application
import velrato.android.logging.Logger
import java.io.IOException
import javax.inject.Inject

/**
 * Seeds the local activity definitions from a bundled asset, so they exist before any sync has
 * run.
 */
class ActivityDefinitionPreloader @Inject constructor(@Application context: Context) : EntityPreloader(context) {

    @Inject
    lateinit var activityDefinitionDataMapper: ActivityDefinitionDataMapper

    /**
     * Stays at zero when the asset is missing or unreadable, so the saved sync timestamp then asks
     * for a full download.
     */
    var timestamp = Timestamp.factory.create(0)

    suspend fun preload() {
        val start = System.currentTimeMillis()

        var response: ActivityDefinitionApiResponse? = null
        // When openAsset gives null, nothing is parsed. use closes the stream whether or not
        // parsing throws. Only IOException is caught and logged, so any other exception leaves
        // preload before anything is stored.
        openAsset(PreloadOptions.ACTIVITY_DEFINITIONS)?.let { stream ->
            try {
                stream.use { response = LoganSquare.parse(it, ActivityDefinitionApiResponse::class.java) }
            } catch (e: IOException) {
                Logger.recordException(e)
            }
        }

        // A parsed response always sets the timestamp, even when its results are null.
        response?.let {
            timestamp = Timestamp.factory.fromApiTimestamp(it.timestamp)
        }

        with(activityDefinitionDataMapper) {
            // This step runs even when no response was read, and then gets an empty list; execute
            // is called with the data mapper as its receiver.
            ReplaceAllActivityDefinitions(response?.results ?: listOf()).execute()
        }
        // The timestamp is saved only after the replacement returns, so an exception from execute
        // leaves the saved timestamp untouched.
        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION, timestamp)

        Logger.logWithLoggerTag("Preloader execution time activity definitions: " + (System.currentTimeMillis() - start) + "ms")
    }
}

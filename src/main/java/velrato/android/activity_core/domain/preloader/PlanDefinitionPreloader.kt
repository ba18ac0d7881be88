/*
 * Reads the plan definition asset as JSON text and maps each entry of its result array through
 * PlanDefinitionMapper.fromJson. It then inserts the collected plans and saves the asset's
 * timestamp as the plan definition sync timestamp. Parsing and storing are split: plans are first
 * gathered into a list, and one insert runs after the asset has been read. IOException and
 * JSONException are logged without stopping the insert or the timestamp save.
 */
package velrato.android.activity_core.domain.preloader

import android.content.Context
import org.json.JSONException
import org.json.JSONObject
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionDataMapper
import velrato.android.activity_core.domain.db.plandefinition.operation.InsertPlanDefinitions
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.preloader.EntityPreloader
import velrato.android.common.domain.preloader.PreloadOptions
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.common.injection.qualifier.Application
import velrato.android.logging.Logger
import java.io.IOException
import javax.inject.Inject

/**
 * Seeds the local platform plan definitions from a bundled asset, so they exist before any sync
 * has run.
 */
class PlanDefinitionPreloader @Inject constructor(@Application context: Context) : EntityPreloader(context) {

    @Inject
    lateinit var planDefinitionDataMapper: PlanDefinitionDataMapper

    @Inject
    lateinit var planDefinitionMapper: PlanDefinitionMapper

    /**
     * Stays at zero when the asset is missing or unreadable, so the saved sync timestamp then asks
     * for a full download.
     */
    var timestamp = Timestamp.factory.create(0)

    suspend fun preload() {
        val start = System.currentTimeMillis()

        val definitions = mutableListOf<PlanDefinition>()
        // When openAsset gives null, parsing is skipped and the insert below gets an empty list.
        openAsset(PreloadOptions.PLATFORM_PLAN_DEFINITIONS)?.let { stream ->
            try {
                // The whole asset is read into a string, and the stream is closed before the JSON
                // is parsed.
                val json = JSONObject(stream.use { it.bufferedReader().readText() })
                // The timestamp is taken before the results are mapped. So a JSONException in a
                // later entry still leaves it set, and the plans mapped before that entry are
                // still inserted; for example, a failure at entry 3 inserts entries 0 to 2.
                timestamp = Timestamp.factory.fromApiTimestamp(json.optLong("timestamp"))
                // A missing result array gives no plans but keeps the timestamp.
                json.optJSONArray("result")?.let { result ->
                    for (i in 0 until result.length()) {
                        definitions.add(planDefinitionMapper.fromJson(result.getJSONObject(i)))
                    }
                }
            } catch (e: IOException) {
                Logger.recordException(e)
            } catch (e: JSONException) {
                Logger.recordException(e)
            }
        }

        with(planDefinitionDataMapper) {
            // execute runs with planDefinitionDataMapper as its receiver, even for an empty list.
            InsertPlanDefinitions(definitions).execute()
        }
        // The timestamp is saved only after the insert returns.
        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION, timestamp)

        Logger.logWithLoggerTag("Preloader execution time plan definitions: " + (System.currentTimeMillis() - start) + "ms")
    }
}

/*
 * Converts lists of training-session pause models to and from a JSON array string with Moshi; both
 * directions build the same parameterized List adapter, so a string written by toJson reads back
 * through fromJson.
 */
package velrato.android.activity_core.trainingsessions.parser

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import velrato.android.common.domain.api.trainingsession.jsonmodel.TrainingSessionPauseJsonModel

object TrainingSessionPausesJsonParser {

    fun toJson(list: List<TrainingSessionPauseJsonModel>?): String {
        val moshi = Moshi.Builder().build()
        // A new Moshi instance and adapter are built on every call, and nothing is cached between
        // calls.
        val type = Types.newParameterizedType(List::class.java, TrainingSessionPauseJsonModel::class.java)
        val adapter = moshi.adapter<List<TrainingSessionPauseJsonModel>>(type)
        return adapter.toJson(list)
    }

    fun fromJson(gpsData: String): List<TrainingSessionPauseJsonModel>? {
        val moshi = Moshi.Builder().build()
        val type = Types.newParameterizedType(List::class.java, TrainingSessionPauseJsonModel::class.java)
        val adapter = moshi.adapter<List<TrainingSessionPauseJsonModel>>(type)
        return adapter.fromJson(gpsData)
    }
}

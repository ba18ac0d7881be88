/*
 * Runs one library sync: fetch the videos, replace the stored table, save each option kind as a
 * set of JSON strings in prefs, and stamp the sync time last. A failure at any step throws before
 * the timestamp is written, and a failed fetch leaves the table unchanged.
 */
package velrato.android.features.vod.domain.sync

import com.squareup.moshi.Moshi
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.vod.domain.api.VideoOnDemandRequester
import velrato.android.features.vod.domain.api.jsonmodel.CategoryJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.DifficultyJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.EquipmentJsonModel
import velrato.android.features.vod.domain.api.jsonmodel.InstructorJsonModel
import velrato.android.features.vod.domain.db.VideoOnDemandDataMapper
import javax.inject.Inject

/**
 * Downloads the video-on-demand library and replaces the stored one with it, with the options of its
 * videos (difficulty, category, instructor, equipment), one JSON object each, as the list and its
 * filters read them.
 */
class DownloadVideoOnDemandContent @Inject constructor() {

    @Inject
    lateinit var requester: VideoOnDemandRequester

    @Inject
    lateinit var dataMapper: VideoOnDemandDataMapper

    suspend fun download() {
        val videos = requester.requestVideos()
        dataMapper.replaceAll(videos)
        val moshi = Moshi.Builder().build()
        // Each option is serialised on its own and the strings go into a set, so identical options
        // from different videos are kept once. For example, three videos with the same difficulty
        // object save one string under video_on_demand.difficulty_options_json.
        fun <T> saveOptions(name: String, type: Class<T>, options: List<T>) = moshi.adapter(type).let { adapter ->
            VelratoAppBase.prefs.saveStringSet("video_on_demand.${name}_options_json", options.map { adapter.toJson(it) }.toSet()) }
        saveOptions("difficulty", DifficultyJsonModel::class.java, videos.map { it.difficulty })
        saveOptions("category", CategoryJsonModel::class.java, videos.flatMap { it.category })
        saveOptions("instructor", InstructorJsonModel::class.java, videos.flatMap { it.instructors })
        saveOptions("equipment", EquipmentJsonModel::class.java, videos.flatMap { it.equipment })
        // Written only after every save above has succeeded.
        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.VIDEO_ON_DEMAND, Timestamp.now())
    }
}

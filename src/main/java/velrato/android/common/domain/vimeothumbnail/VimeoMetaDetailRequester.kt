package velrato.android.common.domain.vimeothumbnail

import org.json.JSONArray
import velrato.android.activity_core.domain.db.activity.TaggedFunc1
import velrato.android.common.data.http.HttpRequester
import javax.inject.Inject

/**
 * Reads a Vimeo player config: the thumbnail, the title and a playable stream of a video.
 */
class VimeoMetaDetailRequester @Inject constructor() : HttpRequester() {

    /** A stream url, the video's title and its 640px thumbnail. */
    class VimeoMetaData(val url: String, val title: String, val thumbnailUrl: String)

    /** The meta data in a player config response, or null when the config lacks a part. */
    fun parseMetaData(response: String): VimeoMetaData? = TaggedFunc1(this, 17).call(response) as VimeoMetaData?

    /**
     * Puts the url of each progressive stream into the slot of its quality: 1080p, 720p, 540p,
     * 360p (slots 0 to 3), so the best quality comes first. Other qualities are left out.
     */
    fun collectStreams(progressiveArray: JSONArray, streams: MutableList<String>) {
        for (i in 0 until progressiveArray.length()) {
            val stream = progressiveArray.getJSONObject(i)
            val slot = QUALITIES.indexOf(stream.optString("quality"))
            if (slot >= 0) {
                streams[slot] = stream.optString("url")
            }
        }
    }

    companion object {
        private val QUALITIES = listOf("1080p", "720p", "540p", "360p")
    }
}

package velrato.android.common.domain.vimeothumbnail

import velrato.android.common.data.http.HttpRequester
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

/**
 * Fetches the player config of a Vimeo video (fetch with the config url) and reads from it the
 * stream to open, the title and a thumbnail.
 */
class VimeoMetaDetailRequester @Inject constructor() : HttpRequester() {

    class VimeoMetaData(val url: String, val title: String, val thumbnailUrl: String)

    /**
     * The stream is the first progressive file, the thumbnail the largest one the config lists.
     * A config without them, or text that is no JSON, gives null.
     */
    fun parseMetaData(response: String): VimeoMetaData? {
        try {
            val config = JSONObject(response)
            val video = config.getJSONObject("video")
            val files = config.getJSONObject("request").getJSONObject("files").getJSONArray("progressive")
            val thumbs = video.getJSONObject("thumbs")
            val largest = thumbs.keys().asSequence().maxByOrNull { it.toIntOrNull() ?: 0 } ?: return null
            return VimeoMetaData(files.getJSONObject(0).getString("url"), video.optString("title"), thumbs.getString(largest))
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
        return null
    }
}

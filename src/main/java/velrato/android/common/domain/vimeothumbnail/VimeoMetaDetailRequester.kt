/*
 * Works on config JSON text that the caller supplies: parseMetaData builds one VimeoMetaData from
 * it, and collectStreams fills a list from the caller with stream urls ordered by quality.
 */
package velrato.android.common.domain.vimeothumbnail

import velrato.android.common.data.http.HttpRequester
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONArray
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
            // Keys are compared as numbers, with non-numeric keys counting as 0, so "640", "1280"
            // and "base" pick "1280"; only a thumbs object with no keys returns null here.
            val largest = thumbs.keys().asSequence().maxByOrNull { it.toIntOrNull() ?: 0 } ?: return null
            // An empty progressive array throws JSONException at index 0 and so also ends in null;
            // a missing title becomes an empty string.
            return VimeoMetaData(files.getJSONObject(0).getString("url"), video.optString("title"), thumbs.getString(largest))
        } catch (e: JSONException) {
            Logger.recordException(e)
        }
        return null
    }

    /**
     * Puts the url of each progressive stream into the slot of its quality: 1080p, 720p, 540p,
     * 360p (slots 0 to 3), so the best quality comes first. Other qualities are left out.
     */
    fun collectStreams(progressiveArray: JSONArray, streams: MutableList<String>) {
        // streams must already hold at least four entries, because slots are set by index. A later
        // stream of the same quality overwrites an earlier one, and a stream without a quality is
        // skipped.
        for (i in 0 until progressiveArray.length()) {
            val stream = progressiveArray.getJSONObject(i)
            val slot = STREAM_QUALITIES.indexOf(stream.optString("quality"))
            if (slot >= 0) {
                streams[slot] = stream.optString("url")
            }
        }
    }

    companion object {
        private val STREAM_QUALITIES = listOf("1080p", "720p", "540p", "360p")
    }

}

/*
 * Downloads the video library in one blocking OkHttp call moved onto the IO dispatcher, and parses
 * the body with VideoOnDemandVideoResponseJsonAdapter.
 */
package velrato.android.features.vod.domain.api

import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.VelratoAppBase
import velrato.android.features.vod.domain.api.jsonmodel.VideoOnDemandVideoJsonModel
import velrato.android.features.vod.domain.api.response.VideoOnDemandVideoResponseJsonAdapter
import java.io.IOException
import javax.inject.Inject

/**
 * Fetches the video-on-demand library. The library's address is the string resource
 * vod_videos_url; its answer holds the videos under "Results".
 */
class VideoOnDemandRequester @Inject constructor() {

    suspend fun requestVideos(): List<VideoOnDemandVideoJsonModel> = withContext(Dispatchers.IO) {
        val url = VelratoAppBase.getContext().getString(R.string.vod_videos_url)
        val request = Request.Builder().url(url).build()
        // use closes the response, and its body with it, on every path, including the thrown
        // IOException.
        OkHttpClient().newCall(request).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                throw IOException("Video on demand request failed with HTTP ${response.code}")
            }
            // A body that parses to null, or that lacks Results, yields an empty list rather than
            // an error; a malformed body throws from fromJson.
            VideoOnDemandVideoResponseJsonAdapter(Moshi.Builder().build()).fromJson(body.source())?.Results ?: emptyList()
        }
    }
}

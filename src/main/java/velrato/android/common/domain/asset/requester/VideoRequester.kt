/*
 * Downloads a video asset and saves it in the app's private files directory, using the given path
 * as the file name. VideoClient executes the request. The inner mapping function streams the
 * response body to disk in 16 KB chunks and returns true when the copy finishes or false on an
 * IOException. HTTP errors from the client travel through the Single as errors and never reach the
 * mapper.
 */
package velrato.android.common.domain.asset.requester

import android.content.Context
import velrato.android.common.domain.asset.VideoClient
import velrato.android.common.domain.asset.request.VideoAssetRequest
import velrato.android.common.domain.asset.response.VideoResponse
import velrato.android.logging.Logger
import rx.Single
import rx.functions.Func1
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject

class VideoRequester @Inject constructor() {
    @Inject
    lateinit var videoClient: VideoClient

    @Inject
    lateinit var context: Context

    fun downloadVideo(path: String): Single<Boolean> {
        val videoAssetRequest = VideoAssetRequest(path)
        return videoClient.execute(videoAssetRequest)
            .map(StoreResponseAsVideo(path))
    }

    inner class StoreResponseAsVideo(val fileName: String?) : Func1<VideoResponse, Boolean> {
        override fun call(videoResponse: VideoResponse): Boolean {
            return try {
                val filesDirectory = context.filesDir
                // A path containing slashes names a file in a subdirectory. That directory must
                // already exist, or FileOutputStream throws and the result is false.
                val file = File(filesDirectory, fileName)

                val inputStream = BufferedInputStream(videoResponse.body.byteStream(), 0x4000)
                val out = FileOutputStream(file)
                val data = ByteArray(0x4000)

                // read returns -1 at end of stream. Each count is written exactly as read, so a
                // short final chunk is not padded.
                var count: Int = inputStream.read(data)
                while (count != -1) {
                    out.write(data, 0, count)
                    count = inputStream.read(data)
                }

                out.flush()
                out.close()
                inputStream.close()
                videoResponse.body.close()

                true
            } catch (e: IOException) {
                Logger.recordException(e)
                false
            }
        }
    }
}

/*
 * Uploads a bitmap supplied by a subclass as a multipart form POST. The bitmap is compressed to
 * JPEG in memory and written to a temporary file in the app cache directory. That file becomes the
 * form part userfile, with file name image.jpg and the JPEG media type. All of this happens inside
 * validateRequest, so each validation compresses the bitmap and writes a new temporary file.
 */
package velrato.android.common.data.api.request

import android.graphics.Bitmap
import velrato.android.common.injection.CommonInjector
import velrato.android.logging.Logger
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

abstract class ApiRequestImagePost : ApiRequest() {

    abstract val bitmap: Bitmap

    override fun validateRequest() {
        val bitmap = this.bitmap
        val outputDir: File = CommonInjector.component.applicationContext().getCacheDir()
        val outputStream = ByteArrayOutputStream()
        // Quality 50 trades image detail for a smaller upload. The whole JPEG is built in memory
        // first and then written to the file in one write.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, outputStream)
        val byteArray = outputStream.toByteArray()
        var outputFile: File? = null
        try {
            outputFile = File.createTempFile("tempimage", ".jpg", outputDir)
            val bufferedOutputStream = BufferedOutputStream(FileOutputStream(outputFile))
            bufferedOutputStream.write(byteArray)
            bufferedOutputStream.flush()
            bufferedOutputStream.close()
        } catch (e: Exception) {
            Logger.recordException(e)
        }

        val body = MultipartBody.Builder()
        body.setType(MultipartBody.FORM)
        val fileBody: RequestBody = outputFile!!.asRequestBody(jpegMediaType)
        body.addPart(
            MultipartBody.Part.createFormData(
                "userfile",
                "image.jpg",
                fileBody
            )
        )
        post(body.build())
    }

}

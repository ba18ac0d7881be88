/*
 * Gets a bitmap from either the camera or a gallery pick and hands it to a listener. A caller
 * starts a flow with onImagePickOptionSelected, takePhoto or pickFromGallery, passing an
 * ActivityStarter. It then forwards its activity result to onActivityResult, which stores the
 * listener and decodes the image. photoUri is the shared state: the camera writes its shot there
 * and the result step reads it back, so one instance must handle both calls. Failures are logged
 * and reported through onImageError.
 */
package velrato.android.aldeno.presentation.widget.imagepicker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import velrato.android.common.presentation.permission.PermissionRequester
import velrato.android.logging.Logger
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class ImagePickerController @Inject constructor() {

    /**
     * createPhotoUri sets this before each camera or gallery request. A gallery result replaces it
     * with the returned uri, and processImage reads it for camera results.
     */
    var photoUri: Uri? = null

    @Inject
    lateinit var permissionRequester: PermissionRequester

    @Inject
    lateinit var fragmentActivity: FragmentActivity

    @Inject
    lateinit var context: Context

    /**
     * Assigned only in onActivityResult, so an error before the first result reaches only the log.
     */
    private var listener: Listener? = null

    interface Listener {
        fun onImageError()
        fun onImageReady(bitmap: Bitmap)
    }

    /**
     * Hides who launches the intent, so the caller gets the result and can forward it to
     * onActivityResult.
     */
    interface ActivityStarter {
        fun startActivityForResult(intent: Intent, requestCode: Int)
    }

    /**
     * Creates a temporary image file in the cache directory and stores its content uri in photoUri
     */
    private fun createPhotoUri() {
        // Create an image file name
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(Date())
        val imageFileName = "JPEG_${timeStamp}_"
        val storageDir = fragmentActivity.cacheDir
        // createTempFile puts random characters between prefix and suffix, so calls in the same
        // second still get distinct files. It throws IOException on failure.
        val image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        )
        // Wraps the file in a content uri under this authority, so another app can write to it.
        photoUri = FileProvider.getUriForFile(
                fragmentActivity,
                "velrato.android.aldeno.pro.teamwave.fileprovider",
                image
        )
    }

    private fun handleError(e: Exception) {
        Logger.recordException(e)
        listener?.onImageError()
    }

    private fun processImage(imageUri: Uri?) {
        if (imageUri == null) {
            handleError(IllegalArgumentException("uri is null"))
            return
        }
        var orientation: Int
        try {
            val inputStream = fragmentActivity.contentResolver.openInputStream(imageUri)
            val matrix = Matrix()
            inputStream?.let {
                // Reads only the orientation tag. If the tag is missing, ORIENTATION_UNDEFINED
                // leaves the matrix as identity.
                val exif = ExifInterface(inputStream)
                orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                )
                it.close()
                // Only the three pure rotations are handled. ROTATE_270 becomes -90 degrees, the
                // same turn, and flipped orientations keep the identity matrix.
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(-90f)
                    else -> {
                    }
                }
            }

            // The image is read through a second stream, because the EXIF stream was closed above.
            val bitmap = MediaStore.Images.Media.getBitmap(fragmentActivity.contentResolver, imageUri)
            // Copies the full-size bitmap through the rotation matrix; filter=true smooths
            // resampled pixels.
            val cameraBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

            // With a null listener this throws, and the catch only logs, because handleError skips
            // a null callback.
            listener!!.onImageReady(cameraBitmap)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * The listener is replaced on every call, whatever the request code. Nothing more happens
     * unless resultCode is RESULT_OK.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?, listener: Listener?) {
        this.listener = listener
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_FROM_CAMERA) {
                processImage(photoUri)
            }
            if (requestCode == PICK_FROM_GALLERY) {
                // A gallery pick returns its own uri, which overwrites the temp one. Null data
                // leads to the null-uri error.
                photoUri = data?.data
                processImage(photoUri)
            }
        }
    }

    fun takePhoto(activityStarter: ActivityStarter) {
        // The capture intent is built only if the permission callback reports everything granted;
        // otherwise nothing happens.
        permissionRequester.requestPermission(Manifest.permission.CAMERA, {
            if (it.allGranted()) {
                val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                // Does nothing when no app can handle image capture.
                if (takePictureIntent.resolveActivity(fragmentActivity.packageManager) != null) {
                    try {
                        createPhotoUri()
                        // Grant uri access to every activity that can handle the capture intent.
                        grantPhotoPermissions(takePictureIntent)
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                        activityStarter.startActivityForResult(takePictureIntent, PICK_FROM_CAMERA)
                    } catch (e: IOException) {
                        // A temp-file failure is logged only; the listener is not told.
                        Logger.recordException(e)
                    }
                }
            }
        })
    }

    private fun grantPhotoPermissions(takePictureIntent: Intent) {
        // Every app that answers the capture intent gets read and write access to photoUri, so
        // whichever one runs can save the shot.
        val resolvedActivities = context.packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
        for (resolvedActivity in resolvedActivities) {
            val packageName = resolvedActivity.activityInfo.packageName
            context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }

    fun pickFromGallery(activityStarter: ActivityStarter) {
        try {
            createPhotoUri()
            val pickPhoto = Intent()
            pickPhoto.type = "image/*"
            pickPhoto.action = Intent.ACTION_GET_CONTENT
            pickPhoto.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
            activityStarter.startActivityForResult(pickPhoto, PICK_FROM_GALLERY)
        } catch (e: Exception) {
            handleError(e)
        }
    }

    /**
     * Handles a row of R.array.image_pick_options: row 0 takes a photo, any other row picks one
     * from the gallery.
     */
    fun onImagePickOptionSelected(position: Int, activityStarter: ActivityStarter) {
        if (position == 0) {
            takePhoto(activityStarter)
        } else {
            pickFromGallery(activityStarter)
        }
    }

    /**
     * Lets the host test whether a request code belongs here before forwarding the result.
     */
    fun isImageRequest(requestCode: Int): Boolean {
        return requestCode == PICK_FROM_CAMERA || requestCode == PICK_FROM_GALLERY
    }

    companion object {
        private const val PICK_FROM_CAMERA = 999
        private const val PICK_FROM_GALLERY = 998
    }
}

/*
 * Resolves an activity's video to a file Uri in the app's files directory, inside a Single, so the
 * lookup runs only when subscribed and on the subscriber's scheduler.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model

import android.content.Context
import android.net.Uri
import rx.Single
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject

/**
 * Finds the activity's video among the downloaded videos in the app's files directory, where
 * VideoRequester stores them under their asset path.
 */
class LocalUriRetrieveInteractor @Inject constructor() {

    @Inject
    lateinit var context: Context

    /** Emits the file's address, or fails with FileNotFoundException when it is not downloaded. */
    fun getResult(activityInfo: ActivityInfo): Single<Uri> = Single.fromCallable {
        // A definition without a video file name fails with the same exception type as a missing
        // file, so subscribers handle one error.
        val fileName = activityInfo.definition.videoFileName
            ?: throw FileNotFoundException("No video for activity definition ${activityInfo.definition.remoteId}")
        val file = File(context.filesDir, fileName)
        // An empty file counts as not downloaded.
        if (!file.exists() || file.length() == 0L) {
            throw FileNotFoundException(file.path)
        }
        Uri.fromFile(file)
    }
}

/*
 * Turns incoming Firebase messages that have a notification part into system notifications on the
 * push messages channel. onMessageReceived builds the notification and records an analytics event.
 * It then either shows the notification at once or first loads the image on the main thread and
 * shows it when the load ends, whether the load succeeded or failed. onCreate must set the
 * injected ImageLoader and AnalyticsInteractor before any message arrives. imageTargets keeps each
 * pending load's target until its callback runs.
 */
package velrato.android.aldeno.data.notification.fcm

import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.data.notification.NotificationChannelCreator
import velrato.android.aldeno.presentation.screen.home.overview.view.HomeActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Shows the push messages that arrive while the app runs (Firebase shows the others itself). A
 * message with an image shows it large once loaded; a tap opens the app, or its link through the
 * home screen's deep-link handling.
 */
class FcmMessagingService : FirebaseMessagingService() {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /** Picasso holds targets weakly; the pending image loads are kept here until they end. */
    private val imageTargets = mutableSetOf<Target>()

    /**
     * Injection happens here, before any onMessageReceived call reads the lateinit fields; reading
     * them before injection throws.
     */
    override fun onCreate() {
        super.onCreate()
        Injector.get().injectFcmMessagingService(this)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // A message that carries only data has no notification part, so it is dropped without
        // showing anything.
        val notification = message.notification ?: return
        // The same message id always gives the same notification id, so a repeated message
        // replaces its earlier notification. Without a message id, the current time in
        // milliseconds, truncated to Int, is used. The same value is also used as the
        // PendingIntent request code.
        val notificationId = message.messageId?.hashCode() ?: System.currentTimeMillis().toInt()
        // The body is set both as content text and as BigTextStyle so that long text can expand; a
        // loaded image later replaces this style.
        val builder = NotificationCompat.Builder(this, NotificationChannelCreator.PUSH_MESSAGES_CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(notification.title)
            .setContentText(notification.body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(notification.body))
            .setAutoCancel(true)
            .setContentIntent(createContentIntent(notification.link?.toString(), notificationId))

        // The event is counted for every message with a notification part, before the image load
        // starts and whether or not the image arrives.
        analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_APP_CREATE_NOTIFICATION)

        val imageUrl = notification.imageUrl?.toString()
        // Without an image URL the notification is shown at once and nothing is posted to the main
        // thread.
        if (imageUrl == null) {
            show(notificationId, builder)
            return
        }
        // Picasso delivers to targets on the main thread.
        Handler(Looper.getMainLooper()).post {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    // Releases the reference held in imageTargets now that the load has ended.
                    imageTargets.remove(this)
                    builder.setLargeIcon(bitmap)
                    // BigPictureStyle replaces the BigTextStyle set earlier, so the expanded view
                    // shows the picture and the bitmap also serves as the large icon.
                    builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                    show(notificationId, builder)
                }

                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    imageTargets.remove(this)
                    // A failed load still shows the notification, keeping the text style and no
                    // large icon.
                    show(notificationId, builder)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
            }
            // The target is added before the load starts, so it is already held when Picasso
            // delivers the result.
            imageTargets.add(target)
            imageLoader.load(imageUrl).intoTarget(target)
        }
    }

    /**
     * The intent opens HomeActivity. When there is a link, its URI becomes the intent's data. Each
     * notification id gives its own request code, so FLAG_UPDATE_CURRENT does not overwrite the
     * data of another notification's PendingIntent.
     */
    private fun createContentIntent(link: String?, requestCode: Int): PendingIntent {
        val intent = Intent(this, HomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        link?.let { intent.data = android.net.Uri.parse(it) }
        // FLAG_IMMUTABLE exists from API 23. From Android 12 on, a PendingIntent must state
        // whether it is mutable, and this flag does so.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        return PendingIntent.getActivity(this, requestCode, intent, flags)
    }

    /**
     * Suppresses the lint warning about posting a notification without the notification
     * permission.
     */
    @android.annotation.SuppressLint("MissingPermission")
    private fun show(notificationId: Int, builder: NotificationCompat.Builder) {
        // build() is called only here, so any style or large icon that the image callback set is
        // included.
        NotificationManagerCompat.from(this).notify(notificationId, builder.build())
    }
}

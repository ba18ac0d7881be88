/*
 * Serves as an Rx Action1 and as both the Play services and the Play Core completion listener;
 * which method runs depends on where the instance was registered. call branches on mode. The Play
 * services onComplete always treats target as the remote config interactor, whatever the mode. The
 * Play Core onComplete does nothing.
 */
package app.callbacks

import android.graphics.Bitmap
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import rx.functions.Action1
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity
import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelList
import velrato.android.aldeno.presentation.screen.profile.view.header.presenter.HomeMeHeaderPresenter
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor

/**
 * One callback for several call sites; mode picks the branch and target must be its owner type.
 * 15: remote config fetch finished, 16: the club finder's clubs changed, 20: the in-app review flow
 * finished, 27: a new profile image was picked.
 */
class CallbackAdapter<T>(private val target: Any, private val mode: Int) :
    Action1<T>,
    OnCompleteListener<T>,
    com.google.android.play.core.tasks.OnCompleteListener<T> {

    override fun call(value: T) {
        // Modes other than 16 and 27 are ignored.
        when (mode) {
            16 -> {
                val list = target as PrideRelList
                // Does nothing when the list's activity is not a PrideRelActivity, including when
                // it is null; the clubs shown are read from the activity, not taken from the
                // emitted value.
                val activity = list.activity as? PrideRelActivity ?: return
                list.showClubs(activity.clubListItems)
            }
            // The emitted value must be a Bitmap, or the cast throws.
            27 -> (target as HomeMeHeaderPresenter.View).setImage(value as Bitmap)
        }
    }

    /** The fetched values take effect only once a fetch succeeded. */
    override fun onComplete(task: Task<T>) {
        val interactor = target as FirebaseRemoteConfigInteractor
        // A failed fetch leaves the values that were active before in place.
        if (task.isSuccessful) {
            interactor.firebaseRemoteConfig.activate()
        }
    }

    /** Play does not tell whether the user rated, so nothing follows the review flow. */
    override fun onComplete(task: com.google.android.play.core.tasks.Task<T>) {
    }
}

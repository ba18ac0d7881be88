/*
 * Holds the bound challenge and the running countdown subscription for one grid cell. The image
 * loader and duration formatter are injected at construction through the component for its view.
 * cancelCountdown unsubscribes while the subscription is still active and then clears the field.
 * The delegate calls it at the start of every bind, so a fresh countdown can start.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import velrato.android.common.domain.conversion.DurationFormatter
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.challenge.Challenge

import javax.inject.Inject

import rx.Subscription

class ChallengeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    var challenge: Challenge? = null
    var countdownSubscription: Subscription? = null


    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var durationFormatter: DurationFormatter

    init {
        Injector.getComponent(view).inject(this)
    }

    fun cancelCountdown() {
        // Cancel ongoing countdown subscription
        countdownSubscription?.also {
            if (it.isUnsubscribed.not()) {
                countdownSubscription?.unsubscribe()
            }
        }

        // Cleared even if the subscription had already ended, so a null field always means no
        // countdown is tracked.
        countdownSubscription = null
    }

}

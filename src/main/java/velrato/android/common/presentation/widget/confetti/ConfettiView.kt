/*
 * Spawns falling confetti. A 60 ms interval timer adds a randomly chosen drawable as a new
 * ImageView and animates it to the view's bottom edge, and a listener removes the image when its
 * animation ends. The timer lives in a shared subscription set, which both spawnConfetti and
 * ClearSubscriptionsAction clear.
 */
package velrato.android.common.presentation.widget.confetti

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import velrato.android.aldeno.pro.teamwave.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit

class ConfettiView(context: Context) : RelativeLayout(context, null) {

    /**
     * Holds the running timer; clearing it stops spawning but leaves pieces already falling.
     */
    internal val subscriptions = CompositeSubscription()

    val images: IntArray = intArrayOf(
            R.drawable.confetti_line,
            R.drawable.confetti_circle,
            R.drawable.confetti_plus,
            R.drawable.confetti_stip)

    fun spawnConfetti() {
        // Cancels any earlier timer so repeated calls never run two spawners at once.
        subscriptions.clear()

        subscriptions.add(
                Observable.interval(60, TimeUnit.MILLISECONDS)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // Adds a confetti piece that removes itself once its animation has ended
                                    val imageView = ImageView(context)
                                    // Each tick picks uniformly among the four drawables.
                                    imageView.setImageResource(images.random())
                                    addView(imageView)
                                    imageView.animate()
                                            .y(height.toFloat())
                                            .setListener(ConfettiAnimatorListener(this, imageView))
                                },
                                { }
                        )
        )
    }
}

/*
 * Player contract with stop and reset, plus a callback for finished activities.
 */
package velrato.android.ui.activity.domain.activityplayer

interface ActivityPlayer {

    fun stop()
    fun reset()

    interface OnActivityFinishedListener {
        fun onActivityFinished()
    }
}

/*
 * Common contract for the video widget states: apply sets the view's look from the activity info.
 */
package velrato.android.ui.activity.presentation.widget.video.activity.model.state

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView

interface State {
    fun apply(view: IActivityVideoView, info: ActivityInfo)

    /**
     * Logs twice: once with the concrete class's simple name as the tag, and once with that name
     * as a prefix to the message.
     */
    fun logState(s: String) {
        Logger.logWithTag(s, javaClass.simpleName)
        Logger.logWithLoggerTag(javaClass.simpleName + " : " + s)
    }
}

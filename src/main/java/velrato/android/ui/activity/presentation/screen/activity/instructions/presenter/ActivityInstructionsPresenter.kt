/*
 * Declares the contract of the activity instructions screen. The view supplies the definition and
 * shows the instruction steps and the activity info, and analyticsInteractor is set from outside.
 */
package velrato.android.ui.activity.presentation.screen.activity.instructions.presenter

import androidx.lifecycle.Lifecycle
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.presentation.base.Presenter

/**
 * The instructions screen of one activity definition: the screen shows the definition's video and
 * its instruction steps; the presenter holds the screen's lifecycle and tracks the screen.
 */
class ActivityInstructionsPresenter : Presenter() {

    interface View {
        val activityDefinition: ActivityDefinition

        fun showInstructions(instructions: List<ActivityInstruction>)

        fun showActivityInfo(activityInfo: ActivityInfo)
    }

    /**
     * lateinit, so it must be set before first use.
     */
    lateinit var analyticsInteractor: AnalyticsInteractor
}

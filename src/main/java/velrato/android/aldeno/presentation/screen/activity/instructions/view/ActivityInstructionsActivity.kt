/*
 * Screen that shows one activity's instruction steps below its video widget, with both read from
 * the ActivityDefinition passed in the launching intent. onCreate injects dependencies, styles the
 * system bars and toolbar, and wires the list to an ActivityInstructionAdapter. It then fills the
 * video and the list straight from the definition. onPause and onResume pair up around the video:
 * the countdown is cancelled on pause, and on resume the screen is tracked in analytics and a
 * video listener is attached again.
 */
package velrato.android.aldeno.presentation.screen.activity.instructions.view

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.ui.activity.presentation.screen.activity.instructions.presenter.ActivityInstructionsPresenter
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_activity_instructions.*
import javax.inject.Inject

class ActivityInstructionsActivity : BaseActivity(), ActivityInstructionsPresenter.View {

    @Inject
    lateinit var presenter: ActivityInstructionsPresenter

    /**
     * This is resolved on first access and then kept for the activity's lifetime. If the extra is
     * absent, the non-null cast throws.
     */
    override val activityDefinition by lazy {
        intent.getSerializableExtra(EXTRA_ACTIVITY_DEFINITION) as ActivityDefinition
    }

    lateinit var adapter: ActivityInstructionAdapter

    /**
     * The exit animation is set right after super.finish() so that it applies to this activity's
     * closing transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * The whole list is swapped and redrawn; there is no per-item diffing here.
     */
    override fun showInstructions(instructions: List<ActivityInstruction>) {
        adapter.instructions = instructions
        adapter.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_instructions)
        // Injection must run before the presenter is read, both in the check below and in
        // onResume.
        Injector
                .getActivityComponent(this)
                .inject(this)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        val screenContainer = findViewById<ConstraintLayout>(R.id.screen_container)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screenContainer)

        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        toolbar.setTitle(R.string.dialog_activity_info_instructions_header)

        setToolbarTopPadding(toolbar)

        // The adapter is built directly here instead of being injected.
        adapter = ActivityInstructionAdapter()

        instructions_list.layoutManager = LinearLayoutManager(this)
        instructions_list.adapter = adapter
        instructions_list.applyEndInsets()

        // Fails when the presenter has not been injected
        checkNotNull(presenter)
        // The video and the list are filled from the intent's definition in onCreate, without
        // going through the presenter. The ActivityInfo is built with null as its first argument.
        val activityDefinition = activityDefinition
        val activityInfo = ActivityInfo(null, activityDefinition)
        showActivityInfo(activityInfo)
        showInstructions(activityDefinition.instructions)
    }

    override fun onPause() {
        super.onPause()
        // This stops the video's countdown while the screen is not in the foreground.
        video.cancelCountdown()
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not only when the screen is first created.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.ACTIVITY_INSTRUCTIONS)
        // Become-pro message selections from the video are ignored on this screen.
        video.attachListener(object : IActivityVideoView.Listener {
            override fun onBecomeProMessageSelected(messageType: BecomeProController.BecomeProMessageType) {}
        })
    }

    override fun showActivityInfo(activityInfo: ActivityInfo) {
        video.bindActivityInfo(activityInfo, true, false)
    }

    companion object {
        const val EXTRA_ACTIVITY_DEFINITION = "extra_activity_definition"
    }
}

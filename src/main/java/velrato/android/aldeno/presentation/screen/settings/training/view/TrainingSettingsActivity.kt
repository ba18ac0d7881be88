/*
 * Builds the training settings screen and sends each change the user makes to the injected
 * presenter. The three audio checkboxes start from the activity's injected AudioPreferences, and
 * each click writes the new checked state to the presenter's audioPreferences. Density choices are
 * saved through the presenter's display density interactor. A coach change calls back through
 * presenter.view into refresh, which reloads the density selector. Injection must happen before
 * any injected field is read, and presenter.view is assigned at the end of onCreate, before the
 * user can touch the screen.
 */
package velrato.android.aldeno.presentation.screen.settings.training.view

import android.os.Bundle
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.bindNestedScrollListener
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.confirmation.view.ViewTouchDispatcher
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.DisplayDensity
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.AudioPreferences
import velrato.android.ui.activity.presentation.screen.settings.training.presenter.TrainingSettingsPresenter
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.coachselection.MyCoachSelectorView
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_training_settings.*

class TrainingSettingsActivity : BaseActivity(), TrainingSettingsPresenter.View {

    @Inject lateinit var presenter: TrainingSettingsPresenter
    @Inject lateinit var audioPreferences: AudioPreferences
    // Set true when the density selector is tapped and false once a density change is reported;
    // nothing in this class reads it.
    var densitySelectorOpen: Boolean = false

    override fun finish() {
        super.finish()
        // Called after super.finish so this exit animation is used when the activity closes.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_training_settings)
        Injector.component(this).inject(this)

        // configure toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.training)
        displayBackArrow(toolbar)
        toolbar.setToolbarTopPadding()
        scroll_view.bindNestedScrollListener(toolbar)

        // System UI for status bar
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)
        scroll_view.applyEndInsets()

        // view bindings
        scroll_view.setOnTouchListener(ViewTouchDispatcher(this, 9))

        // The checkboxes only show the stored values here; the listeners below handle writing
        // changes back.
        settings_checkbox_audio_repetition_ticker.isChecked =
                audioPreferences.isRepetitionTicker
        settings_checkbox_audio_voice_feedback.isChecked =
                audioPreferences.isVoiceFeedback
        settings_checkbox_sound_effects.isChecked =
                audioPreferences.isSoundEffects
        settings_display_density_selector.setListener(object :
                ActivityListDisplayDensitySelectorView.Listener {
            override fun onDisplayDensitySelected(displayDensity: DisplayDensity) {
                // Only the final selection is saved; the tap and change callbacks below just flip
                // densitySelectorOpen.
                presenter.displayDensityInteractor.saveDisplayDensity(displayDensity)
            }

            override fun onDisplayDensityTapped() {
                densitySelectorOpen = true
            }

            override fun onDisplayDensityChanged() {
                densitySelectorOpen = false
            }
        })

        // set listener for click event
        settings_checkbox_audio_repetition_ticker.setOnDebouncedClickListener {
            // A checkbox has already toggled its state when its click listener runs, so this reads
            // the new value.
            val checked = settings_checkbox_audio_repetition_ticker.isChecked
            presenter.audioPreferences.isRepetitionTicker = checked
        }

        settings_checkbox_audio_voice_feedback.setOnDebouncedClickListener {
            val checked = settings_checkbox_audio_voice_feedback.isChecked
            presenter.audioPreferences.isVoiceFeedback = checked
        }
        settings_checkbox_sound_effects.setOnDebouncedClickListener {
            val checked = settings_checkbox_sound_effects.isChecked
            presenter.audioPreferences.isSoundEffects = checked
        }

        select_coach_view.setListener(object : MyCoachSelectorView.Listener {
            override fun coachSelectionChanged() {
                presenter.view.refresh()
            }
        })

        // Scrolls to y equal to minus the scroll view's top, so a top of 0 scrolls to the very
        // start.
        scroll_view.smoothScrollTo(0, -scroll_view.top)
        presenter.view = this

    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so each return to this screen is tracked again.
        presenter.analyticsInteractor.trackScreen(AnalyticsScreen.SETTINGS_PLAYER)
        // The coach list is reloaded each time the screen comes back to the foreground, not just
        // once in onCreate.
        select_coach_view.updateCoaches()
    }

    override fun refresh() {
        settings_display_density_selector.refreshContent()
    }

    companion object
}

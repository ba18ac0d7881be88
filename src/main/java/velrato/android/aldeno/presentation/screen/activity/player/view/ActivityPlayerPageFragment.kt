/*
 * Shows one activity's page inside the player screen: its video, muscle groups, equipment,
 * history, notes and strength or cardio set data. The injected presenter is attached at the end of
 * onViewCreated and then drives the screen through the View callbacks this fragment implements.
 * Taps on notes, sets and cardio fields go to presenter.showInputField, which comes back through
 * showInputFieldDialog to open the editor. An OK editor result replaces the presenter's editable
 * data and refreshes the fields. The video is enabled on every resume and disabled, with its
 * countdown cancelled, on every pause.
 */
package velrato.android.aldeno.presentation.screen.activity.player.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.bindInTrayToToolbar
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOut
import velrato.android.common.extensions.hide
import velrato.android.common.extensions.onClick
import velrato.android.common.extensions.show
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.video.activity.view.IActivityVideoView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.aldeno.presentation.screen.activity.player.presenter.ActivityPlayerPagePresenter
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.android.synthetic.main.fragment_activity_player_page.*

import javax.inject.Inject

import kotlin.math.max

/**
 * Several callbacks cast the host to ActivityPlayerActivity and reach its presenter or toolbar, so
 * this fragment only works when hosted by that activity.
 */
class ActivityPlayerPageFragment : Fragment(), ActivityPlayerPagePresenter.View {

    companion object {
        /**
         * Request code for the editor launched in showInputFieldDialog; onActivityResult uses it
         * to tell editor results from any others.
         */
        private const val ACTIVITY_EDITOR_REQUEST = 29
    }

    @Inject lateinit var presenter: ActivityPlayerPagePresenter
    @Inject lateinit var equipmentAdapter: ActivityDetailEquipmentAdapter
    @Inject lateinit var dialogFactory: DialogFactory

    /**
     * These lazy properties read the arguments on first access and then keep the value;
     * arguments!! throws if the fragment was created without a bundle, and a missing id key yields
     * -1.
     */
    override val activityLocalId: Long by lazy { arguments!!.getLong("extra_activity_local_id", -1L) }
    override val activityDefinitionRemoteId: Long by lazy { arguments!!.getLong("extra_activity_definition_remote_id", -1L) }
    override val flowConfig: ActivityFlowConfig by lazy {
        // The cast throws if the flow config extra is absent, because a null cannot be cast to the
        // non-null ActivityFlowConfig.
        arguments!!.getSerializable("extra_activity_flow_config") as ActivityFlowConfig
    }
    var isVideoReady = false

    /**
     * Whether this page's activity is the one the player is running; the player screen sets it.
     */
    var isPlayerActive = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before onViewCreated, which uses presenter and equipmentAdapter,
        // both lateinit and unset until now.
        Injector.get(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activity_player_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every touch event is reported to the presenter, and returning false leaves the event
        // unconsumed so the scroll view still scrolls.
        scroll_view.setOnTouchListener { _, _ ->
            presenter.onScrollViewTouched()
            false
        }

        video.playbackStarted = true
        // Equipment items are laid out two per row.
        equipment_list.layoutManager = GridLayoutManager(activity, 2)
        equipment_list.adapter = equipmentAdapter

        add_note_container.setOnClickListener(NoteClickListener())

        // The pro overlay button goes to the player screen's presenter rather than to this page's
        // presenter.
        pro_only_overlay_button.onClick {
            (activity as ActivityPlayerActivity).presenter.onProOverlayButtonClicked()
        }

        // The YouTube player view observes the view lifecycle, not the fragment lifecycle, so it
        // follows this page's view as it is created and destroyed.
        viewLifecycleOwner.lifecycle.addObserver(video.findViewById<YouTubePlayerView>(R.id.youtube_player_view))
        val scrollView: NestedScrollView = scroll_view
        val toolbar = (activity as ActivityPlayerActivity).findViewById<ConstraintLayout>(R.id.toolbar_holder)
        // Links this page's scroll view to the toolbar holder that lives in the host activity's
        // layout.
        scrollView.bindInTrayToToolbar(toolbar)

        // The presenter is attached last, so any View callbacks it makes already find the
        // listeners, adapter and toolbar binding in place.
        presenter.attachView(this)
    }

    override fun onResume() {
        super.onResume()
        // The video is enabled again when the page becomes visible again. The listener is set
        // again on every resume so become-pro taps go through this page's presenter.
        video.presenter.enabled = true
        video.listener = object : IActivityVideoView.Listener {

            override fun onBecomeProMessageSelected(messageType: BecomeProController.BecomeProMessageType) {
                presenter.proNavigator.openProFeatures(messageType.translation)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Disabling the video and cancelling its countdown keeps a page that is no longer in the
        // foreground from going on to play.
        video.presenter.enabled = false
        video.cancelCountdown()
    }

    override fun overrideVideoForPlayer() {
        // In tray mode, taps on the overlay go to the presenter; otherwise the video itself is
        // made non-clickable, allows scroll and zoom, and shows its thumbnail.
        if (flowConfig.inTrayMode) {
            video_click_overlay_override.onClick {
                presenter.onVideoOverlayClicked()
            }
        } else {
            with(video) {
                disableScrollAndZoom = false
                isClickable = false
                showThumbnail()
            }
        }
    }

    override fun clearState() {
        pro_only_overlay.fadeOut(200L)
    }

    override fun showActivityHeader(activityInfo: ActivityInfo) {
        val videoPresenter = video.presenter
        videoPresenter.log("onPrepareActivityInfo")
        videoPresenter.prepareActivityInfoForPlay(activityInfo, false, true, false)
    }

    override fun showActivityVideo(activityInfo: ActivityInfo) {
        video.bindActivityInfo(activityInfo, true, false)
    }

    override fun updateCardioData(editableData: ActivityEditableData) {
        cardio_data_collection.show()
        // post defers the bind to a later pass of the message loop, after the view has been made
        // visible.
        cardio_data_collection.post {
            cardio_data_collection.bind(editableData, CardioListener())
        }
    }

    override fun updateStrengthData(editableData: ActivityEditableData) {
        strength_data_collection.show()
        strength_data_collection.post {
            strength_data_collection.bind(editableData, StrengthListener())
        }
    }

    override fun showDefaultBackground() {
        add_note_container.show()
    }

    override fun hideDefaultBackground() {
        add_note_container.hide()
    }

    override fun showActivityDetails(result: ActivityDetailInteractor.Result) {
        val activity = activity as ActivityPlayerActivity
        val localId = result.editableData.activity.activityLocalId
        // Only the page that is currently shown passes its details on to the player.
        if (localId == activity.getCurrentPageFragment()?.activityLocalId) {
            activity.presenter.onSelectedActivityDataLoaded(result)
        }
    }

    override fun showProgress() {
        video.showThumbnail()
        pro_only_overlay.fadeIn(200L)
    }

    override fun hideProgress() {
        val videoPresenter = video.presenter
        // A restart happens only when the video is counting down or already playing; an idle video
        // is left alone.
        if (videoPresenter.countingDown || videoPresenter.videoPlaying) {
            videoPresenter.log("restartVideo")
            // YouTube-backed definitions are taken through the completed state, others are
            // prepared again; then the playing flag is cleared and a replay is requested before
            // play2DVideo.
            if (videoPresenter.activityInfo.definition.hasYoutubeVideo) {
                videoPresenter.view.onVideoCompleted()
            } else {
                videoPresenter.view.prepare()
            }
            videoPresenter.videoPlaying = false
            videoPresenter.replayRequested = true
            videoPresenter.play2DVideo()
        }
    }

    override fun showLoaded() {
        video.fadeInStartPauseButton()
        video.presenter.pauseVideo(true)
    }

    override fun showEditor(editableData: ActivityEditableData) {
        val activity = activity as ActivityPlayerActivity
        // The !! throws if the editable data has no local id.
        activity.presenter.controlsPresenter.editActivity(editableData.activity.activityLocalId!!)
    }

    override fun setProgress(@StringRes resource: Int) {
        dialogFactory.createMessageDialogFromResource(resource).show()
    }

    override fun showExternalOrigin(iconId: Int, nameId: Int) {
        external_source_image.setImageResource(iconId)
        external_source_image.show()
        external_source_name.setText(nameId)
        external_source_name.show()
    }

    override fun showActivityDefinition(activityDefinition: ActivityDefinition) {
        muscles_widget.presenter.onActivityIdProvided(activityDefinition.remoteId)
        primary_muscle_groups.text = activityDefinition.primaryMuscleGroups

        // With no secondary groups, the secondary rows are hidden and the primary title is swapped
        // for the general muscle groups title.
        if (activityDefinition.secondaryMuscleGroups.isNullOrEmpty()) {
            secondary_muscle_title.hide()
            secondary_muscle_groups.hide()
            primary_muscle_title.text = resources.getString(R.string.muscle_groups_title)
        } else {
            secondary_muscle_groups.text = activityDefinition.secondaryMuscleGroups
        }
    }

    override fun showPlaylist(editableData: ActivityEditableData, historyActivities: List<Activity>) {
        history_divider.show()
        history_widget.show()
        history_widget.bindHistory(editableData, historyActivities)
    }

    override fun showNoPlaylist() {
        history_divider.hide()
        history_widget.hide()
    }

    override fun showEquipment(equipmentItems: List<ActivityDetailEquipmentItem>) {
        // The divider shows only when there is at least one item; the list is submitted either
        // way, so an empty list clears the adapter.
        if (equipmentItems.isEmpty()) {
            equipment_divider.hide()
        } else {
            equipment_divider.show()
        }
        equipmentAdapter.submitList(equipmentItems)
    }

    override fun playVideo() {
        video.presenter.startActivityPlayback()
    }

    override fun stopVideo() {
        video.presenter.pauseVideo(true)
    }

    fun scrollToTop() {
        // The smooth scroll is followed by a posted fullScroll to the top; the ?. skips that
        // second call if the synthetic view is gone by the time the post runs.
        scroll_view.smoothScrollTo(0, 0)
        scroll_view.post {
            scroll_view?.fullScroll(View.FOCUS_UP)
        }
    }

    fun setVideoScale(scale: Float) {
        video.scaleX = scale
        video.scaleY = scale
        // The click overlay is scaled only vertically, while the video and the pro overlay are
        // scaled on both axes.
        video_click_overlay_override.scaleY = scale
        pro_only_overlay.scaleX = scale
        pro_only_overlay.scaleY = scale
    }

    fun animateVideoScale(scale: Float, animate: Boolean) {
        // Returns early when already at the target, comparing against scaleX; any animation starts
        // from the current scaleY.
        if (video.scaleX == scale) {
            return
        }

        with(video) {
            // A zero vertical pivot keeps the top edges fixed while scaling, and the horizontal
            // pivot is the centre; for example, going from 1.0 to 0.5 on a 400 px wide video keeps
            // the top in place and shrinks about x = 200.
            pivotY = 0f
            video_click_overlay_override.pivotY = 0f
            pro_only_overlay.pivotY = 0f
            pivotX = width / 2f
            pro_only_overlay.pivotX = pro_only_overlay.width / 2f

            if (animate) {
                // No duration is set, so the animator uses ValueAnimator's default, and every
                // frame applies the value to all views through setVideoScale.
                val animator = ValueAnimator.ofFloat(scaleY, scale)
                animator.addUpdateListener { setVideoScale(it.animatedValue as Float) }
                animator.start()
            } else {
                setVideoScale(scale)
            }
        }
    }

    override fun showPlayerControls() {
        pro_only_label.show()
    }

    override fun hidePlayerControls() {
        pro_only_label.hide()
    }

    override fun showInputFieldDialog(
        selectedInputFieldType: ActivityEditorPresenter.InputFieldType,
        selectedInputFieldIndex: Int,
        data: ActivityEditableData
    ) {
        val activity = activity as ActivityPlayerActivity
        val intent = ActivityEditorActivity.createIntent(activity, selectedInputFieldType, selectedInputFieldIndex, data)
        activity.startActivityForResult(intent, ACTIVITY_EDITOR_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ACTIVITY_EDITOR_REQUEST) {
            // Only an OK result that carries data is applied; a cancelled editor leaves the page
            // as it was.
            if (data != null && resultCode == android.app.Activity.RESULT_OK) {
                val editableData = data.getSerializableExtra("extra_editable_data") as ActivityEditableData
                // The new data must be set on the presenter before the refresh calls that follow
                // read it.
                presenter.activityEditableData = editableData
                presenter.showEditableDataState()
                presenter.updateTextFields()
                presenter.updatePlaylistView()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    // region Personal note

    override fun showTitleSection() {
        personal_note_container.show()
    }

    override fun hideTitleSection() {
        personal_note_container.hide()
    }

    override fun setTitle(title: String?) {
        personal_note_text.text = title
    }

    override fun showTitleIcon() {
        personal_note_edit.show()
        // The click listener is set only when the icon is shown, so the title opens the editor
        // only after this has run.
        personal_note_container.setOnClickListener {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.TITLE)
        }
    }

    override fun hideTitleIcon() {
        personal_note_edit.hide()
    }

    // endregion Personal note

    // region Current difficulty

    override fun setDifficulty(difficulty: Difficulty) {
        val difficultyText = resources.getText(difficulty.titleResId)
        level_value.text = difficultyText
    }

    // endregion Current difficulty

    // region Workout note

    override fun showDescriptionSection() {
        workout_note_edit.show()
        // As with the title, the description becomes editable only once this callback has set the
        // listener.
        workout_note_container.setOnClickListener {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.DESCRIPTION)
        }
    }

    override fun hideDescription() {
        workout_note_container.show()
    }

    override fun setDescription(text: String?) {
        workout_note_text.text = text
    }

    override fun hideDescriptionSection() {
        workout_note_edit.hide()
    }

    override fun showNoDescription() {
        workout_note_container.hide()
    }

    // endregion Workout note

    private inner class StrengthListener : StrengthSetCollectionView.Listener {

        override fun onAddSetClicked() {
            // The new set copies the last existing set or, for an empty list, a default of 12 reps
            // at zero weight in the user's preferred unit, of type REPS, with 30.
            val lastSet = presenter.activityEditableData.sets.lastOrNull()?.copy() ?: StrengthSet(12, Weight(0f, presenter.userDetails.preferredWeightUnit()), SetType.REPS, 30)
            val sets = mutableListOf<StrengthSet>()
            sets.addAll(presenter.activityEditableData.sets)
            sets.add(lastSet)
            // The appended set is always last, so the selection is its index; for example, three
            // existing sets give a list of four and an index of 3.
            val setSelected = max(0, sets.size - 1)
            val editableData = ActivityEditableData.copyWithSets(presenter.activityEditableData, sets)

            // The extended copy is passed along to the editor instead of being written into
            // presenter.activityEditableData here.
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.SET, setSelected, editableData)
        }

        override fun onSetClicked(position: Int) {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.SET, position)
        }

        override fun onRestClicked(position: Int) {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.REST, position)
        }
    }

    /**
     * Cardio taps name only a field type, with no position, since cardio data has no rows of sets.
     */
    private inner class CardioListener : CardioDataCollectionView.Listener {

        override fun onDurationClicked() {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.DURATION)
        }

        override fun onSpeedClicked() {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.SPEED)
        }

        override fun onDistanceClicked() {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.DISTANCE)
        }

        override fun onRestClicked() {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.REST)
        }
    }

    /**
     * Tapping the add-note area opens the same description field as the workout note section.
     */
    private inner class NoteClickListener : View.OnClickListener {

        override fun onClick(view: View) {
            presenter.showInputField(ActivityEditorPresenter.InputFieldType.DESCRIPTION)
        }
    }

    private inner class SparklesAnimatorListener(private val onAnimationEnded: () -> Unit) : AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator?) {
            sparkles.scaleX = 0.3f
            sparkles.scaleY = 0.3f
        }

        override fun onAnimationEnd(animation: Animator?) {
            onAnimationEnded()
        }
    }
}

/*
 * Drives an activity page that shows an activity's video, notes, sets or cardio values, history
 * playlist and equipment. attachView stores the view and starts loadData, which builds the
 * activity data from the view's ids and flow config in presenterScope. If nothing comes back it
 * closes the screen; otherwise it fills the lateinit fields and pushes everything to the view in a
 * fixed order. Most other methods read activityDefinition or activityEditableData, so they must
 * run after loadData has set them, except onScrollViewTouched and refreshView, which check
 * isInitialized first. Player controls are visible only for pro-only definitions, and a non-pro
 * user tapping a pro-only video gets the pro features screen.
 */
package velrato.android.aldeno.presentation.screen.activity.player.presenter

import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.navigation.IProNavigator
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentItem
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.widget.activity.history.ActivityHistoryInteractor
import velrato.android.aldeno.presentation.navigation.Navigator
import kotlinx.coroutines.launch
import javax.inject.Inject

class ActivityPlayerPagePresenter @Inject constructor() : Presenter() {

    /**
     * Set by attachView, and every method that touches the view needs that call first.
     */
    lateinit var view: View
    @Inject lateinit var activityInteractor: ActivityDetailInteractor
    @Inject lateinit var activityHistoryInteractor: ActivityHistoryInteractor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var proNavigator: IProNavigator
    @Inject lateinit var navigator: Navigator

    /**
     * Both lateinit fields are set only by a successful loadData, and reading them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var activityEditableData: ActivityEditableData
    lateinit var activityDefinition: ActivityDefinition
    /**
     * History activities for the playlist; while this is empty, updatePlaylistView shows no
     * playlist.
     */
    var activities: List<Activity> = emptyList()

    /**
     * The page's activity as the video plays it; null until loadData has finished.
     */
    var activityInfo: ActivityInfo? = null

    /**
     * The page's loaded details; null until loadData has finished.
     */
    var details: ActivityDetailInteractor.Result? = null

    /**
     * Throws if called before loadData has set activityDefinition.
     */
    fun hasVideo(): Boolean = activityDefinition.hasVideo

    fun stopVideo() {
        view.stopVideo()
    }

    /**
     * A tap on the video in tray mode plays it, or offers pro for a pro-only activity the user
     * cannot start.
     */
    fun onVideoOverlayClicked() {
        if (canStartActivity()) {
            view.playVideo()
        } else {
            proNavigator.openProFeatures(BecomeProController.BecomeProMessageType.ACTIVITY_ANIMATION.translation)
        }
    }

    /**
     * In tray mode the video is a preview started by a tap on it; scrolling the page's details
     * stops that preview, so it does not keep playing out of sight. The player's own playback is
     * left alone.
     */
    fun onScrollViewTouched() {
        // The isInitialized check lets a touch that comes before loading ends pass without an
        // exception.
        if (view.flowConfig.inTrayMode && this::activityDefinition.isInitialized && hasVideo()) {
            view.stopVideo()
        }
    }

    fun attachView(v: View) {
        this.view = v

        loadData()
    }

    fun updatePlaylistView() {
        // A read-only flow never shows the playlist, even when history exists.
        if (view.flowConfig.isReadOnly || activities.isEmpty()) {
            view.showNoPlaylist()
        } else {
            view.showPlaylist(activityEditableData, activities)
        }
    }

    fun showEditableDataState() {
        // Strength activities show their sets; all others the cardio values.
        if (activityEditableData.definitionInfo.isTypeStrength) {
            view.updateStrengthData(activityEditableData)
        } else {
            view.updateCardioData(activityEditableData)
        }
    }

    /**
     * The personal note is shown as the title and the workout note as the description, and both
     * are hidden in a read-only flow. For example, with showTimer true, isReadOnly false and a
     * null personalNote, hasTitle is false and shouldShowTimerControls is true, so the title
     * section hides and the default background shows.
     */
    fun updateTextFields() {
        val flowConfig = activityEditableData.flowConfig

        val shouldShowTimerControls = flowConfig.showTimer && !flowConfig.isReadOnly
        val shouldShowTitle = flowConfig.showTitle && !flowConfig.isReadOnly

        val title = activityEditableData.personalNote
        val description = activityEditableData.workoutNote

        val hasTitle = !title.isNullOrEmpty()
        val hasDescription = !description.isNullOrEmpty()

        if (hasDescription) {
            // The description section's visibility follows the showTitle flag rather than any
            // description flag.
            view.hideDescription()
            view.setDescription(description)
            if (shouldShowTitle) {
                view.showDescriptionSection()
            } else {
                view.hideDescriptionSection()
            }
        } else {
            view.showNoDescription()
        }

        if (hasTitle) {
            view.showTitleSection()
            view.setTitle(title)
            if (shouldShowTimerControls) {
                view.showTitleIcon()
            } else {
                view.hideTitleIcon()
            }
        } else {
            view.hideTitleSection()
        }

        // Because && binds before ||, the default background shows when timer controls are visible
        // without a title, or the title flag is on without a description.
        if (!hasTitle && shouldShowTimerControls || !hasDescription && shouldShowTitle) {
            view.showDefaultBackground()
        } else {
            view.hideDefaultBackground()
        }
    }

    fun setControlsVisible(visible: Boolean) {
        if (visible) {
            view.showPlayerControls()
        } else {
            view.hidePlayerControls()
        }
    }

    /**
     * The data default is the presenter's editable data at the time of the call.
     */
    fun showInputField(
        inputFieldType: ActivityEditorPresenter.InputFieldType,
        repsToPlay: Int = 0,
        data: ActivityEditableData = activityEditableData
    ) {
        // A read-only flow shows its read-only message instead of opening an input dialog.
        if (view.flowConfig.isReadOnly) {
            view.flowConfig.readOnlyMessage?.let { view.setProgress(it) }
        } else if ((activityEditableData.definitionInfo.isTypeStrength && !activityEditableData.isTimeBased)) {
            view.showInputFieldDialog(inputFieldType, repsToPlay, data)
        } else {
            view.showInputFieldDialog(inputFieldType, -1, data)
        }
    }

    /**
     * Only the combination of a pro-only definition and a non-pro user refuses the start.
     */
    fun canStartActivity(): Boolean {
        if (activityDefinition.isProOnly && !userDetails.isProMember) {
            return false
        }
        return true
    }

    fun refreshView() {
        view.clearState()

        if (this::activityDefinition.isInitialized) {
            // Restores control visibility after clearState, using the same pro-only rule as
            // loadData.
            setControlsVisible(activityDefinition.isProOnly)
        }

        view.showLoaded()
    }

    fun loadData() {
        presenterScope.launch {
            val result = activityInteractor.createActivityData(
                view.activityLocalId,
                view.activityDefinitionRemoteId,
                view.flowConfig,
            )

            // On a null result the screen is finished and no field is set, so the lateinit fields
            // stay uninitialized and details stays null.
            if (result == null) {
                navigator.finishActivity()
                return@launch
            }

            activityEditableData = result.editableData
            activityDefinition = result.definition
            // History is looked up by the same remote and local ids used above and copied into a
            // List.
            activities = activityHistoryInteractor.getActivities(view.activityDefinitionRemoteId, view.activityLocalId).toList()

            // The info is built from the definition alone and stored before the view calls below
            // use it.
            val activityInfo = ActivityInfo(null, activityDefinition)
            this@ActivityPlayerPagePresenter.activityInfo = activityInfo

            view.showActivityHeader(activityInfo)
            view.showActivityDefinition(activityDefinition)
            view.setDifficulty(activityDefinition.difficulty)

            activityEditableData.activity.externalOrigin?.let {
                view.showExternalOrigin(
                    ExternalOriginResources.getSourceIconResId(it),
                    ExternalOriginResources.getSourceResId(it),
                )
            }
            // These calls come after both lateinit fields are assigned, since
            // showEditableDataState, updateTextFields and updatePlaylistView all read them.
            setControlsVisible(activityDefinition.isProOnly)
            showEditableDataState()
            updateTextFields()
            updatePlaylistView()
            view.showEquipment(result.equipmentItems)
            // details is assigned only after the earlier view calls, so a non-null value means the
            // load ran that far.
            details = result
            view.showActivityDetails(result)
        }
    }

    /**
     * loadData reads the ids and flowConfig, and the presenter reads flowConfig again for
     * read-only and tray-mode checks.
     */
    interface View {
        val activityLocalId: Long

        val activityDefinitionRemoteId: Long

        val flowConfig: ActivityFlowConfig

        fun overrideVideoForPlayer()

        fun clearState()

        fun showActivityHeader(activityInfo: ActivityInfo)

        fun showActivityVideo(activityInfo: ActivityInfo)

        fun updateCardioData(editableData: ActivityEditableData)

        fun updateStrengthData(editableData: ActivityEditableData)

        fun showDefaultBackground()

        fun hideDefaultBackground()

        fun showActivityDetails(result: ActivityDetailInteractor.Result)

        fun showProgress()

        fun hideProgress()

        fun showLoaded()

        fun showEditor(editableData: ActivityEditableData)

        fun setProgress(resource: Int)

        fun showExternalOrigin(iconId: Int, nameId: Int)

        fun showActivityDefinition(activityDefinition: ActivityDefinition)

        fun showPlaylist(editableData: ActivityEditableData, historyActivities: List<Activity>)

        fun showNoPlaylist()

        fun showEquipment(equipmentItems: List<ActivityDetailEquipmentItem>)

        fun showPlayerControls()

        fun hidePlayerControls()

        /**
         * selectedInputFieldIndex receives repsToPlay for strength activities that are not
         * time-based, and -1 otherwise.
         */
        fun showInputFieldDialog(
            selectedInputFieldType: ActivityEditorPresenter.InputFieldType,
            selectedInputFieldIndex: Int,
            data: ActivityEditableData
        )

        fun showTitleSection()

        fun hideTitleSection()

        fun setTitle(title: String?)

        fun showTitleIcon()

        fun hideTitleIcon()

        fun setDifficulty(difficulty: Difficulty)

        fun showDescriptionSection()

        fun hideDescription()

        fun setDescription(text: String?)

        fun hideDescriptionSection()

        fun showNoDescription()

        fun playVideo()

        fun stopVideo()
    }
}

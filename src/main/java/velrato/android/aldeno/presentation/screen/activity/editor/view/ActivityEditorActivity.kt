/*
 * Hosts the editor screen for one activity entry: it takes an ActivityEditableData from the launch
 * intent and lets the user change strength sets, cardio duration, distance, speed, calories, rest
 * and a note. onCreate wires the views, hands the data to the presenter and then renders the
 * strength editor, the cardio editor or both. Each later edit mutates
 * presenter.activityEditableData in place and re-renders through presenter.view, which is this
 * activity. Keyboard show and hide events from the injected helper, read together with
 * inputFieldType and selectedSetPosition, decide where the scroll view moves and whether the
 * apply-to-all bar shows. The rest sheet reports back through its Listener callbacks, and finish
 * replies to the caller with RESULT_OK.
 */
package velrato.android.aldeno.presentation.screen.activity.editor.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import ui.callbacks.CallbackDispatcher
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activity.set.StrengthSet
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.unit.Distance
import velrato.android.common.data.unit.Velocity
import velrato.android.common.data.unit.Weight
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.extensions.dpToPx
import velrato.android.common.extensions.getScreenY
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.common.presentation.widget.confirmation.view.ViewTouchDispatcher
import velrato.android.common.presentation.widget.statuslabel.StatusLabelWidget
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter.InputFieldType
import velrato.android.ui.activity.presentation.screen.activity.editor.view.ActivityEditorStrengthView
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.AdjustResizeKeyboardScrollViewHelper
import velrato.android.ui.activity.presentation.screen.activity.editor_strength.view.KeyboardInsetsListener
import velrato.android.ui.activity.presentation.widget.scrollview.FixedScrollView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's view, the keyboard helper's listener and the rest sheet's listener, so
 * the presenter, the helper and the sheet all call back into this one instance.
 */
class ActivityEditorActivity :
    BaseActivity(),
    ActivityEditorPresenter.View,
    AdjustResizeKeyboardScrollViewHelper.OnKeyboardChangeListener,
    ActivityRestSelectionBottomSheetFragment.Listener {

    /**
     * Filled by injectActivityEditorActivity in onCreate, like the other lateinit fields, so none
     * of them may be touched before that call.
     */
    @Inject
    lateinit var softKeyboardController: SoftKeyboardController

    /**
     * Receives the content view's first child and is fed by the insets listener set up in
     * onCreate; its isKeyboardVisible and keyboardHeight decide whether a focus change scrolls at
     * once or waits for onKeyboardShown.
     */
    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardScrollViewHelper

    /**
     * Set to true by onSliderPrevious and to false by onSliderNext from the strength editor
     * listener.
     */
    var isSliderDragging: Boolean = false

    /**
     * Records which input last asked for the keyboard; onKeyboardShown reads it to choose a scroll
     * target, and null or any field without a branch there makes that callback do nothing.
     */
    var inputFieldType: InputFieldType? = null

    /**
     * All handlers in this class mutate the presenter's activityEditableData in place; onCreate
     * sets presenter.view to this activity, so presenter.view calls land back here.
     */
    @Inject
    lateinit var presenter: ActivityEditorPresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Read lazily from the launch extra; the hard cast fails if the intent carries no such value,
     * so the activity has to be started with an intent built by createIntent.
     */
    val activityEditableData: ActivityEditableData by lazy {
        intent.getSerializableExtra(EXTRA_EDITABLE_DATA) as ActivityEditableData
    }

    /**
     * Defaults to -1 when the extra is absent; onCreate passes it to selectSet or
     * showRestSelection.
     */
    override val preSelectedSetPosition: Int by lazy {
        intent.getIntExtra(EXTRA_SELECTED_SET_POSITION, -1)
    }

    /**
     * Becomes null when the extra is missing or is not an InputFieldType, and the when at the end
     * of onCreate then does nothing.
     */
    override val preSelectedInputField: InputFieldType? by lazy {
        intent.getSerializableExtra(EXTRA_SELECTED_INPUT_FIELD) as? InputFieldType
    }

    /**
     * Row index used by rest selection and by the keyboard scroll; -1 means no set, which
     * showRestSelection treats as the activity-level rest.
     */
    var selectedSetPosition: Int = -1

    /**
     * One sheet instance is reused for every rest pick; showRestSelection fills its fields before
     * each show, and both rest callbacks dismiss it.
     */
    var restSelectionSheet = ActivityRestSelectionBottomSheetFragment()

    /**
     * Wait in milliseconds before selectPersonalNote focuses the note field.
     */
    var noteFocusDelayMs = 200L

    /**
     * The layout is set before injection, and injection happens before any injected field is used.
     * The note watcher is attached before showTitle and showNote insert text, so that initial text
     * also passes through the watcher and updates the counter and the line-count tag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_editor)
        Injector.activityComponent(this).injectActivityEditorActivity(this)

        // The first child of android.R.id.content is the inflated layout root; the helper gets it,
        // and the insets listener on content reports keyboard changes to the helper.
        val content = findViewById<FrameLayout>(android.R.id.content)
        val childOfContent: View = content.getChildAt(0)
        keyboardHelper.childOfContent = childOfContent
        ViewCompat.setOnApplyWindowInsetsListener(content, KeyboardInsetsListener(keyboardHelper))
        keyboardHelper.listener = this

        // Tapping empty space inside the scroll content closes the keyboard.
        findViewById<ConstraintLayout>(R.id.scroll_view_inner_container).setOnDebouncedClickListener {
            hideKeyboard()
        }

        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayBackArrow(findViewById<BrandAwareToolbar>(R.id.toolbar))
        supportActionBar?.setTitle(R.string.editor)
        findViewById<BrandAwareToolbar>(R.id.toolbar).setToolbarTopPadding()
        findViewById<FixedScrollView>(R.id.scroll_view).setOnScrollChangeListener(
            CallbackDispatcher(findViewById<BrandAwareToolbar>(R.id.toolbar), findViewById<FixedScrollView>(R.id.scroll_view))
        )
        findViewById<FixedScrollView>(R.id.scroll_view).setOnTouchListener(ViewTouchDispatcher(this, 5))

        // Copies one field of the selected set into every set. It copies the weight value when
        // state.selected is true, as onSetFocused records, and the amount when it is false, as
        // onSetSelected records. For example, amounts 10, 8 and 6 with index 0 and selected false
        // become 10, 10 and 10. With no selection state nothing happens; with an index past the
        // list only the re-render runs.
        findViewById<BrandAwareTextView>(R.id.apply_to_all_sets_button).setOnDebouncedClickListener {
            val state = presenter.setSelectionState
            if (state != null) {
                val sets = presenter.activityEditableData.sets
                val isWeightSelected = state.selected
                val selectedSet = sets.getOrNull(state.index)
                if (selectedSet != null) {
                    for (set in sets) {
                        if (isWeightSelected) {
                            set.weight.value = selectedSet.weight.value
                            continue
                        }
                        set.amount = selectedSet.amount
                    }
                }
                // Re-renders so the rows show the copied values.
                presenter.view.showActivityDetails(presenter.activityEditableData)
            }
        }

        val noteCallback = object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // The EditText's tag holds the line count from the previous change, and is 0
                    // before the first change.
                    val lastLineCount = (findViewById<EditText>(R.id.note_text).tag as? Int) ?: 0

                    // Re-scroll when the note grows or shrinks by a line
                    val newLineCount = it.lines().size
                    if (lastLineCount != newLineCount) {
                        scrollToPersonalNote(keyboardHelper.keyboardHeight)
                    }

                    // Stores the count for the next change; typing Enter after "abc" makes lines()
                    // return 2 instead of 1, which triggers the scroll above.
                    findViewById<EditText>(R.id.note_text).tag = newLineCount
                    setNoteCharacterCount(it.length)

                    // The single note field writes to personalNote when that flag is set and
                    // otherwise to workoutNote; with neither flag set, the text stays only in the
                    // view.
                    val note = it.toString()
                    val data = presenter.activityEditableData
                    val flowConfig = data.flowConfig
                    if (flowConfig.showPersonalNote) {
                        data.personalNote = note
                    } else if (flowConfig.showWorkoutNote) {
                        data.workoutNote = note
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        findViewById<EditText>(R.id.note_text).addTextChangedListener(noteCallback)

        findViewById<EditText>(R.id.note_text).onFocusChangeListener = EditorFocusChangeListener(this, 0)

        // When the keyboard is already up, the scroll is done here directly; otherwise the
        // keyboard is opened, and the NOTE branch of onKeyboardShown scrolls once the helper
        // reports the keyboard.
        findViewById<ConstraintLayout>(R.id.note_container).setOnDebouncedClickListener {
            inputFieldType = InputFieldType.NOTE

            if (keyboardHelper.isKeyboardVisible) {
                findViewById<EditText>(R.id.note_text).requestFocus()
                scrollToPersonalNote(keyboardHelper.keyboardHeight)
            } else {
                findViewById<EditText>(R.id.note_text).requestFocus()
                softKeyboardController.show(findViewById<EditText>(R.id.note_text))
            }
        }

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<ConstraintLayout>(R.id.screen_container))

        // presenter.view is assigned before the presenter is asked to do anything, because the
        // rest of onCreate and every handler route calls through it.
        presenter.view = this
        presenter.activityEditableData = activityEditableData

        val definitionInfo = activityEditableData.definitionInfo
        // Records whether a personal note existed at launch; finish compares against this to send
        // the note-added event only when a note was added during this visit.
        presenter.hadPersonalNote = !activityEditableData.personalNote.isNullOrEmpty()

        loadActivityImage(definitionInfo.selectedAvatarThumb)

        setName(definitionInfo.name)
        setDifficulty(definitionInfo.difficulty)

        // For cardio entries, renderActivity fills the fields and installs their listener;
        // distance and speed inputs appear only when the definition has distance, and the calorie
        // input always appears for cardio.
        if (definitionInfo.isTypeCardio) {
            showCardioEditor()
            renderActivity(presenter.activityEditableData)

            if (definitionInfo.hasDistance) {
                showDistanceInput()
                showSpeedInput()
            }

            showCaloriesInput()
        }

        // The cardio and strength checks are independent, so a definition flagged both ways would
        // show both editors. Strength entries first get the slider listener, then the slider and
        // the amount label follow isTimeBased, the rows are built, and the presenter decides
        // whether the add button shows.
        if (definitionInfo.isTypeStrength) {
            showStrengthEditor()
            bindStrengthEditor(presenter.activityEditableData)
            setInitialSliderType(presenter.activityEditableData.isTimeBased)
            updateAmountLabel(presenter.activityEditableData.isTimeBased)
            showActivityDetails(presenter.activityEditableData)
            presenter.updateAddButtonVisibility()
        }

        // The warning shows only when every set has a weight and the timestamp is after today; a
        // null timestamp gives null, not true, so it skips the warning.
        if (presenter.activityEditableData.allSetsHaveWeight() &&
            presenter.activityEditableData.flowConfig.timestamp?.isAfterToday() == true
        ) {
            showWeightCalculatedWarning()
        }

        val workoutNoteData = presenter.activityEditableData
        // Captured before showTitle because setText fires the note watcher, which writes into
        // personalNote whenever showPersonalNote is set; showNote then restores the value that was
        // there at launch.
        val initialPersonalNote = workoutNoteData.personalNote
        if (workoutNoteData.flowConfig.showWorkoutNote) {
            presenter.view.showTitle(workoutNoteData.workoutNote ?: "")
        }

        val personalNoteData = presenter.activityEditableData
        if (personalNoteData.flowConfig.showPersonalNote) {
            presenter.view.showNote(initialPersonalNote ?: "")
        }

        // Reopens the field the caller asked for; TIME and NOTE both focus the note, and null or
        // any other value does nothing.
        when (presenter.view.preSelectedInputField) {
            InputFieldType.SET -> presenter.view.selectSet(presenter.view.preSelectedSetPosition)
            InputFieldType.REST -> presenter.view.showRestSelection(presenter.view.preSelectedSetPosition)
            InputFieldType.TIME -> presenter.view.selectPersonalNote()
            InputFieldType.NOTE -> presenter.view.selectPersonalNote()
            InputFieldType.DURATION -> {
                // With HOUR_THRESHOLD at 1, a duration of 1 h 5 min focuses the hours field, while
                // 45 min focuses the minutes field.
                if (presenter.activityEditableData.duration.hours >= HOUR_THRESHOLD) {
                    presenter.view.selectHours()
                } else {
                    presenter.view.selectMinutes()
                }
            }
            InputFieldType.DISTANCE -> presenter.view.selectDistance()
            InputFieldType.SPEED -> presenter.view.selectSpeed()
            else -> {}
        }
    }

    /**
     * Sends a screen event on every resume, tagged with the definition's remote id and "strength"
     * or "cardio"; any definition that is not strength is reported as cardio.
     */
    override fun onResume() {
        super.onResume()
        val contentId = presenter.activityEditableData.definitionInfo.remoteId.toString()
        val viewMode = if (presenter.activityEditableData.definitionInfo.isTypeStrength) "strength" else "cardio"
        val parameters = AnalyticsParameterBuilder()
        parameters.addParameter(AnalyticsParameterEvent.CONTENT_ID, contentId)
        parameters.addParameter(AnalyticsParameterEvent.VIEW_MODE, viewMode)
        presenter.analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.ACTIVITY_EDITOR, parameters)
    }

    /**
     * Requests the 180 by 180 thumbnail path, resized to thumb size, with the default activity
     * drawable as placeholder.
     */
    fun loadActivityImage(imageUrl: String?) {
        imageLoader.loadThumbnail(
            imageUrl,
            ImageQualityPath.ACTIVITY_THUMB_180_180
        ).resizeToThumbSize().placeholder(R.drawable.ic_activity_default).into(findViewById<ImageView>(R.id.image))
    }

    /**
     * Installs the strength editor's listener and, for definitions without weights, collapses the
     * weight layout.
     */
    fun bindStrengthEditor(editableData: ActivityEditableData) {
        val strengthEditorView = findViewById<StrengthEditorView>(R.id.strength_editor_view)
        val listener = object : StrengthEditorView.Listener {
            override fun onSliderPrevious() {
                isSliderDragging = true
            }

            override fun onSliderNext() {
                isSliderDragging = false
            }

            // The new set starts from a copy of the last one, so it repeats that set's values.
            // After the add, the rows are re-rendered, the last row is selected (which focuses its
            // field and opens the keyboard), and the presenter re-checks the add button. The cast
            // requires sets to be a mutable list at runtime.
            override fun onAddSetClicked() {
                // Copy the last set, or start with a default set when there is none
                val newSet = presenter.activityEditableData.sets.lastOrNull()?.copy()
                    ?: StrengthSet(12, Weight(0.0f, presenter.userDetails.preferredWeightUnit()), SetType.REPS, 30)
                (presenter.activityEditableData.sets as MutableList<StrengthSet>).add(newSet)
                presenter.view.showActivityDetails(presenter.activityEditableData)
                // max keeps the index at 0 for an empty list, though the list holds at least the
                // set just added.
                val lastPosition = max(0, presenter.activityEditableData.sets.size - 1)
                presenter.view.selectSet(lastPosition)
                presenter.updateAddButtonVisibility()
            }

            // position is treated as an index into SetType.values(), so the slider's order must
            // match the enum's order, and an out-of-range position throws. A real change is
            // written to the data and to every set, and the amount label switches to time when the
            // type is SECONDS.
            override fun onSliderTypeChanged(position: Int) {
                val type = SetType.values()[position]
                val data = presenter.activityEditableData
                if (type != data.setType) {
                    data.setType = type
                    for (set in presenter.activityEditableData.sets) {
                        set.type = type
                    }
                    presenter.view.showActivityDetails(presenter.activityEditableData)
                    presenter.view.updateAmountLabel(type == SetType.SECONDS)
                }
            }
        }
        strengthEditorView.listener = listener

        if (!editableData.definitionInfo.usesWeights) {
            hideWeightsInput(strengthEditorView)
        }
    }

    /**
     * Clears the amount label's side margins and moves the middle guideline to 100 percent, so
     * views laid out against that guideline take the editor's full width.
     */
    private fun hideWeightsInput(strengthEditorView: StrengthEditorView) {
        val setAmountLabelParams = strengthEditorView.findViewById<TextView>(R.id.set_amount_label).layoutParams as ConstraintLayout.LayoutParams
        setAmountLabelParams.marginStart = 0
        setAmountLabelParams.marginEnd = 0
        strengthEditorView.findViewById<Guideline>(R.id.middle).setGuidelinePercent(1.00f)
    }

    /**
     * Measures how far the row sits above the scroll view's top, less a keyline, and how far its
     * bottom sits below the space left by the keyboard and the apply-to-all bar, then hands both
     * to scrollToOffset. It returns early when no row exists at position.
     */
    fun scrollToSet(position: Int, keyboardHeight: Int, smooth: Boolean) {
        val setView = findViewById<StrengthEditorView>(R.id.strength_editor_view).getSetsContainer().getChildAt(position) ?: return
        val topOffset = (setView.getScreenY() - resources.getDimension(R.dimen.keyline1)).roundToInt() -
            findViewById<FixedScrollView>(R.id.scroll_view).top

        val setCount = activityEditableData.sets.size
        // For the last row while fewer than MAX_SETS sets exist, the add-set button below it is
        // kept in view as well, so its bottom is used instead of the row's.
        val buttonOffset = if (position == setCount - 1 && setCount < MAX_SETS) {
            findViewById<StrengthEditorView>(R.id.strength_editor_view).getAddSetButton().getScreenY() +
                findViewById<StrengthEditorView>(R.id.strength_editor_view).getAddSetButton().height
        } else {
            setView.getScreenY() + setView.height
        }

        // Example: a keyboardHeight of 700, a bar of 56 px and a bottom at 800 give -156, which
        // scrolls down by 156 px.
        val bottomOffset = keyboardHeight - resources.getDimension(R.dimen.apply_to_all_sets_height).roundToInt() - buttonOffset

        scrollToOffset(topOffset, bottomOffset, smooth)
    }

    override fun updateAmountLabel(isTimeBased: Boolean) {
        findViewById<StrengthEditorView>(R.id.strength_editor_view).setAmountLabel(isTimeBased)
    }

    fun setInitialSliderType(isTimeBased: Boolean) {
        findViewById<StrengthEditorView>(R.id.strength_editor_view).setInitialSliderType(isTimeBased)
    }

    override fun showAddSetButton() {
        findViewById<StrengthEditorView>(R.id.strength_editor_view).findViewById<ConstraintLayout>(R.id.add_set_button).setVisible()
    }

    override fun hideAddSetButton() {
        findViewById<StrengthEditorView>(R.id.strength_editor_view).findViewById<ConstraintLayout>(R.id.add_set_button).setGone()
    }

    override fun selectSpeed() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).selectSpeed()
    }

    override fun selectDistance() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).selectDistance()
    }

    override fun selectHours() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).selectHours()
    }

    override fun selectMinutes() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).selectMinutes()
    }

    fun showCardioEditor() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).setVisible()
    }

    fun showStrengthEditor() {
        findViewById<StrengthEditorView>(R.id.strength_editor_view).setVisible()
    }

    fun setDifficulty(difficulty: Difficulty) {
        findViewById<TextView>(R.id.level).text = resources.getString(difficulty.titleResId)
    }

    fun setName(nameText: String) {
        findViewById<TextView>(R.id.name).text = nameText
    }

    /**
     * A negative bottom takes priority and scrolls down by that amount; otherwise a negative top
     * scrolls up, clamped at 0. For example, scrollY 100 with bottom -30 targets 130, and scrollY
     * 10 with top -20 targets 0. When both offsets are zero or more, nothing scrolls and the tag
     * is cleared, so onKeyboardHidden has nothing to restore.
     */
    fun scrollToOffset(top: Int, bottom: Int, smooth: Boolean) {
        val scrollTo = when {
            bottom < 0 -> {
                findViewById<FixedScrollView>(R.id.scroll_view).scrollY + abs(bottom)
            }
            top < 0 -> {
                max(0, findViewById<FixedScrollView>(R.id.scroll_view).scrollY - abs(top))
            }
            else -> {
                -1
            }
        }

        if (scrollTo >= 0) {
            // Remember the original offset so it can be restored when the keyboard hides
            findViewById<FixedScrollView>(R.id.scroll_view).tag = findViewById<FixedScrollView>(R.id.scroll_view).scrollY
            // Focus changes while the keyboard is open scroll smoothly; the set scroll made from
            // onKeyboardShown jumps directly.
            if (smooth) {
                findViewById<FixedScrollView>(R.id.scroll_view).smoothScrollTo(0, scrollTo)
            } else {
                findViewById<FixedScrollView>(R.id.scroll_view).scrollTo(0, scrollTo)
            }
        } else {
            findViewById<FixedScrollView>(R.id.scroll_view).tag = null
        }
    }

    /**
     * Gives the note box a 40 dp minimum height, then scrolls so its top sits a keyline below the
     * scroll view's top and its bottom stays above keyboardHeight; onKeyboardHidden sets the
     * minimum back to 0.
     */
    fun scrollToPersonalNote(keyboardHeight: Int) {
        findViewById<ConstraintLayout>(R.id.note_container).minHeight = 40.dpToPx(this)
        val personalNote = findViewById<ConstraintLayout>(R.id.note_container)
        val screenY = personalNote.getScreenY()
        val topOffset = screenY - resources.getDimension(R.dimen.keyline1).roundToInt()
        val bottomOffset = personalNote.height + screenY
        scrollToOffset(topOffset - findViewById<FixedScrollView>(R.id.scroll_view).top, keyboardHeight - bottomOffset, true)
    }

    /**
     * Uses the root container's window token and does nothing if the container is not found.
     */
    override fun hideKeyboard() {
        findViewById<ConstraintLayout>(R.id.screen_container)?.let {
            softKeyboardController.hide(it.windowToken)
        }
    }

    /**
     * Every finish() call goes through here. It sends the note-added event only when there was no
     * personal note at launch and there is one now, then clears the cardio focus and ends through
     * finishWithResult.
     */
    override fun finish() {
        if (!presenter.hadPersonalNote) {
            if (!presenter.activityEditableData.personalNote.isNullOrEmpty()) {
                presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_PERSONAL_NOTE_ADDED, AnalyticsParameterBuilder())
            }
        }
        presenter.view.clearInputFocus()
        presenter.view.finishWithResult()
    }

    /**
     * Shares the single note box with showTitle and differs only in the title text; setText passes
     * through the note watcher.
     */
    override fun showNote(note: String) {
        setNoteCharacterCount(note.length)

        findViewById<TextView>(R.id.note_title).setText(R.string.personal_note_title)
        findViewById<EditText>(R.id.note_text).setText(note)

        findViewById<ConstraintLayout>(R.id.note_container).setVisible()
    }

    /**
     * Workout-note variant of showNote, using the same EditText and counter.
     */
    override fun showTitle(title: String) {
        setNoteCharacterCount(title.length)

        findViewById<TextView>(R.id.note_title).setText(R.string.workout_note_title)
        findViewById<EditText>(R.id.note_text).setText(title)

        findViewById<ConstraintLayout>(R.id.note_container).setVisible()
    }

    /**
     * Shows text such as "37 / 200", with MAX_NOTE_LENGTH as the fixed right-hand number.
     */
    fun setNoteCharacterCount(characterCount: Int) {
        findViewById<TextView>(R.id.note_character_counter).text = "$characterCount / $MAX_NOTE_LENGTH"
    }

    /**
     * Sets a neutral colour and the future-weight explanation, then refreshes the label.
     */
    fun showWeightCalculatedWarning() {
        findViewById<StatusLabelWidget>(R.id.status_label).apply {
            setStatusColor(StatusLabelWidget.StatusColor.NEUTRAL)
            labelText = resources.getString(R.string.weight_calculated_future_explanation)
            refresh()
        }
    }

    // Cardio
    override fun renderActivity(activity: ActivityEditableData) {
        // Fills every cardio field from the data and installs a new listener on each call; the
        // handlers call this method again after each change so that derived values show. The
        // handlers work on presenter.activityEditableData, not on the activity argument.
        val cardioEditorView = findViewById<CardioEditorView>(R.id.cardio_editor_view)
        val cardioListener = object : CardioEditorView.Listener {
            override fun onDurationChanged(newDuration: Duration) {
                val data = presenter.activityEditableData
                data.duration = newDuration
                // Energy is re-estimated from the updated data first, and velocity is recalculated
                // only when the definition has distance.
                presenter.updateEnergy(presenter.activityCalorieCalculator.estimateCalories(data))
                if (presenter.activityEditableData.definitionInfo.hasDistance) {
                    presenter.recalculateVelocity()
                }
                presenter.view.renderActivity(presenter.activityEditableData)
            }

            // Distance is capped at 120 in its current unit, so 150 is stored as 120; velocity is
            // recalculated after the render.
            override fun onDistanceChanged(newDistance: Float) {
                val data = presenter.activityEditableData
                val distance = min(newDistance, 120.0f)
                val unit = presenter.activityEditableData.distance.unit
                data.distance = Distance(distance, unit)
                presenter.view.renderActivity(presenter.activityEditableData)
                presenter.recalculateVelocity()
            }

            // Speed is capped at 80 and keeps the stored unit. Distance then becomes speed / 3600
            // × total seconds, capped at 120; for example, 12 over 1800 s gives 6.0. The view
            // renders once after each write.
            override fun onSpeedChanged(newSpeedInKph: Float) {
                val data = presenter.activityEditableData
                val speed = min(newSpeedInKph, 80.0f)
                val speedUnit = presenter.activityEditableData.speed.unit
                data.speed = Velocity(speed, speedUnit)
                presenter.view.renderActivity(presenter.activityEditableData)

                // Derive the distance from the new speed and the current duration
                val speedData = presenter.activityEditableData
                val distance = min(speedData.speed.value / 3600 * speedData.duration.getTotalSeconds(), 120.0f)
                val distanceData = presenter.activityEditableData
                val distanceUnit = distanceData.distance.unit
                distanceData.distance = Distance(distance, distanceUnit)
                presenter.view.renderActivity(presenter.activityEditableData)
            }

            // Marks duration as the active field; onKeyboardShown has no DURATION branch, so no
            // scroll follows from this.
            override fun onDurationEditStarted() {
                inputFieldType = InputFieldType.DURATION
            }

            // The -1 makes showRestSelection edit the activity-level rest rather than a set's
            // rest.
            override fun onRestClicked() {
                showRestSelection(-1)
            }

            override fun onCaloriesChanged(calories: Int) {
                presenter.updateEnergy(calories)
            }
        }

        // Inside run, data, listener and the time fields belong to the cardio view, and
        // findViewById searches that view's children.
        cardioEditorView.run {
            data = activity
            listener = cardioListener
            // Each part is clamped to its clock range, so 75 seconds shows as 59 and 30 hours as
            // 23. setTextKeepState keeps the cursor and selection of a field that is being edited.
            seconds = min(activity.duration.seconds, 59)
            minutes = min(data.duration.minutes, 59)
            hours = min(data.duration.hours, 23)
            findViewById<AppCompatEditText>(R.id.seconds_text).setTextKeepState(seconds.toString())
            findViewById<AppCompatEditText>(R.id.minutes_text).setTextKeepState(minutes.toString())
            findViewById<AppCompatEditText>(R.id.hours_text).setTextKeepState(hours.toString())
            findViewById<TextView>(R.id.rest_value).text =
                resources.getString(R.string.rest_as_unit, data.restPeriodAfterExercise)
            findViewById<TextView>(R.id.distance_input_label).setText(data.distance.unit.nameResId)
            findViewById<AppCompatEditText>(R.id.distance_input_text).setText(data.distance.value.toString())
            findViewById<TextView>(R.id.speed_input_label).setText(data.speed.unit.nameResId)
            findViewById<AppCompatEditText>(R.id.speed_input_text).setText(data.speed.value.toString())
            // A missing kcal value shows as 0.
            findViewById<AppCompatEditText>(R.id.calories_input_text).setText((data.kcal?.value ?: 0).toString())
        }
    }

    /**
     * Only the six cardio inputs lose focus; strength rows and the note field are left as they
     * are.
     */
    override fun clearInputFocus() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).run {
            findViewById<AppCompatEditText>(R.id.hours_text).clearFocus()
            findViewById<AppCompatEditText>(R.id.minutes_text).clearFocus()
            findViewById<AppCompatEditText>(R.id.seconds_text).clearFocus()
            findViewById<AppCompatEditText>(R.id.distance_input_text).clearFocus()
            findViewById<AppCompatEditText>(R.id.speed_input_text).clearFocus()
            findViewById<AppCompatEditText>(R.id.calories_input_text).clearFocus()
        }
    }

    /**
     * Each cardio input consists of four views shown together: the title label, the text field,
     * its background and the unit label.
     */
    fun showCaloriesInput() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).run {
            findViewById<TextView>(R.id.calories_label).setVisible()
            findViewById<AppCompatEditText>(R.id.calories_input_text).setVisible()
            findViewById<ImageView>(R.id.calories_input_background).setVisible()
            findViewById<TextView>(R.id.calories_input_label).setVisible()
        }
    }

    override fun showDistanceInput() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).run {
            findViewById<TextView>(R.id.distance_label).setVisible()
            findViewById<AppCompatEditText>(R.id.distance_input_text).setVisible()
            findViewById<ImageView>(R.id.distance_input_background).setVisible()
            findViewById<TextView>(R.id.distance_input_label).setVisible()
        }
    }

    override fun showSpeedInput() {
        findViewById<CardioEditorView>(R.id.cardio_editor_view).run {
            findViewById<TextView>(R.id.speed_label).setVisible()
            findViewById<AppCompatEditText>(R.id.speed_input_text).setVisible()
            findViewById<ImageView>(R.id.speed_input_background).setVisible()
            findViewById<TextView>(R.id.speed_input_label).setVisible()
        }
    }

    /**
     * Runs in lifecycleScope after noteFocusDelayMs, so the work is cancelled if the activity is
     * destroyed during the wait; the cursor moves to the end of the existing note before the
     * keyboard opens.
     */
    override fun selectPersonalNote() {
        lifecycleScope.launch {
            delay(noteFocusDelayMs)
            inputFieldType = InputFieldType.NOTE
            findViewById<EditText>(R.id.note_text)?.requestFocus()
            findViewById<EditText>(R.id.note_text)?.setSelection(findViewById<EditText>(R.id.note_text).text.length)
            softKeyboardController.show(findViewById<EditText>(R.id.note_text))
        }
    }

    /**
     * A position of 0 or more edits that set's rest, read from its order field, and enables the
     * apply-to-all option; a negative position loads the activity's rest period, or 0 when it is
     * null.
     */
    override fun showRestSelection(position: Int) {
        // Stored so onRestSelected knows which set to update.
        selectedSetPosition = position
        if (position >= 0) {
            restSelectionSheet.restSeconds = activityEditableData.sets[position].order
            restSelectionSheet.showApplyToAll = true
        } else {
            restSelectionSheet.restSeconds = activityEditableData.restPeriodAfterExercise ?: 0
        }
        restSelectionSheet.showInBottomSheet(findViewById<ConstraintLayout>(R.id.screen_container))
    }

    /**
     * When no row exists at position, such as -1 or an index past the last row, focus stays as it
     * is.
     */
    override fun selectSet(position: Int) {
        val setsContainer = findViewById<StrengthEditorView>(R.id.strength_editor_view)
            .findViewById<ActivityEditorStrengthView>(R.id.sets_container)
        // Once the rows are laid out, the amount field of the set gets focus with its text
        // selected and the keyboard opens.
        setsContainer.post {
            setsContainer.getChildAt(position)?.findViewById<EditText>(R.id.set_value_input)?.let {
                it.requestFocus()
                it.selectAll()
                softKeyboardController.show(it)
            }
        }
    }

    /**
     * Rebinds the set rows to activity and installs a new row listener on each call. Most handlers
     * read presenter.activityEditableData, while onNextSetRequested uses the size of the list
     * passed in here.
     */
    override fun showActivityDetails(activity: ActivityEditableData) {
        val strengthEditorView = findViewById<StrengthEditorView>(R.id.strength_editor_view)
        val setListener = object : ActivityEditorStrengthView.Listener {
            // Positions outside the list are ignored.
            override fun onRepsChanged(position: Int, reps: Int) {
                if (position >= 0 && position < presenter.activityEditableData.sets.size) {
                    presenter.activityEditableData.sets[position].amount = reps
                }
            }

            // Records selected = true, which makes apply-to-all copy weights. If the keyboard is
            // already up it scrolls now; otherwise the SET branch of onKeyboardShown scrolls.
            override fun onSetFocused(position: Int) {
                inputFieldType = InputFieldType.SET
                selectedSetPosition = position
                presenter.setSelectionState = ActivityEditorPresenter.SetSelectionState(position, true)
                if (keyboardHelper.isKeyboardVisible) {
                    scrollToSet(position, keyboardHelper.keyboardHeight, true)
                }
            }

            // Moves to the next row's field, or closes the keyboard after the last row; with 3
            // sets, position 2 hides the keyboard.
            override fun onNextSetRequested(position: Int) {
                val nextPosition = position + 1
                if (nextPosition < activity.sets.size) {
                    selectSet(nextPosition)
                } else {
                    hideKeyboard()
                }
            }

            override fun onRestClicked(position: Int) {
                selectedSetPosition = position
                presenter.view.showRestSelection(position)
            }

            // Records selected = false, which makes apply-to-all copy amounts; the scroll follows
            // the same rule as onSetFocused.
            override fun onSetSelected(position: Int) {
                inputFieldType = InputFieldType.SET
                selectedSetPosition = position
                presenter.setSelectionState = ActivityEditorPresenter.SetSelectionState(position, false)
                if (keyboardHelper.isKeyboardVisible) {
                    scrollToSet(position, keyboardHelper.keyboardHeight, true)
                }
            }

            // The removal happens first, so setCount is the new size. With 5 sets: selected 3 and
            // remove 1 gives 2; selected 3 and remove 3 gives 3, which is now the following set;
            // selected 4 and remove 4 gives min(4, 3) = 3; remove 4 while 2 is selected leaves 2.
            // Emptying the list gives min(0, -1) = -1, and selectSet finds no row.
            override fun onSetRemoved(index: Int) {
                (presenter.activityEditableData.sets as MutableList<StrengthSet>).removeAt(index)
                val setCount = presenter.activityEditableData.sets.size
                val state = presenter.setSelectionState
                if (state != null) {
                    // Keep the selection on the same set after the removal
                    var selectedPosition = state.index
                    if (index < selectedPosition) {
                        selectedPosition--
                    } else if (index <= selectedPosition) {
                        selectedPosition = min(selectedPosition, setCount - 1)
                    }
                    presenter.view.selectSet(selectedPosition)
                }
                // selectSet only posts its focus, so the focus runs after these rows are rebound.
                presenter.view.showActivityDetails(presenter.activityEditableData)
                // Dropping below MAX_SETS (5) brings the add button back.
                if (setCount < MAX_SETS) {
                    presenter.view.showAddSetButton()
                }
            }

            override fun onWeightChanged(position: Int, weight: Weight) {
                if (position >= 0 && position < presenter.activityEditableData.sets.size) {
                    val set = presenter.activityEditableData.sets[position]
                    set.weight = weight
                }
            }
        }

        val setsContainer = strengthEditorView.findViewById<ActivityEditorStrengthView>(R.id.sets_container)
        // Data and listener are set on the container before any row is created, because new rows
        // take both from the container.
        setsContainer.data = activity
        setsContainer.listener = setListener
        // Existing row views are rebound in place and new ones are appended only for extra sets.
        // Rows beyond the set count are removed afterwards, in the posted step below.
        activity.sets.forEachIndexed { index, _ ->
            if (index < setsContainer.childCount) {
                (setsContainer.getChildAt(index) as StrengthSetRowView).bind(index)
            } else {
                val data = setsContainer.data
                setsContainer.addView(
                    StrengthSetRowView(setsContainer.context, index, data.sets, data.isWeightsEditable, setsContainer.listener)
                )
            }
        }
        // Rows left over from removed sets are dropped once the rebinding is done.
        setsContainer.post {
            // Runs after the rebinding, trimming rows from the end until one row remains per set.
            while (setsContainer.childCount > setsContainer.data.sets.size) {
                setsContainer.removeViewAt(setsContainer.childCount - 1)
            }
        }
    }

    override fun finishWithResult() {
        // Replies with RESULT_OK and the launching intent; super.finish is used because this
        // class's own finish would call back into this method.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * NOTE hides the apply-to-all bar and scrolls to the note. SET shows the bar and jumps to the
     * selected row when one is selected. Any other field, including DURATION, leaves the layout as
     * it is.
     */
    override fun onKeyboardShown(keyboardHeight: Int) {
        when (inputFieldType) {
            InputFieldType.NOTE -> {
                findViewById<FrameLayout>(R.id.apply_to_all_sets_container).setGone()
                scrollToPersonalNote(keyboardHeight)
            }
            InputFieldType.SET -> {
                if (selectedSetPosition >= 0) {
                    findViewById<FrameLayout>(R.id.apply_to_all_sets_container).setVisible()
                    scrollToSet(selectedSetPosition, keyboardHeight, false)
                }
            }
            else -> {}
        }
    }

    /**
     * Scrolls back to the offset saved by scrollToOffset, but only upward: if the view now sits
     * above that offset, nothing moves. Focus then moves to the root container, and the apply bar
     * and the note's extra height are removed.
     */
    override fun onKeyboardHidden() {
        (findViewById<FixedScrollView>(R.id.scroll_view).tag as? Int)?.let { offset ->
            if (offset < findViewById<FixedScrollView>(R.id.scroll_view).scrollY) {
                findViewById<FixedScrollView>(R.id.scroll_view).smoothScrollTo(0, offset)
            }
        }

        findViewById<ConstraintLayout>(R.id.screen_container)?.requestFocus()
        findViewById<FrameLayout>(R.id.apply_to_all_sets_container).setGone()
        findViewById<ConstraintLayout>(R.id.note_container).minHeight = 0
    }

    /**
     * Writes the same rest into every set's order field, logs the rest-modify event, re-renders
     * and closes the sheet.
     */
    override fun onRestAppliedToAllSets(restSeconds: Int) {
        presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_REST_MODIFY, AnalyticsParameterBuilder())
        for (set in presenter.activityEditableData.sets) {
            set.order = restSeconds
        }
        presenter.view.showActivityDetails(presenter.activityEditableData)
        restSelectionSheet.dismiss()
    }

    /**
     * Cardio entries store the pick as the activity rest; strength entries write it to the set at
     * selectedSetPosition, which showRestSelection or onRestClicked set beforehand.
     */
    override fun onRestSelected(restSeconds: Int) {
        val position = selectedSetPosition
        presenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_ACTIVITY_REST_MODIFY, AnalyticsParameterBuilder())
        if (presenter.activityEditableData.definitionInfo.isTypeCardio) {
            presenter.activityEditableData.restPeriodAfterExercise = restSeconds
            presenter.view.renderActivity(presenter.activityEditableData)
        } else {
            presenter.activityEditableData.sets[position].order = restSeconds
            presenter.view.showActivityDetails(presenter.activityEditableData)
        }
        restSelectionSheet.dismiss()
    }

    companion object {
        /**
         * Below this count, scrollToSet and onSetRemoved treat the add-set button as present.
         */
        private const val MAX_SETS = 5
        /**
         * Shown as the right-hand number of the note counter.
         */
        private const val MAX_NOTE_LENGTH = 200
        private const val HOUR_THRESHOLD = 1
        /**
         * Extra keys shared by createIntent and the lazy properties that read them.
         */
        private const val EXTRA_EDITABLE_DATA = "extra_editable_data"
        private const val EXTRA_SELECTED_SET_POSITION = "extra_selected_set_position"
        private const val EXTRA_SELECTED_INPUT_FIELD = "extra_selected_input_field"

        /**
         * Builds the launch intent; the data and the field type go in as Serializable values,
         * matching the getSerializableExtra reads above. position is used only for the SET and
         * REST fields and is ignored for the others.
         */
        fun createIntent(
            context: Context,
            selectedInputFieldType: InputFieldType,
            position: Int,
            editableData: ActivityEditableData
        ) = Intent(context, ActivityEditorActivity::class.java)
            .putExtra(EXTRA_SELECTED_INPUT_FIELD, selectedInputFieldType)
            .putExtra(EXTRA_SELECTED_SET_POSITION, position)
            .putExtra(EXTRA_EDITABLE_DATA, editableData)
    }
}

/*
 * Shows one activity through ActivityDetailPresenter. The intent carries the local id, the remote
 * id and the flow config, which the presenter reads through the View properties once attachView
 * has run. The presenter fills the screen through showActivityDetails, showEquipment and
 * showHistory, and asks for the editor through openEditor or showInputFieldDialog. Every path
 * starts ActivityEditorActivity under REQUEST_EDITOR, and an OK result is passed on to the caller
 * before the data is loaded again.
 */
package velrato.android.aldeno.presentation.screen.activity.detail.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.ui.activity.presentation.screen.activity.detail.model.ActivityDetailInteractor
import velrato.android.ui.activity.presentation.screen.activity.detail.presenter.ActivityDetailPresenter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailEquipmentAdapter
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.StrengthSetCollectionView
import velrato.android.ui.activity.presentation.screen.activity.editor.presenter.ActivityEditorPresenter
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.activity.editor.view.ActivityEditorActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The detail of one activity: its sets or cardio data, notes, planned day, history and equipment.
 * Taps open the editor on the tapped field; the data is reloaded when the editor returns.
 */
class ActivityDetailActivity : BaseActivity(), ActivityDetailPresenter.View {

    @Inject
    lateinit var presenter: ActivityDetailPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var equipmentAdapter: ActivityDetailEquipmentAdapter

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * A missing extra gives 0, so an intent built without createIntent reads as id 0.
     */
    override val activityLocalId: Long
        get() = intent.getLongExtra(EXTRA_ACTIVITY_LOCAL_ID, 0L)

    override val activityRemoteId: Long
        get() = intent.getLongExtra(EXTRA_ACTIVITY_REMOTE_ID, 0L)

    /**
     * The cast throws when the extra is missing, so every intent that starts this screen must
     * carry a flow config.
     */
    override val flowConfig: ActivityFlowConfig
        get() = intent.getSerializableExtra(EXTRA_ACTIVITY_FLOW_CONFIG) as ActivityFlowConfig

    /**
     * Cardio taps carry no position, so they go through presenter.inputField, while strength taps
     * open the editor here at the tapped set.
     */
    val cardioListener = object : CardioDataCollectionView.Listener {
        override fun onRestClicked() = presenter.inputField(ActivityEditorPresenter.InputFieldType.REST)
        override fun onDurationClicked() = presenter.inputField(ActivityEditorPresenter.InputFieldType.DURATION)
        override fun onDistanceClicked() = presenter.inputField(ActivityEditorPresenter.InputFieldType.DISTANCE)
        override fun onSpeedClicked() = presenter.inputField(ActivityEditorPresenter.InputFieldType.SPEED)
    }

    /**
     * Set and rest taps pass their position on to the editor. Adding a set goes through
     * presenter.proceedToEditor instead of opening the editor here.
     */
    val strengthListener = object : StrengthSetCollectionView.Listener {
        override fun onSetClicked(position: Int) = openEditorAt(ActivityEditorPresenter.InputFieldType.SET, position)
        override fun onRestClicked(position: Int) = openEditorAt(ActivityEditorPresenter.InputFieldType.REST, position)
        override fun onAddSetClicked() = presenter.proceedToEditor()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_activity_detail)
        // Injection follows setContentView and must come before the adapter and the presenter are
        // used below.
        Injector.activityComponent(this).injectActivityDetail(this)

        val toolbar = findViewById<BrandAwareToolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)

        findViewById<RecyclerView>(R.id.equipment_list).apply {
            // The equipment is shown as a grid two columns wide; equipmentAdapter has to be
            // injected by this point.
            layoutManager = GridLayoutManager(this@ActivityDetailActivity, 2)
            adapter = equipmentAdapter
        }

        // Each view gets its own listener instance, built from this activity and a distinct mode
        // number.
        findViewById<View>(R.id.edit_button).setOnClickListener(ActivityDetailClickListener(this, 0))
        findViewById<View>(R.id.workout_note_container).setOnClickListener(ActivityDetailClickListener(this, 1))
        findViewById<View>(R.id.personal_note_container).setOnClickListener(ActivityDetailClickListener(this, 2))
        findViewById<View>(R.id.planned_date).setOnClickListener(ActivityDetailClickListener(this, 4))

        // The presenter is attached last, once the toolbar, the list and the listeners are ready,
        // so whatever it shows finds the views set up.
        presenter.attachView(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only editor results that come back with RESULT_OK count; a cancelled editor leaves this
        // screen's result and its shown data untouched.
        if (requestCode == REQUEST_EDITOR && resultCode == RESULT_OK) {
            // The edited data goes on to the caller, which stores it (the workout editor under request 30).
            setResult(RESULT_OK, data)
            // The detail is fetched again through the presenter after the edit.
            presenter.loadData()
        }
    }

    override fun showLoading() {
        findViewById<View>(R.id.loading).setVisible()
    }

    override fun hideLoading() {
        findViewById<View>(R.id.loading).setGone()
    }

    override fun close() {
        finish()
    }

    override fun showActivityDetails(result: ActivityDetailInteractor.Result) {
        val data = result.editableData
        // The definition name serves both as the toolbar title and as the name on the page.
        findViewById<BrandAwareToolbar>(R.id.toolbar).title = result.definition.name
        findViewById<TextView>(R.id.name).text = result.definition.name
        // Only one data view is visible at a time, and the other is hidden so that a reloaded
        // screen never shows both. The fill is posted to the visible view's queue, so it runs
        // after this call returns rather than during it.
        if (data.definitionInfo.isTypeCardio) {
            findViewById<View>(R.id.strength_data_collection).setGone()
            findViewById<View>(R.id.cardio_data_collection).setVisible()
            findViewById<View>(R.id.cardio_data_collection).post(ActivityDetailDataRunnable(this, data, 0))
        } else {
            findViewById<View>(R.id.cardio_data_collection).setGone()
            findViewById<View>(R.id.strength_data_collection).setVisible()
            findViewById<View>(R.id.strength_data_collection).post(ActivityDetailDataRunnable(this, data, 1))
        }
        // Missing notes become empty text, which also clears text left from an earlier load.
        findViewById<TextView>(R.id.workout_note_text).text = data.workoutNote ?: ""
        findViewById<TextView>(R.id.personal_note_text).text = data.personalNote ?: ""
        val plannedFor = data.activity.plannedFor
        // A null planned day shows as empty text; otherwise DateFormatter formats it with the
        // _1_JAN_1970 pattern.
        findViewById<TextView>(R.id.planned_date).text =
            if (plannedFor != null) dateFormatter.formatLocalized(DateFormatter.DateFormat._1_JAN_1970, plannedFor) else ""
    }

    override fun showEquipment(result: ActivityDetailInteractor.Result) {
        // The adapter gets the whole new list at once, taken from the same result as the details.
        equipmentAdapter.submitList(result.equipmentItems)
    }

    override fun showHistory(activities: List<Activity>) {
        // The history view gets the presenter's current editable data together with the past
        // activities.
        findViewById<ActivityDetailHistoryView>(R.id.history_widget).bindHistory(presenter.activityEditableData, activities)
    }

    override fun openEditor(editableData: ActivityEditableData) {
        // A cardio activity opens the editor at DURATION and any other activity at SET, both at
        // position 0.
        val fieldType = if (editableData.definitionInfo.isTypeCardio) ActivityEditorPresenter.InputFieldType.DURATION
        else ActivityEditorPresenter.InputFieldType.SET
        startActivityForResult(ActivityEditorActivity.createIntent(this, fieldType, 0, editableData), REQUEST_EDITOR)
    }

    override fun showInputFieldDialog(inputFieldType: ActivityEditorPresenter.InputFieldType, editableData: ActivityEditableData) {
        // Position -1 is passed for a field the presenter asks for, unlike the 0 of openEditor and
        // the tapped position of openEditorAt.
        startActivityForResult(ActivityEditorActivity.createIntent(this, inputFieldType, -1, editableData), REQUEST_EDITOR)
    }

    /** The planned day is changed in the editor, which is opened on the notes. */
    override fun showDatePicker(date: Timestamp) {
        // Goes through presenter.inputField with NOTE, the same route the cardio fields take.
        presenter.inputField(ActivityEditorPresenter.InputFieldType.NOTE)
    }

    private fun openEditorAt(inputFieldType: ActivityEditorPresenter.InputFieldType, position: Int) {
        // Uses the presenter's current editable data, so the editor starts from what the screen
        // last loaded.
        startActivityForResult(ActivityEditorActivity.createIntent(this, inputFieldType, position, presenter.activityEditableData), REQUEST_EDITOR)
    }

    companion object {
        private const val EXTRA_ACTIVITY_LOCAL_ID = "extra_activity_local_id"
        private const val EXTRA_ACTIVITY_REMOTE_ID = "extra_activity_remote_id"
        private const val EXTRA_ACTIVITY_FLOW_CONFIG = "extra_activity_flow_config"
        /**
         * onActivityResult matches results on this code; results under other codes only reach
         * super.
         */
        private const val REQUEST_EDITOR = 32

        /**
         * Writes every extra that the View properties read, so an intent built elsewhere must use
         * the same keys to be read back.
         */
        fun createIntent(context: Context, activityLocalId: Long, activityRemoteId: Long, flowConfig: ActivityFlowConfig): Intent =
            Intent(context, ActivityDetailActivity::class.java)
                .putExtra(EXTRA_ACTIVITY_LOCAL_ID, activityLocalId)
                .putExtra(EXTRA_ACTIVITY_REMOTE_ID, activityRemoteId)
                .putExtra(EXTRA_ACTIVITY_FLOW_CONFIG, flowConfig)

        /** A scanned code names the activity by its remote id only. */
        fun buildQRDetailIntent(context: Context, activityLocalId: Long, activityRemoteId: Long, flowConfig: ActivityFlowConfig): Intent =
            createIntent(context, activityLocalId, activityRemoteId, flowConfig)
    }
}

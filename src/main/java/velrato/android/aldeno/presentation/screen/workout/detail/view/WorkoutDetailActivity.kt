/*
 * Shows one workout plan definition on a header-image screen, lists its activities through
 * WorkoutDetailAdapter, and offers schedule, edit, duplicate and delete actions. The injected
 * presenter drives the screen by calling the View methods here. These set the title, list items
 * and button text, and they set flags that onPrepareOptionsMenu reads after each
 * invalidateOptionsMenu. Injection must finish in onCreate before presenter.view is assigned;
 * onResume then subscribes and loads data, and onPause clears the presenter's subscriptions. The
 * plan id and selected date live in the intent extras and are carried through saved state so both
 * survive recreation.
 */
package velrato.android.aldeno.presentation.screen.workout.detail.view

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.user.UserWeight
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.applyTopInsets
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.fab.BrandAwareFab
import velrato.android.ui.activity.presentation.screen.workout.detail.model.WorkoutDetailActivityItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolderBuilder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.linked.LinkedActivitiesListItem
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryModifiedActivitiesData
import velrato.android.aldeno.presentation.screen.workout.detail.presenter.WorkoutDetailPresenter
import velrato.android.aldeno.presentation.widget.headerimageview.DimensionRatio
import velrato.android.aldeno.presentation.widget.headerimageview.HeaderImageViewActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class WorkoutDetailActivity :
    HeaderImageViewActivity(),
    WorkoutDetailPresenter.View, ActivityListItemViewHolderBuilder.OnItemClickedListener,
    LinkedActivitiesItemViewHolder.OnItemClickedListener<WorkoutDetailActivityItem, LinkedActivitiesListItem<WorkoutDetailActivityItem>> {

    /**
     * Filled by injectWorkoutDetailActivity in onCreate; reading it any earlier throws, because it
     * is lateinit.
     */
    @Inject
    lateinit var presenter: WorkoutDetailPresenter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var dateFormatter: DateFormatter

    /**
     * Created in setupViews, so setListItems throws if the presenter calls it before setupViews
     * has run.
     */
    lateinit var adapter: WorkoutDetailAdapter

    /**
     * Each of the three menu flags starts false and is only ever switched to true, by
     * showNoAccessWarning, refreshMenu and showLinkedButton respectively.
     */
    var editMenuEnabled = false

    var duplicateMenuEnabled = false

    var deleteMenuEnabled = false

    /**
     * Null until showLoading first runs; showProgress dismisses it but keeps the reference.
     */
    var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the next line, since presenter is lateinit and is only set by this
        // injection.
        Injector.get(this).injectWorkoutDetailActivity(this)
        presenter.view = this
    }

    /**
     * Read from the intent on every access and 0 when the extra is absent; onRestoreInstanceState
     * writes the saved value back into the intent so this keeps working after recreation.
     */
    override val planDefinitionLocalId: Long
        get() = intent.getLongExtra("extra_plan_definition_local_id", 0)

    override val dimensionRatio: DimensionRatio
        get() = DimensionRatio.FOUR_BY_THREE

    override fun initContent() {
        // The button layout has to be inflated before action_button can be looked up below.
        inflateButton(R.layout.workout_detail_button_layout)
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setOnDebouncedClickListener {
            presenter.onScheduleButtonClicked()
        }

        // Top insets go on the button container only for users who are not pro members.
        if (userDetails.isProMember.not()) {
            findViewById<ConstraintLayout>(R.id.button_container).applyTopInsets()
        }

        findViewById<BrandAwareFab>(R.id.fab_button).setOnDebouncedClickListener {
            presenter.onFabButtonClicked()
        }
    }

    override fun setupViews() {
        findViewById<RecyclerView>(R.id.list).apply {
            // The builder is given this activity, and the adapter gets this activity as its
            // linked-item click listener, so both kinds of row click come back to the two
            // onItemClicked methods.
            val viewHolderBuilder = ActivityListItemViewHolderBuilder<WorkoutDetailActivityItem>().apply {
                activity = this@WorkoutDetailActivity
            }
            // The this@ qualifier is needed inside apply, where a bare adapter or layoutManager
            // means the RecyclerView's own property; the field is stored so setListItems can reach
            // it.
            this@WorkoutDetailActivity.adapter = WorkoutDetailAdapter(viewHolderBuilder, this@WorkoutDetailActivity)
            layoutManager = LinearLayoutManager(this@WorkoutDetailActivity, LinearLayoutManager.VERTICAL, false)
            adapter = this@WorkoutDetailActivity.adapter
            applyEndInsets()
        }
    }

    /**
     * Runs after onCreateOptionsMenu and again after each invalidateOptionsMenu, so the current
     * flag values decide which of the three items appear.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.menu_edit).isVisible = editMenuEnabled
        menu.findItem(R.id.menu_duplicate).isVisible = duplicateMenuEnabled
        menu.findItem(R.id.menu_delete).isVisible = deleteMenuEnabled
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Users picked to assign the workout to
        if (requestCode == 14 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("extra_selected_users")) {
            // The extra is cast unchecked to List<UserWeight>; the picked users go to whatever
            // action the presenter has pending, and nothing happens when pendingAction is null.
            val selectedUserWeights = data.getSerializableExtra("extra_selected_users") as List<UserWeight>
            presenter.pendingAction?.invoke(selectedUserWeights)
        }

        // The returned intent is passed on as this screen's result, and super.finish with a zero
        // transition bypasses this class's exit animation; if data is null the screen stays open.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            data?.let {
                setResult(Activity.RESULT_OK, it)
                super.finish()
                overridePendingTransition(0, 0)
            }
        }
        // Closes only when the returned extra is true; presenter.view is this activity, so the
        // finish override and its slide-out animation run.
        if (requestCode == 16 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("extra_workout_deleted")) {
                val deleted = data.getBooleanExtra("extra_workout_deleted", false)
                if (deleted) {
                    presenter.view.finish()
                }
            }
        }
    }

    override fun setDescription(description: String) {
        // The description argument is not used; the cover image comes from the presenter's loaded
        // plan definition, with an empty url when imageUrl is null and the workout fallback
        // drawable.
        showCoverImage(presenter.result.planDefinition.imageUrl.orEmpty(), R.drawable.workout_fallback_image)
    }

    override fun setTitle(title: String) {
        // The same title goes on both the header image and the toolbar.
        setImageTitle(title)
        setToolbarTitle(title)
    }

    override fun setListItems(items: List<ListItem>) {
        adapter.setItems(items)
    }

    override fun showLinkedButton() {
        deleteMenuEnabled = true
        invalidateOptionsMenu()
    }

    override fun showNoAccessWarning() {
        editMenuEnabled = true
        invalidateOptionsMenu()
    }

    override fun showLinkedActivitiesInfo() {
        val actionButton = findViewById<BrandAwareRaisedButton>(R.id.action_button)
        actionButton.setVisible()
    }

    override fun showUpgradeDialog() {
        // Shows the upgrade prompt for creating workouts; choosing to upgrade opens the pro
        // features screen with the message type's translation.
        becomeProController.show(
            BecomeProController.BecomeProMessageType.WORKOUT_CREATE,
            object : BecomeProController.Listener {
                override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                    presenter.navigator.openProFeatures(messageType.translation)
                }
            }
        )
    }

    override fun showPublished() {
        val proIcon = findViewById<ImageView>(R.id.pro_icon)
        proIcon.setVisible()
    }

    override fun showUnpublished() {
        val proIcon = findViewById<ImageView>(R.id.pro_icon)
        proIcon.setGone()
    }

    override fun showScheduleOption() {
        findViewById<BrandAwareFab>(R.id.fab_button).show()
    }

    override fun hideScheduleOption() {
        findViewById<BrandAwareFab>(R.id.fab_button).hide()
    }

    override fun showEditOptions() {
        findViewById<BrandAwareRaisedButton>(R.id.action_button).setText(R.string.plan_this_workout)
    }

    override val startDate: Timestamp
        get() {
            // Read fresh on each access: without the extra, every read falls back to the current
            // time.
            val defaultSelectedDate = System.currentTimeMillis()
            val millis = intent.getLongExtra("extra_selected_date", defaultSelectedDate)
            return Timestamp.factory.fromMillis(millis)
        }

    override fun hideEditOptions() {
        val day = startDate
        // A user without coaching features whose date is today gets the start-workout text; e.g.
        // with no date extra the date is now, so such a user sees it, while a coach always gets
        // the formatter's add-day text.
        val text = if (!userDetails.hasCoachingFeatures() && day.isToday()) {
            resources.getString(R.string.start_workout)
        } else {
            dateFormatter.getAddDayText(this, day, null)
        }

        findViewById<BrandAwareRaisedButton>(R.id.action_button).text = text
    }

    override fun refreshMenu() {
        duplicateMenuEnabled = true
        invalidateOptionsMenu()
    }

    override fun hideProgress() {
        // Shows the delete confirmation prompt, which the delete menu item also reaches through
        // presenter.view; OK deletes through the presenter and then dismisses, and Cancel only
        // cancels the dialog.
        val confirmationDialog = dialogFactory.createPromptDialog(
            R.string.dialog_workout_confirm_delete_title, R.string.dialog_workout_confirm_delete_message
        )
        confirmationDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.deleteWorkout()
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.cancel()
            }
        }
        confirmationDialog.show()
    }

    override fun showProgress() {
        // Safe-call, so nothing happens before the first showLoading.
        loadingDialog?.dismiss()
    }

    override fun showLoading() {
        val loadingMessage = resources.getString(R.string.assigning_workout)
        // Replaces the reference without dismissing any dialog already shown.
        loadingDialog = dialogFactory.createLoadingDialog(loadingMessage)
        loadingDialog!!.show()
    }

    override fun showCopySuccess(localId: Long) {
        val date = startDate
        // Packs the start date and the copy's localId, with the fixed values 6 and 0, into the
        // result data, which is set on this screen's own intent and returned as an OK result.
        val data = DiaryModifiedActivitiesData(date, 6, 0, localId)
        intent.putExtra("extra_diary_modified_data", data)
        setResult(Activity.RESULT_OK, intent)
        // super.finish skips this class's exit animation.
        super.finish()
    }

    override fun showScheduledCount(count: Int) {
        // count picks the plural form and also fills the format argument, so a count of 3 yields
        // the plural message with 3 in it.
        val message = resources.getQuantityString(R.plurals.workout_assigned_successfully, count, count)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onItemClicked(activityListItem: ActivityListItem) {
        // The cast assumes each plain activity row holds a WorkoutDetailActivityItem; any other
        // type throws ClassCastException.
        presenter.showReadOnlyWorkout(activityListItem as WorkoutDetailActivityItem)
    }

    override fun onItemClicked(item: LinkedActivitiesListItem<WorkoutDetailActivityItem>, i: Int) {
        // i indexes the linked item's linkedActivities; an index out of range throws.
        presenter.showReadOnlyWorkout(item.linkedActivities[i])
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_workout_details_custom, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_edit -> {
                // Needs presenter.result loaded; the !! throws if the plan definition has no
                // localId.
                presenter.navigator.openWorkoutEditor(presenter.result.planDefinition.localId!!, presenter.view.startDate)
                true
            }
            R.id.menu_duplicate -> {
                presenter.onDuplicateButtonClicked()
                true
            }
            R.id.menu_delete -> {
                presenter.view.hideProgress()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(inState: Bundle) {
        // getLong yields 0 for a missing key; both values are written into the intent before
        // super, so the intent-backed properties return them after recreation.
        val selectedDate = inState.getLong("extra_selected_date")
        val localId = inState.getLong("extra_plan_definition_local_id")

        intent.putExtra("extra_selected_date", selectedDate)
        intent.putExtra("extra_plan_definition_local_id", localId)

        super.onRestoreInstanceState(inState)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: subscriptions are cleared on every pause and rebuilt, with a fresh
        // loadData, on every resume.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeToOnSyncFinished()
        presenter.loadData()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When no date extra was given, startDate here is the current time, so from then on the
        // restored date stays fixed at the moment of saving.
        outState.putLong("extra_selected_date", startDate.toMillis())
        outState.putLong("extra_plan_definition_local_id", planDefinitionLocalId)

        super.onSaveInstanceState(outState)
    }

    override fun finish() {
        // Only paths that go through this override get the slide-out animation; calls to
        // super.finish elsewhere skip it.
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    companion object
}

/*
 * Shows workout history items in a list and lets the user delete one through a list dialog
 * followed by a confirmation dialog. onCreate sets up the screen and injects the adapter and
 * presenter. It also hooks the adapter's delete callback, which stores the tapped item on the
 * presenter and asks this view to list the deletion options. The presenter drives the list and
 * empty-state views through the WorkoutHistoryView methods below. It becomes the view's owner at
 * the end of onCreate, is notified on every resume, and has its subscriptions cleared on every
 * pause.
 */
package velrato.android.aldeno.presentation.screen.workout.history.view

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.bindScrollElevation
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setInvisible
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.presentation.screen.workout.history.model.WorkoutHistoryItem
import velrato.android.aldeno.presentation.screen.workout.history.presenter.WorkoutHistoryPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.activity_workout_history.*
import javax.inject.Inject

class WorkoutHistoryActivity : BaseActivity(), WorkoutHistoryPresenter.WorkoutHistoryView {

    @Inject lateinit var dialogFactory: DialogFactory
    @Inject internal lateinit var userDetails: UserDetails

    @Inject lateinit var adapter: WorkoutHistoryAdapter
    @Inject lateinit var presenter: WorkoutHistoryPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout_history)
        // Injection must come before any use of the lateinit fields below; reading one earlier
        // throws UninitializedPropertyAccessException.
        Injector.activityComponent(this).injectWorkoutHistoryActivity(this)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.activity_workout_history_title)
        displayBackArrow(toolbar)

        toolbar.setToolbarTopPadding()
        list.bindScrollElevation(toolbar)

        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, screen_container)

        no_content.setDefaultNoContent(R.drawable.ic_workouts_promotion, R.string.no_workouts_in_history)
        
        // Set before the adapter is attached, because WorkoutHistoryAdapter binds every row with
        // deleteClickListener!! and would crash on the first bind without it.
        adapter.deleteClickListener = object : WorkoutHistoryItemViewHolder.OnItemDeleteClickListener {
            override fun onDeleteClicked(item: WorkoutHistoryItem) {

                // Labels are collected in the order of presenter.deleteTrainingOptions, so row i
                // of the dialog shows option i.
                val stringIdList = ArrayList<Int>()
                for (deleteOption in presenter.deleteTrainingOptions) {
                    stringIdList.add(deleteOption.nameResId)
                }

                // The item is stored on the presenter before the dialog opens. presenter.view is
                // this activity, set at the end of onCreate, so this call ends up in
                // showDaysForDeletion below.
                presenter.itemToDelete = item
                presenter.view.showDaysForDeletion(stringIdList)
            }
        }

        list.layoutManager = LinearLayoutManager(this)
        // The dimension is truncated to whole pixels for the spacing decoration.
        val keyline1 = resources.getDimension(R.dimen.keyline1).toInt()
        list.addItemDecoration(VerticalSpaceItemDecoration(keyline1, true))
        list.adapter = adapter

        add_workout_button.setOnClickListener(DispatchingClickListener(this, 27))

        if (!userDetails.isLocalCoachClient()) {
            add_workout_button.setInvisible()
        }

        // Attached only after all views are ready and before onResume calls
        // presenter.onViewResumed.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onViewResumed in onResume: subscriptions are cleared each time the screen
        // leaves the foreground.
        presenter.subscriptions.clear()
    }

    override fun hideProgress() {
        // Hides the list itself; showContent is what makes it visible again.
        list.setGone()
    }

    override fun showContent() {
        list.setVisible()
    }

    override fun hideEmptyState() {
        no_content.setGone()
    }

    override fun showEmptyState() {
        no_content.visibility = View.VISIBLE
    }

    override fun showWorkoutHistory(items: List<WorkoutHistoryItem>) {
        // The whole list is replaced and every row rebinds, since the adapter does no diffing.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        presenter.onViewResumed()
    }

    override fun finish() {
        super.finish()
        //  Slide in/out animation when closing this screen.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showConfirmationDialog() {
        // Only OK forwards to the presenter. Both buttons dismiss, with safe calls because the
        // dialog argument is nullable.
        val promptDialog = dialogFactory.createPromptDialogWithoutIcon(R.string.dialog_workout_confirm_delete_message, R.string.yes)

        promptDialog.setListener(object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.onConfirmationDialogOkClicked()
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
        promptDialog.show()
    }

    override fun showDaysForDeletion(stringIdList: List<Int>) {

        // Each resource id is resolved to its text, keeping the incoming order.
        val deleteOptions = ArrayList<String>()
        for (stringId in stringIdList) {
            deleteOptions.add(resources.getString(stringId))
        }

        val clickListener = ActionDialogClickListener(this, 11)
        dialogFactory.createListDialog(deleteOptions, clickListener, null).show()
    }

    companion object
}

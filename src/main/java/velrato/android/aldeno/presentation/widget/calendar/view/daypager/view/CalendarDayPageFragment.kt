/*
 * Shows one day's diary entries in a list and acts as the view its presenter drives. onCreate
 * injects the presenter and helpers, and onViewCreated builds the adapter and list, then binds the
 * presenter. From then on the presenter pushes items, removals, moves, empty states and dialogs
 * back through the View methods. Item taps and action-sheet choices go to the presenter. Messages
 * and selection clearing go out to the host through the Listener given to getInstance, and the
 * page's day comes from the "extra_timestamp" argument.
 */
package velrato.android.aldeno.presentation.widget.calendar.view.daypager.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.intDpToPx
import velrato.android.common.extensions.showInBottomSheet
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarBottomSheetFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.ViewActionRunnable
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiarySingleActivitiesItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryVideoWorkoutItem
import velrato.android.aldeno.presentation.screen.diary.overview.model.DiaryWorkoutItem
import velrato.android.aldeno.presentation.screen.diary.overview.view.CalendarWidgetVerticalSpaceItemDecoration
import velrato.android.aldeno.presentation.screen.diary.overview.view.list.DiaryAdapter
import velrato.android.aldeno.presentation.widget.calendar.view.daypager.presenter.CalendarDayPagePagePresenter
import velrato.android.aldeno.presentation.widget.calendar.view.filter.CalendarActionsBottomSheetFragment
import velrato.android.aldeno.presentation.widget.calendar.view.filter.CalendarActionsOptionItem
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CalendarDayPageFragment : Fragment(), CalendarDayPagePagePresenter.View {

    /**
     * Injected in onCreate and used to build both the delete-option list dialog and the delete
     * confirmation prompt.
     */
    @Inject
    lateinit var dialogFactory: DialogFactory

    /**
     * Its coaching flag picks between the client-named empty-state text and the random generic
     * variants.
     */
    @Inject
    lateinit var userDetails: UserDetails

    /**
     * Created in onViewCreated, so presenter calls that reach setItems, onItemMoved or
     * removeItemAt before then throw, because the property is lateinit.
     */
    lateinit var adapter: DiaryAdapter

    /**
     * Set only by getInstance; while null, showMessage and clearSelection do nothing because of
     * the safe calls.
     */
    var listener : Listener? = null

    /**
     * Rebuilds the list with the given item at its new index. Example: [A,B,C,D], from 1, to 3
     * removes to [A,C,D] of size 3; 3 is not below 3, so B is appended, giving [A,C,D,B].
     */
    override fun onItemMoved(item: ListItem, from: Int, to: Int) {
        val items = adapter.items.toMutableList()
        items.removeAt(from)

        if (to < items.size) {
            items.add(to, item)
        } else {
            items.add(item)
        }
        // The list is replaced before notifying, so the move notification describes contents the
        // adapter already holds.
        adapter.items = items

        adapter.notifyItemMoved(from, to)
        // Rebinds the moved row so it redraws at its new position after the move animation.
        adapter.notifyItemChanged(to)
    }

    /**
     * One sheet instance is reused, so item, options and listener are overwritten on each call
     * before showing. A choice goes to the presenter and then closes the sheet.
     */
    override fun showActionOptions(options: List<CalendarActionsOptionItem>, item: ListItem) {
        val actionListener = object : CalendarActionsBottomSheetFragment.Listener{
            override fun onActionSelected(action: CalendarActionsOptionItem , item: ListItem) {
                presenter.onActionSelected(action, item)
                actionsBottomSheet.dismiss()
            }
        }
        actionsBottomSheet.item = item
        actionsBottomSheet.options = options
        actionsBottomSheet.listener = actionListener
        showInBottomSheet(actionsBottomSheet, requireView().findViewById(R.id.root))
    }

    /**
     * Classifies the day as today, an earlier day (before today's midnight) or a later day. Coach
     * users get one text naming the client stored in shared preferences, or the your_client string
     * when the stored name is missing or blank. Other users get a random variant: four for today
     * and five each for past and future.
     */
    override fun showEmptyState(day: Timestamp) {
        val noContentView = requireView().findViewById<NoContentView>(R.id.no_content_view)
        val icon = R.drawable.ic_calendar_two_tone
        val text = if (userDetails.hasCoachingFeatures()) {
            var clientName = VelratoAppBase.prefs.sharedPreferences.getString("selected_coach_client.name", null)
            if (clientName.isNullOrBlank()) {
                clientName = resources.getString(R.string.your_client)
            }

            when {
                day.isToday() -> resources.getString(R.string.calender_widget_no_data_today_1_coach, clientName)
                day.isBefore(Timestamp.factory.now().withTimeOfDay(0, 0, 0)) -> resources.getString(R.string.calender_widget_no_data_past_1_coach, clientName)
                else -> resources.getString(R.string.calender_widget_no_data_future_1_coach, clientName)
            }
        } else {
            val options = when {
                day.isToday() -> listOf(R.string.calender_widget_no_data_today_1, R.string.calender_widget_no_data_today_2, R.string.calender_widget_no_data_today_3, R.string.calender_widget_no_data_today_4)
                day.isBefore(Timestamp.factory.now().withTimeOfDay(0, 0, 0)) -> listOf(R.string.calender_widget_no_data_past_1, R.string.calender_widget_no_data_past_2, R.string.calender_widget_no_data_past_3, R.string.calender_widget_no_data_past_4, R.string.calender_widget_no_data_past_5)
                else -> listOf(R.string.calender_widget_no_data_future_1, R.string.calender_widget_no_data_future_2, R.string.calender_widget_no_data_future_3, R.string.calender_widget_no_data_future_4, R.string.calender_widget_no_data_future_5)
            }
            // random() picks again on every call, so the text can differ each time the empty state
            // is shown.
            resources.getString(options.random())
        }

        // A day stamped after today's midnight, which covers most of today and all later days,
        // gets the today/future action text. A timestamp at or before that midnight gets the past
        // action text.
        val actionText = if (day.isAfter(Timestamp.factory.now().withTimeOfDay(0, 0, 0))) {
            resources.getString(R.string.calender_widget_no_data_today_future_action)
        } else {
            resources.getString(R.string.calender_widget_no_data_past_action)
        }

        // The action button clears the selection through the presenter's bound view, which ends in
        // listener.onAction.
        noContentView.bind(icon, text, actionText) {
            presenter.view.clearSelection()
        }
        // A 48 dp icon converted to pixels for the current screen density, used for both width and
        // height.
        val i = intDpToPx(48, requireContext())
        noContentView.setIconSize(i, i)
        noContentView.refresh()
        noContentView.visibility = View.VISIBLE
    }

    /**
     * Converts the string resource ids to text before building the list dialog, whose clicks go to
     * an ActionDialogClickListener built around this fragment.
     */
    override fun showDeleteOptions(list: List<Int>) {
        val list = list.map { joptionId -> resources.getString(joptionId) }
        dialogFactory.createListDialog(list, ActionDialogClickListener(this, 12), resources.getString(R.string.delete_workout_plan)).show()
    }

    /**
     * Opens a month calendar starting at this page's day. The picked date is passed to the
     * presenter together with the action that asked for it. Nothing opens while the fragment has
     * no context.
     */
    override fun startActionScreen(action: CalendarActionsOptionItem) {
        context?.let {
            val fragment = MonthCalendarBottomSheetFragment.newInstanceForDate(getSelectedDate()) {
                presenter.onDatePickerDateSelected(it, action)
            }
            showInBottomSheet(fragment, requireView().findViewById(R.id.root))
        }
    }

    /**
     * Injected in onCreate and bound to this fragment at the end of onViewCreated.
     */
    @Inject
    lateinit var presenter : CalendarDayPagePagePresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any view exists, so the presenter and factories are ready when
        // onViewCreated uses them.
        Injector.get(this).inject(this)
    }

    /**
     * Created with the fragment and reused for every action sheet this page shows.
     */
    var actionsBottomSheet: CalendarActionsBottomSheetFragment =
        CalendarActionsBottomSheetFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = DiaryAdapter(object: DiaryAdapter.Listener {
            override fun onItemAction(item: ListItem) {
                // MOVE is offered only when the entry has no heart-rate session. Item types not
                // listed here get an empty option list.
                val optionItem = when(item) {
                    is DiarySingleActivitiesItem -> options(!item.trainingSessionHasHeartRate)
                    is DiaryWorkoutItem -> options(!item.trainingSessionHasHeartRate)
                    is DiaryVideoWorkoutItem -> options(!item.hasHeartRateSession)
                    else -> listOf()
                }
                presenter.view.showActionOptions(optionItem, item)
            }

            override fun onItemClicked(item: ListItem) {
                // Item taps skip the fragment's own logic and go straight to the presenter's click
                // interactor.
                presenter.diaryItemClickInteractor.onItemClicked(item)
            }
        })
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        // A fresh view gets a fresh decoration each time, so spacing is not stacked across
        // recreations of the same view.
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(CalendarWidgetVerticalSpaceItemDecoration(requireContext()))
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
        // Binding comes last so any presenter callback finds the adapter and the list already
        // wired.
        presenter.bindView(this)
    }

    /**
     * Example: canMove true gives [MOVE, DUPLICATE, DELETE]; false gives [DUPLICATE, DELETE].
     */
    private fun options(canMove:Boolean): MutableList<CalendarActionsOptionItem> {
        val options = arrayListOf<CalendarActionsOptionItem>()
        if (canMove) {
            options.add(CalendarActionsOptionItem.MOVE)

        }
        options += CalendarActionsOptionItem.DUPLICATE
        options += CalendarActionsOptionItem.DELETE
        return options
    }

    override fun setItems(list: List<ListItem>) {
        adapter.setItems(list)
        // Posting queues the runnable to run after the list handles its pending layout for the new
        // items.
        requireView().findViewById<RecyclerView>(R.id.list).post(ViewActionRunnable(this, 9))
    }

    /**
     * The row's view is fetched before removal while the position still maps to it. If the row is
     * not laid out, the view is null and the item is removed without the height animation.
     */
    override fun removeItemAt(i: Int) {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.list)
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val view2 = layoutManager.findViewByPosition(i)
        adapter.items = adapter.items.toMutableList().apply { removeAt(i) }
        adapter.notifyItemRemoved(i)

        view2?.let {

            val measuredHeight = recyclerView.measuredHeight

            val interpolator = AccelerateInterpolator(2.0f)

            // Pins the list to its current pixel height so the animation has a fixed value to
            // shrink from. Nothing here resets it afterwards.
            recyclerView.layoutParams.height = measuredHeight
            recyclerView.requestLayout()

            // Shrinks the list by the height of the removed row
            val animation:Animation = object:Animation() {

                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {

                    // Example: a 600 px list losing a 150 px row is 525 px at interpolated time
                    // 0.5 and 450 px at the end.
                    requireView().findViewById<RecyclerView>(R.id.list).layoutParams.height =
                            measuredHeight - (it.measuredHeight * interpolatedTime).toInt()

                    requireView().findViewById<RecyclerView>(R.id.list).requestLayout()
                }

                // Reports that the animation resizes the view.
                override fun willChangeBounds(): Boolean {
                    return true
                }

            }

            // Over 500 ms, AccelerateInterpolator with factor 2 maps time t to t^4. At half the
            // duration only 6.25% of the shrink has happened.
            animation.duration = 500
            animation.interpolator = interpolator
            recyclerView.startAnimation(animation)
        }
    }

    /**
     * The argument is the prompt's string resource. OK reports the confirmation to the presenter
     * and then closes the dialog, while Cancel only closes it.
     */
    override fun showDeleteConfirmation(i:Int) {
        val dialog = dialogFactory.createPromptDialogWithoutIcon(i, R.string.dialog_button_ok)
        dialog.listener = object : OkCancelDialog.Listener{
            override fun onOkClicked(dialog: Dialog?) {
                presenter.onDeleteOptionConfirmed()
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        }
        dialog.show()
    }

    /**
     * Hides only the list; the no-content view is left as it is.
     */
    override fun hideContent() {
        requireView().findViewById<View>(R.id.list).gone()
    }

    /**
     * Makes the list visible again.
     */
    override fun hideLoading() {
        requireView().findViewById<View>(R.id.list).visible()
    }

    /**
     * Hides only the no-content view that showEmptyState made visible.
     */
    override fun showContent() {
        requireView().findViewById<View>(R.id.no_content_view).gone()
    }

    override fun getSelectedDate(): Timestamp {
        // The cast is to a non-null Timestamp, so a page created without the argument throws here.
        return arguments?.getSerializable("extra_timestamp") as Timestamp
    }


    /**
     * Inflated without attaching, because the fragment manager adds the view to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_calendar_day_pager_day_page, container, false)


    companion object {
        /**
         * A page for the given day; the listener receives the page's messages and selection
         * clearing.
         */
        fun getInstance(day: Timestamp, listener: Listener): CalendarDayPageFragment {
            val fragment = CalendarDayPageFragment()
            fragment.arguments = Bundle().apply { putSerializable("extra_timestamp", day) }
            fragment.listener = listener
            return fragment
        }
    }

    /**
     * Passes presenter messages to the host page container.
     */
    override fun showMessage(confirmationText: String) {
        listener?.onConfirm(confirmationText)
    }

    override fun clearSelection() {
        listener?.onAction()
    }

    /**
     * onConfirm receives text to show; onAction asks the host to clear the current day selection.
     */
    interface Listener{
        fun onConfirm(confirmationText: String)
        fun onAction()
    }

}

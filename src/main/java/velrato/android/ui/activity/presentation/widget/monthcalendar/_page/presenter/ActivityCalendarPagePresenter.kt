/*
 * Loads one month's activity rows for a calendar page and forwards day selections. bindAndLoad
 * subscribes to the shared day subject, which sends each selected day first to the view and then
 * to its optional listener, and keeps that subscription in subscriptions. When the view's setup is
 * present and unmodified, it launches a coroutine in scope() that queries the repository for the
 * current user's rows in the month's time range and passes the result to showItems. view must be
 * assigned before bindAndLoad is called.
 */
package velrato.android.ui.activity.presentation.widget.monthcalendar._page.presenter

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.presentation.widget.monthcalendar.ActivityCalendarPagerAdapter
import velrato.android.ui.activity.presentation.widget.monthcalendar.MonthCalendarSetup
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.ActivityCalendarPageBus
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.ActivityCalendarDayItemRepository
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.model.MonthCalendarItem
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class ActivityCalendarPagePresenter @Inject constructor() : Presenter() {

    @Inject lateinit var activityCalendarDayItemRepository: ActivityCalendarDayItemRepository
    @Inject lateinit var bus: ActivityCalendarPageBus

    interface View {
        fun showItems(items: List<MonthCalendarItem>)
        val month: Timestamp
        val monthSetup: MonthCalendarSetup?
        fun onDaySelected(day: Timestamp)
        var listener: ActivityCalendarPagerAdapter.Listener?
    }

    lateinit var view: View
    val subscriptions: CompositeSubscription = CompositeSubscription()
    /**
     * Assigned only after the query completes, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var items: List<MonthCalendarItem>

    fun bindAndLoad() {
        // Subscribed even when no items load, so day clicks still reach the view and its listener;
        // calling this twice adds a second subscription.
        subscriptions.add(ActivityCalendarPageBus.pageSubject.subscribe { day ->
            view.onDaySelected(day)
            view.listener?.onDateSelected(day)
        })

        val monthSetup = view.monthSetup

        // Items are only loaded for an existing, unmodified setup.
        if (monthSetup != null && !monthSetup.isModified) {
            scope().launch {
                val month = view.month
                val startOfMonth = month.startOfMonth()
                val startOfNextMonth = month.endOfMonth()

                val now = System.currentTimeMillis()
                // The lower bound is midnight at the start of the month and the upper bound is the
                // end of the day returned by endOfMonth; both comparisons below are inclusive, so
                // rows stamped exactly at either bound are kept.
                val lowerBound = startOfMonth.withTimeOfDay(0, 0, 0).toMillis()
                val upperBound = startOfNextMonth.endOfDay().toMillis()

                val query = SqlQueryBuilder().apply {
                    selectColumns(ActivityTable.TIMESTAMP, ActivityTable.DONE, ActivityTable.EVENT_ID)
                    // actinst and activitydef are joined through the WHERE clause on the
                    // definition id.
                    from(
                        "actinst",
                        "activitydef"
                    )
                    where("actinst.${ActivityTable.ACTIVITY_DEFINITION_ID}" +
                        "=activitydef.actdefid")
                    and(ActivityTable.USER_ID)
                    equalTo(activityCalendarDayItemRepository.userDetails.userId)
                    and(ActivityTable.TIMESTAMP)
                    greaterThanOrEqual(lowerBound)
                    and(ActivityTable.TIMESTAMP)
                    lessThanOrEqual(upperBound)
                    // Every row without steps is kept; a row with a nonzero steps value is kept
                    // only when its definition id is neither 161 nor 517.
                    and("((${ActivityTable.STEPS} IS NULL OR ${ActivityTable.STEPS} = 0)" +
                            " OR (${"actinst." + ActivityTable.ACTIVITY_DEFINITION_ID} != 161" +
                            " AND ${"actinst." + ActivityTable.ACTIVITY_DEFINITION_ID} != 517))")
                    // Rows whose deleted column is not 0 are excluded.
                    and("actinst.${ActivityTable.DELETED}")
                    equalTo(0)
                    orderBy(ActivityTable.TIMESTAMP + " ASC")
                }

                // The result replaces any earlier list before showItems renders it.
                items = activityCalendarDayItemRepository.selectItems(query.build())

                view.showItems(items)
            }
        }
    }
}

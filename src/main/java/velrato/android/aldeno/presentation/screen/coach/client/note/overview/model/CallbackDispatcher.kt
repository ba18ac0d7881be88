/*
 * One class stands in for several single-method callbacks. It is created with a target object and
 * a caseIndex, and call or onRefresh casts the target to the type that index belongs to and acts
 * on it. An instance can be handed out as an Action1 for bus events or as a SwipeRefreshLayout
 * listener, but each index answers through only one of the two.
 */
package velrato.android.aldeno.presentation.screen.coach.client.note.overview.model

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import rx.functions.Action1
import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubFlexibleSchedule
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.aldeno.presentation.screen.userlist.model.UserListItem
import velrato.android.aldeno.presentation.screen.userlist.presenter.UserListPresenter
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter
import velrato.android.aldeno.pro.teamwave.R

/**
 * Bus callbacks and the group list's pull-to-refresh of several screens, picked by caseIndex:
 * 0 and 1 set the schedule's toolbar up again when a fragment above it is popped
 * (ClubFlexibleSchedule, ClubWebSchedule), 2 reloads the group overview from its first page,
 * 5 opens the profile of a tapped user, 10 fills the coach contact card from a loaded coach
 * profile.
 */
class CallbackDispatcher<T>(private val target: Any, private val caseIndex: Int) :
    Action1<T>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The target must have the type its index expects, or the cast throws ClassCastException.
     * Indexes not listed here, including 2 when it reaches call, do nothing.
     */
    override fun call(value: T) {
        when (caseIndex) {
            0 -> (target as ClubFlexibleSchedule).setupToolbar()
            1 -> (target as ClubWebSchedule).setupToolbar()
            // For index 5 the emitted value must be a UserListItem, and only its userId is passed
            // on.
            5 -> (target as UserListPresenter<*>).navigator.openUserProfile((value as UserListItem).userId)
            10 -> showCoachContactInfo(target as CoachContactInfoPresenter, value as WelriNex)
        }
    }

    override fun onRefresh() {
        // Every other index ignores the refresh gesture.
        if (caseIndex == 2) {
            (target as GroupOverviewActivity).presenter.reload()
        }
    }

    private fun showCoachContactInfo(presenter: CoachContactInfoPresenter, welriNex: WelriNex) {
        // Stored before the rows are built, so the presenter keeps the latest profile even when
        // the card ends up hidden.
        presenter.welriNex = welriNex
        // Rows keep the order phone, email, website and skip absent fields; for example, a profile
        // with only an email and a link gives two rows, email first. The type strings tag each
        // row's kind.
        val items = listOfNotNull(
            welriNex.phone?.let { NavigationCardItem(R.drawable.ic_contact_phone, customTitle = it, type = "type_phone") },
            welriNex.email?.let { NavigationCardItem(R.drawable.ic_contact_email, customTitle = it, type = "type_email") },
            welriNex.link?.let { NavigationCardItem(R.drawable.ic_contact_website, customTitle = it, type = "type_website") }
        )
        // With no phone, email or link, the whole card is hidden instead of showing a title with
        // no rows.
        if (items.isEmpty()) {
            presenter.view.hide()
        } else {
            presenter.view.setCardTitle(presenter.resourceRetriever.getString(R.string.coach_contact_info_title))
            presenter.view.showNavigationItems(items)
            presenter.view.show()
        }
    }
}

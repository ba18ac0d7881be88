/*
 * Shows a club's contact card as a list of navigation rows and sends taps to the contact dialog,
 * the schedule or the account screen. setData puts this view and the item into the shared
 * presenter, builds the rows from the item's fields, the user details and two prefs flags, then
 * hands them back through showNavigationItems. The adapter is only created in onCardShown, so
 * onCardShown must run before setData, or the lateinit adapter is read before it is set. A tap on
 * the contact row goes back through the presenter's view to open a list dialog of contact options.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.contact

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.schedule.webview.FlexibleScheduleWebviewActivity
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.presentation.widget.card.accountnavigation.view.NavigationCardAdapter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ClubContactCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ClubContactItemPresenter.View {

    @Inject lateinit var presenter: ClubContactItemPresenter
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var dialogFactory: DialogFactory

    private lateinit var adapter: NavigationCardAdapter

    override fun updateContent() {}

    override fun hasContent(): Boolean = true

    override fun setupViews() {
        // The presenter, imageLoader and dialogFactory are lateinit and stay unset until this
        // call, so every later method depends on it having run.
        Injector.obtain(this).inject(this)
    }

    @SuppressLint("InflateParams")
    override fun onCardShown() {
        // The layout is inflated with no parent, which is why the InflateParams lint warning is
        // suppressed, and setContentView then attaches it.
        setContentView(View.inflate(context, R.layout.view_holder_club_contact_item, null))
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        val bottomMargin = resources.getDimensionPixelSize(R.dimen.navigation_item_spacing)
        findViewById<RecyclerView>(R.id.list).addItemDecoration(VerticalSpaceItemDecoration(bottomMargin, false))
        // Each call makes a new adapter, so rows shown earlier are lost until setData runs again.
        // The listener matches item.type against the same strings setData assigns, and any other
        // type is ignored.
        adapter = NavigationCardAdapter(object : NavigationCardAdapter.Listener {
            override fun onItemClicked(item: NavigationCardItem) {
                when (item.type) {
                    "schedule_type" -> openSchedule()
                    "contact_type" -> presenter.view.showContactOptions(presenter.item.contactOptions)
                    "club_account_type" -> openMyServices()
                }
            }
        })
        findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    private fun openMyServices() {
        presenter.navigator.openMyServices(null)
    }

    /**
     * Coaching users open the flexible web schedule when the club enables it and the prefs flag is
     * on. Otherwise they open the regular schedule from now if it is enabled, or else the flexible
     * one if only that is enabled, and else nothing happens. For example, a coach whose club has
     * the regular schedule disabled, the flexible one enabled and the flag off gets the web view.
     */
    private fun openSchedule() {
        if (presenter.userDetails.hasCoachingFeatures()) {
            if (presenter.clubFeatures.isFlexibleScheduleEnabled() && VelratoAppBase.prefs.getBoolean("feature.enable_flexible_schedule_coach_app", false)) {
                val navigator = presenter.navigator
                navigator.startActivityWithTransition(Intent(navigator.activity, FlexibleScheduleWebviewActivity::class.java), ActivityTransition.PUSH_IN_FROM_RIGHT)
                // Returning here keeps a flag-enabled coach from also opening the regular schedule
                // below.
                return
            }
            if (presenter.clubFeatures.isScheduleEnabled) {
                presenter.navigator.openScheduleWithFilter(startDate = Timestamp.now())
            } else if (presenter.clubFeatures.isFlexibleScheduleEnabled()) {
                // Clubs with only the flexible schedule open it regardless of the feature flag
                val navigator = presenter.navigator
                navigator.startActivityWithTransition(Intent(navigator.activity, FlexibleScheduleWebviewActivity::class.java), ActivityTransition.PUSH_IN_FROM_RIGHT)
            }
        } else {
            // Users without coaching features always get this club's schedule, looked up by item
            // id and starting now.
            presenter.navigator.openSchedule(presenter.item.id, null, Timestamp.now())
        }
    }

    override fun showNavigationItems(navigationItems: MutableList<NavigationCardItem>) {
        // The whole list is replaced, so notifyDataSetChanged redraws every row.
        adapter.items = navigationItems
        adapter.notifyDataSetChanged()
    }

    override fun showContactOptions(contactOptions: List<ClubContactOption>) {
        // Labels keep the order of contactOptions, so the dialog's position maps straight back to
        // the option at the same index below.
        val options = contactOptions.map { option ->
            resources.getString(option.nameResId)
        }
        dialogFactory.createListDialog(options, { dialog, position ->
            val item = presenter.item
            when (contactOptions[position]) {
                // A null field does nothing here. Options are only built from non-empty fields, so
                // the field is normally present.
                ClubContactOption.CALL -> item.phone?.let { phone -> presenter.externalActionHandler.openDialer(phone) }
                ClubContactOption.EMAIL -> item.email?.let { email -> presenter.externalActionHandler.openEmailClient(email) }
                ClubContactOption.WEBSITE -> item.website?.let { url -> presenter.externalActionHandler.openUrl(url) }
                ClubContactOption.FACEBOOK -> item.facebook?.let { username -> presenter.externalActionHandler.openFacebook(username) }
            }
        }, null).show()
    }

    fun setData(item: ClubContactItem) {
        presenter.view = this
        presenter.item = item

        with(presenter) {
            val navigationItems = ArrayList<NavigationCardItem>()
            // This test covers the same four fields that fill contactOptions, so the contact row
            // appears exactly when the dialog would have at least one entry.
            if (!TextUtils.isEmpty(item.email) || !TextUtils.isEmpty(item.website) || !TextUtils.isEmpty(item.phone) || !TextUtils.isEmpty(item.facebook)) {
                navigationItems.add(NavigationCardItem(R.drawable.ic_chat, R.string.contact, type = "contact_type"))
            }

            if (item.hasSchedule && !userDetails.isAppleTestAccount()) {
                navigationItems.add(NavigationCardItem(R.drawable.ic_clock, R.string.schedule, type = "schedule_type"))
            }

            // The account row appears only when the prefs flag is on and the user is neither a
            // coach nor the test account. Rows always come in the order contact, schedule,
            // account.
            if (VelratoAppBase.prefs.getBoolean("feature.enable_club_account_info", false) && !userDetails.hasCoachingFeatures() && !userDetails.isAppleTestAccount()) {
                navigationItems.add(NavigationCardItem(R.drawable.ic_person, R.string.clubinfo_account, type = "club_account_type"))
            }

            // The view is this card, so the rows come back to showNavigationItems.
            view.showNavigationItems(navigationItems)
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

/*
 * Shows the account navigation rows as a RecyclerView inside a base card and acts as the
 * presenter's View. setupViews injects the presenter and dialog helpers. onCardShown inflates the
 * layout, wires the adapter to forward clicks to the presenter and attaches this card as
 * presenter.view. updateContent then builds the rows from club feature flags and pushes them
 * through that view, so it needs onCardShown to have run first, since both the adapter and
 * presenter.view are lateinit.
 */
package velrato.android.aldeno.presentation.widget.card.accountnavigation.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.model.club.CoachMembership
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.feedback.FeedbackOptionsPresenter
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.presentation.widget.card.accountnavigation.presenter.AccountNavigationCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class AccountNavigationCard : BaseCardView, AccountNavigationCardPresenter.View {

    @Inject lateinit var presenter: AccountNavigationCardPresenter
    /**
     * Holds only the latest dialog; showLoading replaces it on each call, so hideLoading dismisses
     * just that one.
     */
    private var loadingDialog: LoadingDialog? = null
    private lateinit var adapter: NavigationCardAdapter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var feedbackDialogPresenter: FeedbackOptionsPresenter

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Always true; updateContent always adds at least one row.
     */
    override fun hasContent(): Boolean = true

    override fun showLoading() {
        loadingDialog = dialogFactory.createLoadingDialog(resources.getString(R.string.loading_profile))
        loadingDialog?.show()
    }

    override fun hideLoading() {
        // Does nothing if showLoading was never called.
        loadingDialog?.dismiss()
    }

    override fun showNetworkError() {
        dialogFactory.createMessageDialog(resources.getString(R.string.error_action_requires_network)).show()
    }

    override fun setupViews() {
        // Fills presenter, dialogFactory and feedbackDialogPresenter; the methods below rely on
        // this having run.
        Injector.get(this).inject(this)
    }

    override fun updateContent() {
        // Example: with coach finder on, freemium coaching with a GOLD membership and fitzone off,
        // this yields three rows: professional profile, tier_gold with manage_membership, and FAQ.
        presenter.view.showItems(mutableListOf<NavigationCardItem>()
            .apply {
                if (presenter.mClubFeatures.isCoachFinderEnabled()) {
                    add(NavigationCardItem(R.drawable.ic_suitcase, R.string.professional_profile,
                        R.string.professional_profile_subtitle, type = AccountNavigationCardPresenter.PROFILE_ITEM_TYPE))
                }

                if (presenter.mClubFeatures.isFreemiumCoaching) {
                    // The when is an expression, so it must cover every membership type; each paid
                    // tier maps to its own title and FREE shows the upgrade prompt.
                    val titleRes = when (presenter.mCoachMembershipInteractor.getMembershipType()) {
                        CoachMembership.Type.FREE -> R.string.upgrade_to_premium
                        CoachMembership.Type.SILVER -> R.string.tier_silver
                        CoachMembership.Type.GOLD -> R.string.tier_gold
                        CoachMembership.Type.DIAMOND -> R.string.tier_diamond
                    }
                    add(NavigationCardItem(R.drawable.ic_spaceship_icon, titleRes, R.string.manage_membership,
                        type = AccountNavigationCardPresenter.MEMBERSHIP_ITEM_TYPE))
                }

                if (presenter.mClubFeatures.isFitzoneEnabled) {
                    add(NavigationCardItem(R.drawable.ic_share_heart_rate, R.string.fitzone, R.string.fitzone_explentation_short,
                        type = AccountNavigationCardPresenter.FITZONE_ITEM_TYPE))
                }

                // Exactly one of FAQ or feedback is always added, so the list never has fewer than
                // one row.
                if (presenter.mClubFeatures.isFreemiumCoaching) {
                    add(NavigationCardItem(R.drawable.ic_chat, R.string.faq, R.string.faq_subtitle,
                        type = AccountNavigationCardPresenter.FAQ_ITEM_TYPE))
                } else {
                    add(NavigationCardItem(R.drawable.ic_send, R.string.menu_give_feedback, R.string.give_feedback_subtitle,
                        type = AccountNavigationCardPresenter.FEEDBACK_ITEM_TYPE))
                }
        })
    }

    override fun onCardShown() {
        // Each call re-inflates the layout, so the list, its decoration and its adapter are built
        // afresh.
        setContentView(inflate(context, R.layout.view_account_navigation_card, null))
        val linearLayoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.list).layoutManager = linearLayoutManager

        val navigationItemSpacing = resources.getDimension(R.dimen.navigation_item_spacing).toInt()
        findViewById<RecyclerView>(R.id.list).addItemDecoration(VerticalSpaceItemDecoration(navigationItemSpacing, false))

        // The adapter only forwards clicks; the presenter decides what each type does.
        adapter = NavigationCardAdapter(object : NavigationCardAdapter.Listener {
            override fun onItemClicked(item: NavigationCardItem) {
                presenter.onItemClicked(item)
            }
        })
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Assigned last, so presenter callbacks reach this card only once its list and adapter
        // exist.
        presenter.view = this
    }

    override fun showItems(items: List<NavigationCardItem>) {
        adapter.items = items
        // The whole list is replaced and redrawn rather than diffed.
        adapter.notifyDataSetChanged()
    }

    override fun showFeedbackDialog() {
        feedbackDialogPresenter.showFeedbackOptionsDialog()
    }
}

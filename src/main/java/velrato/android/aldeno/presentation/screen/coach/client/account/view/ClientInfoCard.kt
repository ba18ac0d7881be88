/*
 * Shows the selected client's details as navigation rows inside a card, using hooks from
 * BaseCardView. setupViews injects the presenter and the permission repository. onCardShown builds
 * the list and adapter, and only then registers the card as the presenter's view. updateContent
 * asks the presenter to load the client, and the presenter answers through showNavigationCards.
 * Each tap passes a permission check before it reaches the presenter.
 */
package velrato.android.aldeno.presentation.screen.coach.client.account.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.account.presenter.ClientInfoCardPresenter
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.presentation.widget.card.accountnavigation.view.NavigationCardAdapter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * The selected client's general info, address and bank details; with the permission to edit
 * members a row opens its editor.
 */
class ClientInfoCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ClientInfoCardPresenter.View {

    @Inject
    lateinit var presenter: ClientInfoCardPresenter

    @Inject
    lateinit var memberPermissionsRepository: MemberPermissionsRepository

    private lateinit var adapter: NavigationCardAdapter

    override fun setupViews() {
        // Injection has to come first: presenter and memberPermissionsRepository are lateinit, and
        // onCardShown, updateContent and row taps all read them. Any of those running before this
        // throws.
        Injector.obtain(this).injectClientInfoCard(this)
    }

    override fun hasContent(): Boolean = true

    override fun onCardShown() {
        setTitle(resources.getString(R.string.client_info_general_info))
        val contentView = inflate(context, R.layout.view_account_navigation_card, null)
        setContentView(contentView)
        val list = contentView.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context)
        adapter = NavigationCardAdapter(object : NavigationCardAdapter.Listener {
            override fun onItemClicked(item: NavigationCardItem) {
                // The permission is read on every tap, not when rows are built. Without
                // EDIT_MEMBER the rows still show and accept taps, but nothing happens.
                if (memberPermissionsRepository.hasPermission(MemberPermissionsOption.EDIT_MEMBER)) {
                    presenter.onItemClicked(item)
                }
            }
        })
        list.adapter = adapter
        // This is set last, after the adapter exists, so a presenter answer through
        // showNavigationCards finds the lateinit adapter already initialised.
        presenter.view = this
    }

    override fun updateContent() {
        presenter.loadSelectedCoachClient()
    }

    override fun showNavigationCards(items: MutableList<NavigationCardItem>) {
        // adapter is set only in onCardShown, so calling this earlier throws
        // UninitializedPropertyAccessException. The new list replaces all previous rows, and
        // notifyDataSetChanged redraws every one of them.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }
}

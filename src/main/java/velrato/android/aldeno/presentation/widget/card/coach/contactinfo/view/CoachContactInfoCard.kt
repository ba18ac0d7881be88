/*
 * Card that implements the presenter's View and drives that presenter directly. setupViews injects
 * the presenter and dialog factory. onCardShown inflates the list, builds an adapter whose taps
 * dispatch by item type, and registers the card as presenter.view. updateContent subscribes the
 * presenter to the coach-details bus. Injection must run before the other methods, and
 * showNavigationItems needs the adapter that onCardShown creates.
 */
package velrato.android.aldeno.presentation.widget.card.coach.contactinfo.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.recyclerviewdecoration.VerticalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.note.overview.model.CallbackDispatcher
import velrato.android.aldeno.presentation.widget.card.accountnavigation.model.NavigationCardItem
import velrato.android.aldeno.presentation.widget.card.accountnavigation.view.NavigationCardAdapter
import velrato.android.aldeno.presentation.widget.card.coach.contactinfo.presenter.CoachContactInfoPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CoachContactInfoCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachContactInfoPresenter.View {

    @Inject
    lateinit var presenter: CoachContactInfoPresenter
    @Inject
    lateinit var dialogFactory: DialogFactory

    private lateinit var adapter: NavigationCardAdapter

    /**
     * Phone taps arrive here through presenter.view; the number is dialed only after OK and only
     * when welriNex.phone is non-null.
     */
    override fun showCallConfirmation() {
        val callDialog = dialogFactory.createPromptDialog(
                R.string.confirm_call,
                R.string.dialog_call_confirmation
        )
        callDialog.listener = object : OkCancelDialog.Listener {
            override fun onOkClicked(dialog: Dialog?) {
                presenter.welriNex.phone?.let { presenter.externalActionHandler.callPhoneNumber(it) }
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                // Cancel rather than dismiss, so a cancel listener on the dialog also fires.
                dialog?.cancel()
            }
        }
        callDialog.show()
    }

    override fun updateContent() {
        // Each call adds one more bus subscription to the presenter's CompositeSubscription.
        presenter.subscriptions.add(
            presenter.coachDetailsBus.subscribeToWelriNexLoaded(CallbackDispatcher(presenter, 10))
        )
    }

    override fun onCardShown() {
        val contentView = View.inflate(context, R.layout.view_account_navigation_card, null)
        setContentView(contentView)

        // R.id.list comes from the layout set just above, so setContentView must run before these
        // lookups.
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        val itemDecoration = VerticalSpaceItemDecoration(resources.getDimension(R.dimen.navigation_item_spacing).toInt(), false)
        findViewById<RecyclerView>(R.id.list).addItemDecoration(itemDecoration)

        adapter = NavigationCardAdapter(object : NavigationCardAdapter.Listener {
            override fun onItemClicked(item: NavigationCardItem) {
                // Any other type string is ignored; email and website taps do nothing when that
                // field is null.
                when (item.type) {
                    "type_phone" -> presenter.view.showCallConfirmation()
                    "type_email" -> presenter.welriNex.email?.let {
                        presenter.externalActionHandler.sendEmail(it, null, null)
                    }
                    "type_website" -> presenter.welriNex.link?.let {
                        presenter.externalActionHandler.openUrl(it)
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.list).adapter = adapter

        presenter.view = this
    }

    override fun showNavigationItems(items: List<NavigationCardItem>) {
        // Replaces the whole list and redraws every row; fails if onCardShown has not yet created
        // adapter.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    override fun hasContent(): Boolean {
        return true
    }

    override fun show() {
        visibility = View.VISIBLE
    }

    override fun setupViews() {
        // Fills presenter and dialogFactory; the other methods throw on those lateinit fields
        // until this has run.
        Injector.getViewComponent(this).inject(this)
    }

    override fun hide() {
        visibility = View.GONE
    }

    override fun setCardTitle(cardTitle: String) {
        setTitle(cardTitle)
    }
}

/*
 * Shows a club member's products: a list of credits and a pro account row whose status text and
 * colour change. setupViews injects dependencies, and onCardShown builds the list and registers
 * the card with the presenter. updateContent asks the presenter to load, and the presenter then
 * moves the card through showLoader and then showCredits or showError, plus one of the four status
 * setters. Taps on a credit or on the pro account row go to the presenter, which can open the
 * credit or pro detail screens with their Intent extras.
 */
package velrato.android.aldeno.presentation.widget.card.coach.product

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.TransitionManager
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.pro.view.ClubMemberProDetailActivity
import velrato.android.aldeno.presentation.screen.coach.credit.view.ClubMemberCreditDetailActivity
import velrato.android.aldeno.presentation.widget.card.productscard.view.ClubMemberCreditItemAdapter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_club_member_product_card.view.*
import java.text.DateFormat
import javax.inject.Inject

class ClubMemberProductCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ClubMemberProductCardPresenter.View {
    companion object {
        const val unsetValue: Int = 0
    }

    /**
     * A coach member id of 0 counts as none, so the card only has content for a real id.
     */
    override fun hasContent() = mUserDetails.coachMemberId != 0L

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_club_member_product_card, null))
        setTitle(resources.getString(R.string.club_member_product_card_title))

        list.layoutManager = LinearLayoutManager(context)
        // Credit taps go through presenter.view, which becomes this card at the end of this
        // method.
        adapter = ClubMemberCreditItemAdapter(object : ClubMemberCreditItemAdapter.OnClickListener {
            override fun onCreditClick(credit: ClubMemberCredit) {
                presenter.view.openCreditDetail(credit)
            }
        })
        list.adapter = adapter

        // Whether the row reacts to taps is switched later by enableProAccountClick and
        // disableProAccountClick.
        pro_account.setOnClickListener { presenter.onProAccountClicked() }

        presenter.view = this
    }

    override fun updateContent() {
        presenter.loadContent()
    }

    override fun refreshLayout() {
        UIExtensionsUtils.refreshViewLayout(this)
    }

    override fun enableProAccountClick() {
        pro_account.isClickable = true
    }

    override fun disableProAccountClick() {
        pro_account.isClickable = false
    }

    override fun showLoader() {
        // Animates the visibility changes below. The list and the row use INVISIBLE rather than
        // GONE, so they keep their space and the card does not shrink around the loader.
        TransitionManager.beginDelayedTransition(constraint_layout)
        error.visibility = View.GONE
        list.visibility = View.INVISIBLE
        pro_account.visibility = View.INVISIBLE
        loader.visibility = View.VISIBLE
    }

    override fun showActiveFrom(timestamp: Timestamp) {
        // formatDate turns the timestamp into a short date in the app's locale before it is placed
        // in the string.
        pro_account_status.text = resources.getString(R.string.pro_account_status_active_from, formatDate(timestamp))
        pro_account_status.setTextColor(ContextCompat.getColor(context, R.color.positive))
    }

    override fun showActiveUntil(timestamp: Timestamp) {
        pro_account_status.text = resources.getString(R.string.pro_account_status_active_till, formatDate(timestamp))
        pro_account_status.setTextColor(ContextCompat.getColor(context, R.color.positive))
    }

    override fun showActiveStatus() {
        pro_account_status.text = resources.getString(R.string.pro_account_status_active)
        pro_account_status.setTextColor(ContextCompat.getColor(context, R.color.positive))
    }

    override fun showInactiveStatus() {
        pro_account_status.text = resources.getString(R.string.pro_account_status_inactive)
        pro_account_status.setTextColor(ContextCompat.getColor(context, R.color.fg_text_secondary))
    }

    override fun openProDetail(localMemberId: Long) {
        val startIntent = Intent(context, ClubMemberProDetailActivity::class.java)
        // The receiving activity must read the id with this same key string.
        startIntent.putExtra("extra_local_member_id", localMemberId)
        context.startActivity(startIntent)
    }

    override fun openCreditDetail(credit: ClubMemberCredit) {
        val startIntent = Intent(context, ClubMemberCreditDetailActivity::class.java)
        // The whole credit is put into the Intent, so ClubMemberCredit must be a type putExtra
        // accepts, such as Parcelable or Serializable.
        startIntent.putExtra("extra_club_member_credit", credit)
        context.startActivity(startIntent)
    }

    override fun showCredits(list: MutableList<ClubMemberCredit>) {
        TransitionManager.beginDelayedTransition(constraint_layout)

        error.visibility = View.GONE
        // unsetValue is 0, so an empty list is hidden with GONE and only the pro account row is
        // left, while 3 credits show the list.
        this.list.visibility = if (list.size > unsetValue) View.VISIBLE else View.GONE
        this.pro_account.visibility = View.VISIBLE
        this.loader.visibility = View.GONE

        // The adapter data is swapped in a posted runnable, after the transition has begun, and
        // the whole list is redrawn at once.
        this.list.post {
            adapter.items = list
            adapter.notifyDataSetChanged()
        }
    }

    override fun showError() {
        TransitionManager.beginDelayedTransition(constraint_layout)
        // The loader is removed, but the list and the row keep their space, just as they do while
        // loading.
        this.error.visibility = View.VISIBLE
        this.list.visibility = View.INVISIBLE
        this.pro_account.visibility = View.INVISIBLE
        this.loader.visibility = View.GONE
    }

    fun formatDate(timestamp: Timestamp): String {
        // Uses SHORT style in the locale from Language, so the order of day, month and year and
        // the separators follow that locale.
        val instance = DateFormat.getDateInstance(DateFormat.SHORT, Language.getLocale())
        return instance.format(timestamp.toDate())
    }

    @Inject lateinit var presenter: ClubMemberProductCardPresenter
    @Inject lateinit var mUserDetails: UserDetails
    /**
     * Set in onCardShown; showCredits' posted runnable needs it to be set already, or reading it
     * throws.
     */
    private lateinit var adapter: ClubMemberCreditItemAdapter
}

/*
 * Shows up to two of the user's joined challenges on a card, with a message in their place for
 * empty or error states. A ChallengeCardPresenter fetches the data and calls back through the View
 * methods here: showChallengeList fills the two ChallengeItemView slots, while showEmptyState and
 * showLoading swap in a NoContentView message. initView must hand the presenter this view before
 * it asks for a title. onWidgetResumed triggers each reload, and shouldShow decides whether the
 * card appears at all.
 */
package velrato.android.aldeno.presentation.widget.card.challenge.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.challenge.Challenge
import velrato.android.aldeno.presentation.widget.card.challenge.presenter.ChallengeCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ChallengeCard(context: Context, attrs: AttributeSet) : ContentBaseWidget(context, attrs),
    ChallengeCardPresenter.View {

//	region [Injected fields]

    @Inject
    lateinit var presenter: ChallengeCardPresenter

    @Inject
    lateinit var mUserDetails: UserDetails

    @Inject
    lateinit var mClubFeatures: ClubFeatures

//	endregion

    override fun showLoading() {
        showPlaceholder(
            R.drawable.ic_no_network_connection,
            R.string.error_no_network_connection,
            { loadJoinedChallenges() },
            false
        )
    }

    /**
     * Only starts the load; results arrive later through showChallengeList, showEmptyState or the
     * other View callbacks.
     */
    fun loadJoinedChallenges() {
        presenter.loadJoinedChallenges()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun initView() {
        val root = View.inflate(context, R.layout.widget_challenge_card, null)
        // The inflated root is handed to the base widget as its content, and later findViewById
        // lookups search this layout.
        contentView = root

        val skipText = resources.getString(R.string.show_all)
        setActionButton(skipText, { presenter.onShowAllClicked() })

        // Set up for getting data from the presenter.
        presenter.view = this
        // The view has to be assigned first, because the presenter answers through setCardTitle on
        // it.
        presenter.updateCardTitle(0)
    }

    override fun onWidgetResumed() {
        loadJoinedChallenges()
    }

    /**
     * Shown only with challenges enabled for the club, and then either when a coach client is
     * selected or when the user has no coaching features.
     */
    override fun shouldShow(): Boolean {
        return mClubFeatures.isChallengesEnabled && (mUserDetails.hasSelectedCoachClient() || !mUserDetails.hasCoachingFeatures())
    }

    override fun showChallengeList(challenges: List<Challenge>) {
        val challengeItems = arrayOf(
            findViewById<ChallengeItemView>(R.id.challenge_card_1),
            findViewById(R.id.challenge_card_2)
        )

        // Both slots are always visited, so a slot left over from an earlier, longer list gets
        // hidden. Example: with 1 challenge, slot 1 is filled and slot 2 is gone; with 3
        // challenges, the third is not shown.
        for (index in challengeItems.indices) {
            val challengeCard = challengeItems[index]
            if (index < challenges.size) {
                val challengeItem = challenges[index]

                challengeCard.setData(challengeItem)

                // The lambda captures this iteration's challenge, and each call replaces the
                // listener set by the previous list.
                val viewListener = View.OnClickListener { presenter.onChallengeClicked(challengeItem) }
                challengeCard.setOnClickListener(viewListener)
                challengeCard.isClickable = true

                UIExtensionsUtils.setVisible(challengeCard)
            } else {
                UIExtensionsUtils.setGone(challengeCard)
            }
        }
        displayContent()
    }

    override fun showEmptyState() {
        // Users with coaching features see a no-joined-challenges message, and other users see a
        // promotion text instead.
        val emptyText = if (mUserDetails.hasCoachingFeatures()) {
            R.string.client_no_joined_challenges
        } else {
            R.string.challenge_card_promotion
        }
        showPlaceholder(R.drawable.ic_challenge_stars, emptyText, { presenter.onEmptyStateClicked() }, false)
    }

    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    override fun showContent() {
        displayContent()
    }

    override fun hideLoading() {
        // Only makes the widget itself visible; whether items or placeholder show is left to the
        // other calls.
        UIExtensionsUtils.setVisible(this)
    }

    override fun setCardTitle(title: String) {
        this.title = title
    }

    /**
     * Replaces the challenge items with a message; the message's action runs the given action.
     * With showItems the items stay visible below the message.
     */
    private fun showPlaceholder(iconResId: Int, textResId: Int, action: () -> Unit, showItems: Boolean) {
        val placeholder = findViewById<NoContentView>(R.id.placeholder)
        placeholder.setContent(iconResId, textResId)
        placeholder.setOnClickListener { action() }
        placeholder.visibility = View.VISIBLE
        // With showItems false, the message takes the place of the items instead of sitting above
        // them.
        findViewById<View>(R.id.challenge_items).visibility = if (showItems) View.VISIBLE else View.GONE
    }

    /**
     * Shows the challenge items in place of a message.
     */
    private fun displayContent() {
        findViewById<NoContentView>(R.id.placeholder).visibility = View.GONE
        findViewById<View>(R.id.challenge_items).visibility = View.VISIBLE
    }
}

/*
 * Card whose visibility follows a pending flag in the app prefs and whose buttons forward to
 * ActivateCoachClientCardPresenter. It injects itself in setupViews and inflates its content and
 * hands itself to the presenter in onCardShown. It asks the presenter for the selected client in
 * updateContent, and the presenter answers with showClientEmail.
 */
package velrato.android.aldeno.presentation.widget.card.coach.activateclient

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.TextView
import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Card on the client's plan tab while the client's app account is still pending: the coach sends
 * an invitation or activates the account by hand.
 */
class ActivateCoachClientCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ActivateCoachClientCardPresenter.View {

    @Inject
    lateinit var presenter: ActivateCoachClientCardPresenter

    override fun setupViews() {
        Injector.viewComponent(this).injectActivateCoachClientCard(this)
    }

    // The pending state of the selected client is kept with the selection.
    override fun hasContent() = VelratoAppBase.prefs.getBoolean("selected_coach_client.is_pending", false)

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_activate_coach_client_card, null))
        setTitle(resources.getString(R.string.activate_manually))
        findViewById<Button>(R.id.send_invite_button).setOnClickListener { presenter.onSendInvitationClicked() }
        findViewById<Button>(R.id.activate_manually_button).setOnClickListener { presenter.onActivateManuallyClicked() }
        presenter.view = this
    }

    override fun updateContent() {
        presenter.loadSelectedClient()
    }

    override fun showClientEmail(email: String) {
        // The email fills the explanation string's argument; an empty email leaves that spot
        // blank.
        findViewById<TextView>(R.id.explanation).text = resources.getString(R.string.client_invitation_explanation, email)
    }

    /**
     * Re-runs the visibility check, for example after the pending flag has changed.
     */
    fun refresh() = refreshVisibility()

    fun pause() {
        // Cancels the presenter's pending client lookup so it no longer writes into the card.
        presenter.subscriptions.clear()
    }
}

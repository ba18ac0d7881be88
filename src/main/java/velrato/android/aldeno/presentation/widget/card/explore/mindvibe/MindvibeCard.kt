/*
 * Shows an explore card for Mindvibe audio, and only the club's Mindvibe feature flag decides
 * whether the card has content. Dependencies are injected in setupViews, and the lateinit fields
 * are read only after that. onCardShown inflates the static layout, tints the button and wires
 * both the button and the whole card to one shared click routine. That routine logs the click,
 * then either opens the audio link through the deeplink handler for pro members or shows a
 * become-pro dialog that leads to the pro intake.
 */
package velrato.android.aldeno.presentation.widget.card.explore.mindvibe

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.google.android.material.button.MaterialButton
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class MindvibeCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor
    @Inject lateinit var becomeProController: BecomeProController

    companion object {
        /**
         * Both click paths call this one routine, so they log the same event and follow the same
         * pro check.
         */
        fun openMindvibeAudio(card: MindvibeCard) {
            val analyticsParameterBuilder = AnalyticsParameterBuilder()
            analyticsParameterBuilder.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "mindvibe")
            // Tracking runs before the membership branch, so the click is logged for members and
            // non-members alike.
            card.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, analyticsParameterBuilder)

            if (card.userDetails.isProMember) {
                // The URL comes from a string resource, so its value follows the device's resource
                // configuration.
                val url = Uri.parse(card.resources.getString(R.string.mindvibe_localized_audio_url))
                card.deeplinkHandler.handleDeepLink(url, null)
            } else {
                card.becomeProController.showDialog(BecomeProController.BecomeProMessageType.MINDVIBE, object : BecomeProController.Listener {
                    override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                        // Accepting the prompt starts the pro sign-up.
                        card.navigator.openProIntake()
                    }
                })
            }
        }
    }

    override fun setupViews() {
        // This must run before hasContent or any click, because each of those reads lateinit
        // fields that are only filled here.
        Injector.viewComponent(this).inject(this)
    }

    /**
     * Left empty because the card holds no data, and everything is built in onCardShown.
     */
    override fun updateContent() {

    }

    override fun onCardShown() {
        // A fresh view is inflated with no parent on each call, and setContentView attaches it.
        // The listeners below are then set again on the new views.
        val contentView = View.inflate(context, R.layout.widget_mindvibe_card, null)
        setContentView(contentView)

        // Tint the button text with the accent color
        (findViewById<View>(R.id.button) as MaterialButton).setTextColor(accentColor.getColor())

        // The button uses a debounced listener, while the card area uses the base class's click
        // listener.
        findViewById<View>(R.id.button).setOnDebouncedClickListener { openMindvibeAudio(this) }
        setCardClickListener { openMindvibeAudio(this) }
    }

    override fun hasContent(): Boolean = clubFeatures.isMindvibeEnabled
}

/*
 * A card on the coach detail screen with the user's and the coach's pictures and one bottom action
 * that connects or disconnects. setupViews injects it, and hasContent hides it from users with
 * coaching features. onCardShown builds the layout, title and bottom action and then attaches the
 * presenter. The presenter calls back showPictures, showConnected and showError whenever bus data
 * or a request result arrives, which is why updateContent does nothing.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectDisconnectWithCoachCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Card on the coach detail screen with the user's and the coach's pictures and one action:
 * connect to the coach, or disconnect while connected. Coaches do not get it.
 */
class ConnectDisconnectWithCoachCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ConnectDisconnectWithCoachCardPresenter.View {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var presenter: ConnectDisconnectWithCoachCardPresenter
    @Inject lateinit var dimensionConverter: DimensionConverter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var clubFeatures: ClubFeatures

    override fun setupViews() {
        Injector.viewComponent(this).injectConnectDisconnectWithCoachCard(this)
    }

    /**
     * Users with coaching features never get the card, because BaseCardView asks this before
     * showing it.
     */
    override fun hasContent() = !userDetails.hasCoachingFeatures()

    override fun onCardShown() {
        // Layout, title and bottom action are set up before attachView, so the presenter's first
        // callbacks find the views and the action card they update.
        setContentView(View.inflate(context, R.layout.widget_connect_to_coach_card, null))
        setTitle(resources.getString(R.string.connection))
        showBottomActionCard()
        // The action card is nullable, so its text alignment and click handler are set only when
        // showBottomActionCard produced one.
        bottomActionCard?.apply {
            hideChevron()
            setTextGravityAlignment(Gravity.CENTER)
            // Every tap goes to the presenter, which decides between connect and disconnect from
            // the current state.
            setCardClickListener { presenter.onActionClicked() }
        }
        presenter.attachView(this)
    }

    /**
     * Left empty because the content is refreshed only by bus events through the presenter.
     */
    override fun updateContent() {
    }

    /**
     * Both pictures use the same 220 by 220 thumbnail quality, with the user's on the left and the
     * coach's on the right.
     */
    override fun showPictures(myPicture: String, coachPicture: String?) {
        imageLoader.loadThumbnail(myPicture, ImageQualityPath.COACH_HOME_THUMB_220_220)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.left_profile_picture))
        imageLoader.loadThumbnail(coachPicture, ImageQualityPath.COACH_HOME_THUMB_220_220)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.right_profile_picture))
    }

    override fun showConnected(connected: Boolean) {
        // The heading and the button switch together: connected shows the connected label with
        // disconnect, otherwise the connection heading with connect.
        findViewById<TextView>(R.id.explanation_title).text =
            resources.getString(if (connected) R.string.coach_connected_label else R.string.connection)
        bottomActionCard?.setText(if (connected) R.string.disconnect else R.string.connect_with_coach)
    }

    override fun showError() {
        // Every failure, from a rejected response to an exception, shows this same dialog with the
        // server timeout and network messages.
        dialogFactory.createMessageDialogWithIconRes(R.string.error_server_timeout, R.string.signuplogin_error_network_message).show()
    }
}

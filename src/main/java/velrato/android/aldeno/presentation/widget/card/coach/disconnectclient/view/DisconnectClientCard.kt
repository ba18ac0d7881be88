/*
 * Shows a card that lets the coach disconnect the current client, with two profile pictures and a
 * red bottom action. Dependencies are injected in setupViews. onCardShown builds the views and
 * registers the card as the presenter's view. updateContent asks the presenter for the pictures,
 * which come back through the two picture setters. Tapping the action checks connectivity first,
 * then shows either a confirmation prompt or a network-required message; confirming hands the work
 * to the presenter, which answers through the progress, success and error callbacks, and success
 * is passed on to a registered Listener.
 */
package velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.view

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.presenter.DisconnectClientCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_connect_to_coach_card.view.*
import javax.inject.Inject

/**
 * The presenter drives the dialogs and pictures through these View methods, while the card itself
 * only forwards taps and lifecycle calls.
 */
class DisconnectClientCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), DisconnectClientCardPresenter.View {

    // Only shown when coaching is not freemium and coaches may not coach all clients
    override fun hasContent() = !(clubFeatures.isFreemiumCoaching || VelratoAppBase.prefs.getBoolean("feature.enable_coaches_coach_all_clients", false))

    override fun onCardShown() {
        val connectToCoachView = View.inflate(context, R.layout.widget_connect_to_coach_card, null)
        setContentView(connectToCoachView)

        setTitle(resources.getString(R.string.connection))

        // SRC_IN paints the secondary text colour only where the dash image is opaque, so its
        // shape stays and only its colour changes.
        dash_line.setColorFilter(ContextCompat.getColor(context, R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN)

        explanation_title.text = resources.getString(R.string.disconnect_client)
        explanation_text.text = resources.getString(R.string.disconnect_client_card_explanation)

        showBottomActionCard()
        bottomActionCard?.apply {
            hideChevron()
            setText(R.string.disconnect)
            setTextGravityAlignment(Gravity.CENTER)
            setTextColor(ContextCompat.getColor(context, R.color.error))
            // The tap is routed through presenter.view, which is this card once the assignment at
            // the end of this method has run.
            setCardClickListener {
                if (presenter.networkDetector.isConnected()) {
                    presenter.view.showConfirmation()
                } else {
                    presenter.view.showNetworkRequiredDialog()
                }
            }
        }

        // Registered only after every view is inflated and configured, so presenter callbacks
        // reach a fully built card.
        presenter.view = this
    }

    override fun setupViews() {
        // Fills the @Inject fields at the bottom; presenter, clubFeatures, imageLoader and
        // dialogFactory cannot be used before this runs.
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {
        // The presenter answers through setClientProfilePicture and setWelriNexPicture.
        presenter.loadProfilePictures()
    }

    override fun showProgress() {
        // Not cancelable, so the user cannot close it while the disconnect runs, and only
        // hideProgress removes it; each call replaces the stored reference.
        loadingDialog = LoadingDialog(context, R.string.please_wait).apply {
            indicatorColor = accentColor.getColor()
            setCancelable(false)
            show()
        }
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showConfirmation() {
        val message = resources.getString(R.string.dialog_coach_client_disconnect_message)
        dialogFactory.createPromptDialogWithMessage(R.string.dialog_coach_client_disconnect_title, message, R.string.disconnect).apply {
            listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    // OK starts the disconnect before closing the prompt, while cancel only closes
                    // it and sends nothing.
                    presenter.disconnectClientFromMe()
                    dialog?.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
            show()
        }
    }

    override fun onDisconnectSuccess() {
        // Does nothing when no listener has been set.
        listener?.onDisconnected()
    }

    override fun showDisconnectError() {
        // Every disconnect failure shows the same generic network error texts.
        dialogFactory.createMessageDialogWithIconRes(R.string.error_server_timeout, R.string.signuplogin_error_network_message).show()
    }

    override fun setClientProfilePicture(imageId: String) {
        // The client's picture goes in the right slot and the other picture in the left, both
        // cropped to fill.
        imageLoader.loadThumbnail(imageId, ImageQualityPath.DISCONNECTED_CLIENT_THUMB_220_220)
            .centerCrop()
            .into(right_profile_picture)
    }

    override fun setWelriNexPicture(imageId: String) {
        imageLoader.loadThumbnail(imageId, ImageQualityPath.COACH_HOME_THUMB_220_220)
            .centerCrop()
            .into(left_profile_picture)
    }

    override fun showNetworkRequiredDialog() {
        val message = resources.getString(R.string.error_action_requires_network)
        dialogFactory.createMessageDialog(message).show()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    interface Listener {
        fun onDisconnected()
    }

    /**
     * Stays null until the first showProgress, so hideProgress does nothing before that.
     */
    private var loadingDialog: LoadingDialog? = null

    private var listener: Listener? = null

    @Inject lateinit var clubFeatures: ClubFeatures

    @Inject lateinit var presenter: DisconnectClientCardPresenter

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var dialogFactory: DialogFactory
}

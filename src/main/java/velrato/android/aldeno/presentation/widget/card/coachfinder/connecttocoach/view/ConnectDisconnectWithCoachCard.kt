package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectDisconnectWithCoachCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import javax.inject.Inject

/**
 * Card on the coach detail screen that lets a member connect with the shown coach, or end that
 * connection; it shows the coach's and the member's pictures.
 */
class ConnectDisconnectWithCoachCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), ConnectDisconnectWithCoachCardPresenter.View {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var presenter: ConnectDisconnectWithCoachCardPresenter
    @Inject lateinit var dimensionConverter: DimensionConverter
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var clubFeatures: ClubFeatures

    private var loadingDialog: LoadingDialog? = null

    /** Members (not coaches) of a club with coaching can connect with a coach. */
    override fun hasContent() = userDetails.isLoggedIn && !userDetails.hasCoachingFeatures()

    override fun setupViews() {
        Injector.viewComponent(this).injectConnectDisconnectWithCoachCard(this)
    }

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_connect_to_coach_card, null))
        setTitle(resources.getString(R.string.connection))
        findViewById<ImageView>(R.id.dash_line).setColorFilter(ContextCompat.getColor(context, R.color.fg_text_secondary), PorterDuff.Mode.SRC_IN)

        showBottomActionCard()
        bottomActionCard?.apply {
            hideChevron()
            setTextGravityAlignment(Gravity.CENTER)
            setCardClickListener { presenter.toggleConnection() }
        }
        presenter.view = this
        showConnectionState(false)
    }

    /** Runs on every refresh; the screen clears the subscription again when it pauses. */
    override fun updateContent() {
        presenter.subscribeToCoach()
    }

    override fun setWelriNexPicture(imageId: String) {
        imageLoader.loadThumbnail(imageId, ImageQualityPath.COACH_HOME_THUMB_220_220)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.left_profile_picture))
    }

    override fun setMemberPicture(imageId: String) {
        imageLoader.loadThumbnail(imageId, ImageQualityPath.COACH_HOME_THUMB_220_220)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.right_profile_picture))
    }

    override fun showConnectionState(connected: Boolean) {
        val title = findViewById<TextView>(R.id.explanation_title)
        val text = findViewById<TextView>(R.id.explanation_text)
        if (connected) {
            title.text = resources.getString(R.string.disconnect_from_coach_title)
            text.text = resources.getString(R.string.disconnect_from_coach_explanation)
            bottomActionCard?.setText(R.string.disconnect)
            bottomActionCard?.setTextColor(ContextCompat.getColor(context, R.color.error))
        } else {
            title.text = resources.getString(R.string.connect_to_coach_title)
            text.text = resources.getString(R.string.connect_to_coach_explanation)
            bottomActionCard?.setText(R.string.connect_to_coach_action)
            bottomActionCard?.setTextColor(accentColor.getColor())
        }
    }

    override fun showProgress() {
        loadingDialog = LoadingDialog(context, R.string.please_wait).apply {
            indicatorColor = accentColor.getColor()
            setCancelable(false)
            show()
        }
    }

    override fun hideProgress() {
        loadingDialog?.dismiss()
    }

    override fun showError() {
        dialogFactory.createMessageDialogWithIconRes(R.string.error_server_timeout, R.string.signuplogin_error_network_message).show()
    }
}

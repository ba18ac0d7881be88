/*
 * Shows the selected client's round picture, with a pro ring and badge for pro clients, and passes
 * taps to the presenter. Init inflates the layout, injects the presenter and image loader, and
 * lifts the picture above the navigation bar. It then sets itself as the presenter's view. When
 * userDetails.isLocalCoachClient() holds, it loads the picture and pro state from preferences;
 * otherwise it hides itself.
 */
package velrato.android.coaching.presentation.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.coaching.injection.component.CoachingViewComponent
import velrato.android.coaching.presentation.widget.fab.CoachSelectedClientImagePresenter
import velrato.android.common.VelratoAppBase
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.makeVisible
import velrato.android.common.extensions.setGone
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.common.presentation.widget.outline.CircleOutlineProvider
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class CoachSelectedClientImage(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), CoachSelectedClientImagePresenter.View {

    @Inject
    lateinit var presenter: CoachSelectedClientImagePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_coach_client_fab, this, true)

        val injector = CommonInjector.injector
        val component = injector.getViewComponent(CoachingViewComponent::class, this) as CoachingViewComponent
        // Injection must happen before presenter or imageLoader are used below, or the lateinit
        // reads throw.
        component.injectImage(this)

        // The circular outline is set on client_picture before the click listener and image are
        // attached.
        findViewById<RoundedImageView>(R.id.client_picture).outlineProvider = CircleOutlineProvider()

        // Keep the picture clear of the navigation bar
        val params = findViewById<ImageView>(R.id.pro_circle).layoutParams as ConstraintLayout.LayoutParams
        // The margin grows by the navigation bar height; for example, 16 + 48 gives 64 px.
        params.bottomMargin += context.getNavigationBarHeight()
        findViewById<RoundedImageView>(R.id.client_picture).layoutParams = params

        findViewById<RoundedImageView>(R.id.client_picture).setOnClickListener {
            presenter.onImageClicked()
        }

        // The view must be set before presenter.view is used for the picture and pro state below.
        presenter.view = this
        val userDetails = presenter.userDetails

        if (userDetails.isLocalCoachClient()) {
            presenter.view.setProfileImage(VelratoAppBase.prefs.getString("selected_coach_client.picture", ""))
            // The pro flag defaults to false, so when no value is stored the non-pro state is
            // shown.
            if (VelratoAppBase.prefs.getBoolean("selected_coach_client.is_pro", false)) {
                presenter.view.showProState()
            } else {
                presenter.view.showNonProState()
            }
        } else {
            hide()
        }
    }

    override fun showNonProState() {
        findViewById<ImageView>(R.id.pro_circle).makeInvisible()
        findViewById<ImageView>(R.id.pro_badge).setGone()
    }

    override fun setProfileImage(imageId: String) {
        // The thumbnail is requested at the 220 by 220 quality path and loaded straight into
        // client_picture.
        val imageRequest = imageLoader.loadThumbnail(imageId, ImageQualityPath.COACH_SELECTED_CLIENT_THUMB_220_220)
        imageRequest.into(findViewById<RoundedImageView>(R.id.client_picture))
    }

    override fun showProState() {
        findViewById<ImageView>(R.id.pro_circle).makeVisible()
        findViewById<ImageView>(R.id.pro_badge).makeVisible()
    }

    fun hide() {
        setGone()
    }

}

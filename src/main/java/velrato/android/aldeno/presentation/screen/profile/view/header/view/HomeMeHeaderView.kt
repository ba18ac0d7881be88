/*
 * Renders a profile header card with a user image, name, notification icon with an unread badge
 * and two badge images, and serves as the View for HomeMeHeaderPresenter. setupViews injects the
 * presenter and image loader. onCardShown then inflates widget_me_profile_header, wires the click
 * handlers, sets itself as presenter.view and calls bindView. After that, the presenter drives the
 * screen through the show, hide and set callbacks, and updateContent repeats the bind on the view
 * already attached.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view

import app.crypto.DigestHelperUtils
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.profile.view.header.presenter.HomeMeHeaderPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class HomeMeHeaderView(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), HomeMeHeaderPresenter.View {

    /**
     * Both lateinit fields are filled only by the injection in setupViews, and reading either one
     * earlier throws UninitializedPropertyAccessException, so setupViews has to run before
     * onCardShown, updateContent or setSubtitle.
     */
    @Inject lateinit var presenter: HomeMeHeaderPresenter
    @Inject lateinit var imageLoader: ImageLoader

    override fun setImage(bitmap: Bitmap) {
        findViewById<RoundedImageView>(R.id.user_profile_image).setImageBitmap(bitmap)
    }

    override fun showNotificationBadge() {
        findViewById<TextView>(R.id.notification_badge).setVisible()
    }

    override fun setName(name: String) {
        findViewById<TextView>(R.id.username).text = name
    }

    override fun setupViews() {
        Injector.obtain(this).inject(this)
    }

    override fun hasContent(): Boolean {
        return true
    }

    override fun updateContent() {
        presenter.bindView()
    }

    override fun onCardShown() {
        // The layout is inflated here rather than in the constructor, so every findViewById in the
        // callbacks depends on this call having run. The image and notification icon get
        // HomeMeHeaderOnClickListener with codes 1 and 0, and a tap on the card calls
        // openNavigation.
        setContentView(View.inflate(context, R.layout.widget_me_profile_header, null))

        findViewById<RoundedImageView>(R.id.user_profile_image).setOnClickListener(HomeMeHeaderOnClickListener(this, 1))
        setCardClickListener { presenter.openNavigation() }
        findViewById<BrandAwareImageView>(R.id.notification_icon).setOnClickListener(HomeMeHeaderOnClickListener(this, 0))
        presenter.view = this
        presenter.bindView()
    }

    override fun showEditButton() {
        findViewById<ImageView>(R.id.pro_badge).setVisible()
        findViewById<ImageView>(R.id.pro_circle).setVisible()
    }

    override fun hideNotificationBadge() {
        findViewById<TextView>(R.id.notification_badge).setGone()
    }

    override fun showProfileContent() {
        findViewById<BrandAwareImageView>(R.id.notification_icon).setVisible()
    }

    override fun setAmountOfUnreadNotifications(amount: Int) {
        findViewById<TextView>(R.id.notification_badge).text = amount.toString()
    }

    override fun setSubtitle(s: String) {
        // Passes s, the PROFILE_PICTURE_THUMB_220_220 quality path and ic_gender_neutral to
        // DigestHelperUtils.buildImageLoader and loads the result into user_profile_image; no text
        // view is touched.
        DigestHelperUtils.buildImageLoader(
            imageLoader,
            s,
            ImageQualityPath.PROFILE_PICTURE_THUMB_220_220,
            R.drawable.ic_gender_neutral
        ).into(findViewById<RoundedImageView>(R.id.user_profile_image))
    }

    override fun hideEditButton() {
        // Uses makeInvisible rather than the setGone used by the other hide methods in this class.
        findViewById<ImageView>(R.id.pro_badge).makeInvisible()
        findViewById<ImageView>(R.id.pro_circle).makeInvisible()
    }

    override fun showUpgradeButton() {
        setCardClickListener { presenter.openNavigation() }
        findViewById<TextView>(R.id.my_profile).setVisible()
    }

    override fun hideUpgradeButton() {
        // Once the card listener is cleared, card taps no longer reach openNavigation until
        // showUpgradeButton or onCardShown sets it again.
        this.clearCardClickListener()
        findViewById<TextView>(R.id.my_profile).setGone()
    }
}

/*
 * Renders a user profile header with an image, name, location, follower, following and like
 * counts, and follow and like buttons, as the View for UserProfileHeaderItemPresenter. The
 * constructor inflates widget_user_profile_header into itself, injects dependencies, tints the
 * button icons with the accent color and attaches click listeners. After that, the presenter
 * drives the view through the show, hide and set methods. The follow/unfollow pair and the
 * like/liked pair are each switched so that only one button of the pair shows. Their texts are
 * written to both buttons.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view

import app.crypto.DigestHelperUtils
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.common.presentation.widget.text.BrandAwareTextView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.profile.view.header.presenter.UserProfileHeaderItemPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class UserProfileHeaderView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), UserProfileHeaderItemPresenter.View {

    /**
     * Read in init to tint the follow and like icons, so init has to inject before it tints.
     */
    @Inject lateinit var accentColor: AccentColor
    /**
     * UserProfileHeaderItemDelegateAdapter reads this directly; it attaches this view to the
     * presenter and binds each row's item.
     */
    @Inject lateinit var presenter: UserProfileHeaderItemPresenter
    @Inject lateinit var imageLoader: ImageLoader

    /**
     * setImage has three overloads, taking a Bitmap, a drawable resource id or a URL string, and
     * all of them target user_profile_image, so whichever call runs last wins.
     */
    override fun setImage(bitmap: Bitmap) {
        findViewById<RoundedImageView>(R.id.user_profile_image).setImageBitmap(bitmap)
    }

    override fun setName(name: String) {
        findViewById<TextView>(R.id.username).text = name
    }

    override fun setLocation(locationText: String) {
        // The location view is made visible on every call, so setting text again undoes an earlier
        // hideLocation.
        findViewById<TextView>(R.id.location).setVisible()
        findViewById<TextView>(R.id.location).text = locationText
    }

    override fun setNumberOfFollowers(numberOfFollowers: Long) {
        // Counts are written with toString and no formatting, so 1500 shows as "1500".
        findViewById<BrandAwareTextView>(R.id.number_of_folowers).text = numberOfFollowers.toString()
    }

    override fun setNumberOfFollowings(numberOfFollowings: Long) {
        findViewById<BrandAwareTextView>(R.id.number_of_followings).text = numberOfFollowings.toString()
    }

    override fun setNumberOfLikes(numberOfLikes: Long) {
        findViewById<BrandAwareTextView>(R.id.number_of_likes).text = numberOfLikes.toString()
    }

    override fun setImage(imageResId: Int) {
        findViewById<RoundedImageView>(R.id.user_profile_image).setImageResource(imageResId)
    }

    override fun setLikeButtonText(text: String) {
        // Both like buttons get the same text, so switching between showLiked and showNotLiked
        // keeps the label.
        findViewById<BrandAwareRoundedButton>(R.id.like_icon).text = text
        findViewById<BrandAwareRoundedButton>(R.id.like_button_liked).text = text
    }

    override fun showProgress() {
        // This only toggles the clickability of name_container; no other view changes, and
        // hideProgress reverses it.
        findViewById<View>(R.id.name_container).isClickable = false
    }

    override fun showError(message: String) {
        // Snackbar.make finds its parent from the given view; profile_info is used as that anchor,
        // and the message shows for LENGTH_LONG.
        Snackbar.make(findViewById<RelativeLayout>(R.id.profile_info), message, Snackbar.LENGTH_LONG).show()
    }

    override fun showFollowContainer() {
        findViewById<RelativeLayout>(R.id.follow_button_container).setVisible()
    }

    override fun showMessageButton() {
        // Shows like_button_container; hideMessageButton hides the same container.
        findViewById<RelativeLayout>(R.id.like_button_container).setVisible()
    }

    override fun hideFollowContainer() {
        findViewById<RelativeLayout>(R.id.follow_button_container).setGone()
    }

    override fun hideActions() {
        // buttons_holder is hidden here and is shown again only by showFollowOptions.
        findViewById<LinearLayout>(R.id.buttons_holder).setGone()
    }

    override fun hideLocation() {
        findViewById<TextView>(R.id.location).setGone()
    }

    override fun hideProgress() {
        findViewById<View>(R.id.name_container).isClickable = true
    }

    override fun hideNumbers() {
        findViewById<LinearLayout>(R.id.social_stats).setGone()
    }

    override fun showNumbers() {
        findViewById<LinearLayout>(R.id.social_stats).setVisible()
    }

    override fun hideMessageButton() {
        findViewById<RelativeLayout>(R.id.like_button_container).setGone()
    }

    override fun showFollowState() {
        // showFollowState and showUnfollowState mirror each other: after either call, exactly one
        // of follow_button and unfollow_button is visible.
        findViewById<BrandAwareRoundedButton>(R.id.follow_button).setVisible()
        findViewById<BrandAwareRoundedButton>(R.id.unfollow_button).setGone()
    }

    override fun showUnfollowState() {
        findViewById<BrandAwareRoundedButton>(R.id.follow_button).setGone()
        findViewById<BrandAwareRoundedButton>(R.id.unfollow_button).setVisible()
    }

    override fun showNotLiked() {
        findViewById<BrandAwareRoundedButton>(R.id.like_icon).setVisible()
        findViewById<BrandAwareRoundedButton>(R.id.like_button_liked).setGone()
    }

    /**
     * Loads the image as the 220x220 profile thumbnail, with the neutral avatar as placeholder.
     */
    override fun setImage(imageUrl: String) {
        DigestHelperUtils.buildImageLoader(
            imageLoader,
            imageUrl,
            ImageQualityPath.PROFILE_PICTURE_THUMB_220_220,
            R.drawable.ic_gender_neutral
        ).into(findViewById<RoundedImageView>(R.id.user_profile_image))
    }

    override fun showLiked() {
        findViewById<BrandAwareRoundedButton>(R.id.like_button_liked).setVisible()
        findViewById<BrandAwareRoundedButton>(R.id.like_icon).setGone()
    }

    override fun showFollowOptions() {
        findViewById<LinearLayout>(R.id.buttons_holder).setVisible()
    }

    override fun setFollowButtonText(stringResId: Int) {
        // Takes a string resource id, not text, and applies it to both follow buttons.
        findViewById<BrandAwareRoundedButton>(R.id.follow_button).setText(stringResId)
        findViewById<BrandAwareRoundedButton>(R.id.unfollow_button).setText(stringResId)
    }

    init {
        // Inflating with attachToRoot true puts the layout inside this RelativeLayout. Every later
        // findViewById, in init and in the callbacks, depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.widget_user_profile_header, this, true)
        Injector.obtain(this).inject(this)
        // Each tap target gets a UserProfileHeaderOnClickListener with its own numeric code.
        // like_icon and like_button_liked share code 7, so both states of the like button raise
        // the same code.
        findViewById<RoundedImageView>(R.id.user_profile_image).setOnClickListener(UserProfileHeaderOnClickListener(this, 6))
        findViewById<BrandAwareRoundedButton>(R.id.follow_button).setIconTint(ColorStateList.valueOf(accentColor.color))
        findViewById<BrandAwareRoundedButton>(R.id.unfollow_button).setIconTint(ColorStateList.valueOf(accentColor.color))
        findViewById<BrandAwareRoundedButton>(R.id.follow_button).setOnClickListener(UserProfileHeaderOnClickListener(this, 0))
        findViewById<BrandAwareRoundedButton>(R.id.unfollow_button).setOnClickListener(UserProfileHeaderOnClickListener(this, 1))
        findViewById<LinearLayout>(R.id.followers_holder).setOnClickListener(UserProfileHeaderOnClickListener(this, 5))
        findViewById<BrandAwareRoundedButton>(R.id.like_icon).setIconTint(ColorStateList.valueOf(accentColor.color))
        findViewById<BrandAwareRoundedButton>(R.id.like_button_liked).setIconTint(ColorStateList.valueOf(accentColor.color))
        findViewById<BrandAwareRoundedButton>(R.id.like_icon).setOnClickListener(UserProfileHeaderOnClickListener(this, 7))
        findViewById<BrandAwareRoundedButton>(R.id.like_button_liked).setOnClickListener(UserProfileHeaderOnClickListener(this, 7))
        findViewById<LinearLayout>(R.id.likes_holder).setOnClickListener(UserProfileHeaderOnClickListener(this, 4))
        findViewById<LinearLayout>(R.id.following_holder).setOnClickListener(UserProfileHeaderOnClickListener(this, 2))
        findViewById<View>(R.id.name_container).setOnClickListener(UserProfileHeaderOnClickListener(this, 3))
    }
}

/*
 * Card that wires itself to CoachUserProfilePresenter. It injects in setupViews, inflates its
 * content and hands itself to the presenter in onCardShown, and reloads through the presenter in
 * updateContent. The presenter answers through showProfile and showProfileImage, which write into
 * the inflated layout, so those calls work only after onCardShown.
 */
package velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import app.card.click.CardClickListener

import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.image.RoundedImageView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coach.accountheaderuserprofile.presenter.CoachUserProfilePresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Header card of the coach account screen: the coach's picture and name. Tapping the picture
 * offers to change it.
 */
class CoachUserProfileCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), CoachUserProfilePresenter.View {

    @Inject lateinit var presenter: CoachUserProfilePresenter

    @Inject lateinit var imageLoader: ImageLoader

    override fun setupViews() {
        Injector.viewComponent(this).injectCoachUserProfileCard(this)
    }

    override fun hasContent(): Boolean = true

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_coach_user_profile_card, null))
        // A tap on the picture goes to a CardClickListener built with this card and code 1.
        findViewById<RoundedImageView>(R.id.user_profile_image).setOnClickListener(CardClickListener(this, 1))
        // Assigned after inflation so the presenter's callbacks find the views in place.
        presenter.view = this
    }

    override fun updateContent() {
        presenter.loadProfile()
    }

    override fun showProfile(name: String, avatarUrl: String) {
        findViewById<TextView>(R.id.user_name).text = name
        // The avatar URL is loaded into the same image view that the tap listener is attached to.
        imageLoader.load(avatarUrl)
            .placeholder(R.drawable.ic_gender_neutral)
            .into(findViewById<RoundedImageView>(R.id.user_profile_image))
    }

    override fun showProfileImage(bitmap: Bitmap) {
        // A freshly picked bitmap replaces whatever the loader put there, without waiting for a
        // new avatar URL.
        findViewById<RoundedImageView>(R.id.user_profile_image).setImageBitmap(bitmap)
    }
}

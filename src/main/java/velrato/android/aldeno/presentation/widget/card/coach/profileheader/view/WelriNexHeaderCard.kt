/*
 * Shows the coach's picture, name and job title and a connected label at the top of the coach
 * detail screen. The card injects itself in setupViews, then inflates its layout and attaches to
 * the presenter in onCardShown. After that, updateContent asks the presenter to refresh, and the
 * presenter calls back showHeader and showConnected. hasContent always returns true, so every user
 * is offered the card.
 */
package velrato.android.aldeno.presentation.widget.card.coach.profileheader.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import velrato.android.coaching.domain.model.welrinex.WelriNex
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coach.profileheader.presenter.WelriNexHeaderCardPresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Coach picture, name and job title at the top of the coach detail screen, with a label while
 * the user is connected to the coach.
 */
class WelriNexHeaderCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), WelriNexHeaderCardPresenter.View {

    @Inject lateinit var presenter: WelriNexHeaderCardPresenter

    @Inject lateinit var imageLoader: ImageLoader

    override fun setupViews() {
        // Injection has to happen here, before onCardShown uses presenter and before showHeader
        // uses imageLoader.
        Injector.viewComponent(this).injectWelriNexHeaderCard(this)
    }

    override fun hasContent(): Boolean = true

    override fun onCardShown() {
        // The layout is inflated before attachView, so the lookups in showHeader and showConnected
        // find their views once bus events arrive.
        setContentView(View.inflate(context, R.layout.widget_welrinex_header_card, null))
        presenter.attachView(this)
    }

    override fun updateContent() {
        presenter.refreshHeader()
    }

    /** Names the coach picture for the shared element transition from the calling screen. */
    fun setPictureTransitionName(name: String) {
        // Works only after onCardShown has inflated the layout, since the picture view comes from
        // it.
        findViewById<ImageView>(R.id.coach_picture).transitionName = name
    }

    override fun showHeader(profile: WelriNex) {
        findViewById<TextView>(R.id.coach_name).text = profile.fullName
        findViewById<TextView>(R.id.coach_job_title).text = profile.jobTitle
        // The thumbnail is loaded at the 220 by 220 coach quality and centre-cropped to fill the
        // square picture view.
        imageLoader.loadThumbnail(profile.thumbId, ImageQualityPath.COACH_HOME_THUMB_220_220)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.coach_picture))
    }

    override fun showConnected(connected: Boolean) {
        // GONE rather than INVISIBLE, so the label takes no space while the user is not connected.
        findViewById<TextView>(R.id.coach_connected).visibility = if (connected) View.VISIBLE else View.GONE
    }
}

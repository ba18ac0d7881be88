/*
 * Shows a card for the club's own app, filled by FitnessAppCardPresenter. setupViews injects the
 * dependencies, and updateContent attaches this view, which starts a club load. The presenter
 * later calls back the four setters. The setters look up views from the layout set in onCardShown,
 * so they depend on that layout being in place. When the freemium coaching flag is on, the icon,
 * description and title switch from the club's data to the generic fitness app strings and a fixed
 * image.
 */
package velrato.android.aldeno.presentation.widget.card.fitnessapp.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.applyTint
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.fitnessapp.presenter.FitnessAppCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class FitnessAppCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), FitnessAppCardPresenter.View {

    @Inject lateinit var presenter: FitnessAppCardPresenter
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var imageLoader: ImageLoader

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {
        // Each call starts another club load, and the presenter keeps these loads until its
        // onPause.
        presenter.attachView(this)
    }

    override fun onCardShown() {
        val contentView = View.inflate(context, R.layout.view_account_fitnessapp_card, null)
        setContentView(contentView)

        setCardClickListener {
            // The package id is read from preferences at click time, with a built-in default when
            // the key is missing.
            presenter.navigator.externalActionHandler.openApp(VelratoAppBase.prefs.getString("primary_club.android_application_id", "velrato.aldeno.client.android"))
        }
    }

    /**
     * Unlike feature-gated cards, this card always reports content.
     */
    override fun hasContent(): Boolean = true

    override fun setIconBackgroundColor(color: Int) {
        // mutate gives this view its own drawable state, so the tint does not spread to other
        // users of the same background resource.
        val backgroundIcon = findViewById<View>(R.id.club_icon_background).background.mutate()
        backgroundIcon.applyTint(color)
    }

    override fun setIcon(icon: String) {
        var iconUrl = icon

        // In freemium mode, the phone or website value from the presenter is replaced by a fixed
        // image at notification-thumbnail quality, and the coloured background is hidden.
        if (clubFeatures.isFreemiumCoaching) {
            iconUrl = imageLoader.getImageUrl("a9c07912d9a65855f4d69b1023dd639cdb22.png", ImageQualityPath.NOTIFICATION_THUMB_140_140)
            findViewById<View>(R.id.club_icon_background).visibility = View.GONE
        }

        imageLoader.load(iconUrl).into(findViewById<View>(R.id.content_image) as ImageView)
    }

    override fun setDescriptionText(clubName: String) {
        if (clubFeatures.isFreemiumCoaching) {
            // In freemium mode, the fitness app string fills the description placeholder instead
            // of the club name.
            val freemiumCoachMarketingName = resources.getString(R.string.fitness_app)
            (findViewById<View>(R.id.content_text) as TextView).text = resources.getString(R.string.fitness_app_description, freemiumCoachMarketingName)
        } else {
            (findViewById<View>(R.id.content_text) as TextView).text = resources.getString(R.string.fitness_app_description, clubName)
        }
    }

    override fun setCardTitle(clubName: String) {
        if (clubFeatures.isFreemiumCoaching) {
            setTitle(resources.getString(R.string.fitness_app) + " " + resources.getString(R.string.app))
        } else {
            // For example, a club named "Gym" gets the title "Gym" followed by a space and the app
            // string.
            setTitle(clubName + " " + resources.getString(R.string.app))
        }
    }
}

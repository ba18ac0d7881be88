/*
 * Card view that shows the club's logo and name. The overrides split the work: setupViews injects
 * the fields, hasContent decides whether the card has content, onCardShown inflates the layout and
 * attaches the presenter, and updateContent asks the presenter for the club, which answers through
 * showClub. updateContent therefore depends on onCardShown having set presenter.view first.
 */
package velrato.android.aldeno.presentation.screen.home.me.view.club

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.Club
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.group.detail.view.DispatchingClickListener
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Card with the logo and name of the user's club. Coaches of more than one club can switch the
 * club from here.
 */
class AccountClubView(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), AccountClubViewPresenter.View {

    @Inject lateinit var presenter: AccountClubViewPresenter

    @Inject lateinit var imageLoader: ImageLoader

    @Inject lateinit var userDetails: UserDetails

    override fun setupViews() {
        Injector.viewComponent(this).injectAccountClubView(this)
    }

    /**
     * Logged-out users get no club content.
     */
    override fun hasContent(): Boolean = userDetails.isLoggedIn

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_account_club_view, null))
        setTitle(resources.getString(R.string.account_club_title))

        val switchClub = findViewById<TextView>(R.id.switch_club_button)
        // The switch button needs both coaching features and more than one coach club. Example:
        // coach club ids [3, 8] show it, while [3] hides it.
        if (userDetails.hasCoachingFeatures() && userDetails.getCoachClubIds().size > 1) {
            switchClub.visibility = View.VISIBLE
            // DispatchingClickListener receives this view and the number 7, which identifies this
            // click to it.
            switchClub.setOnClickListener(DispatchingClickListener(this, 7))
        } else {
            switchClub.visibility = View.GONE
        }

        // Attached only after the layout is in place, since showClub looks up views inside it.
        presenter.view = this
    }

    override fun updateContent() {
        // Uses the view that onCardShown attached. Before that, the presenter's lateinit view
        // would throw once the club arrives.
        presenter.loadClub()
    }

    override fun showClub(club: Club) {
        findViewById<TextView>(R.id.club_name).text = club.name
        imageLoader.loadThumbnail(club.logoUrl, ImageQualityPath.CLUB_IMAGE_300_120)
            .into(findViewById<ImageView>(R.id.club_logo))
    }
}

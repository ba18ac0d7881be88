/*
 * Card that shows four activity totals, acting as the StatisticsView for an injected
 * StatisticsCardPresenter. setupViews injects the dependencies, and onCardShown inflates the
 * layout and registers this card with the presenter, which must happen before updateContent.
 * updateContent hides the whole card when club statistics are off. Otherwise it either starts a
 * server profile request, whose results go to SyncStepFunction, or fills the totals straight from
 * cached preferences. It then picks the distance label from the unit. The view methods toggle
 * loader, content and error views found by id.
 */
package velrato.android.aldeno.presentation.widget.card.statistics.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.presentation.widget.nocontent.NoContentView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.statistics.presenter.StatisticsCardPresenter
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import rx.Subscription
import rx.functions.Action1

import velrato.android.aldeno.presentation.widget.card.statistics.presenter.SyncStepFunction

class StatisticsCard @JvmOverloads constructor(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), StatisticsCardPresenter.StatisticsView {

    @Inject
    lateinit var presenter: StatisticsCardPresenter

    @Inject
    lateinit var mUserDetails: UserDetails

    @Inject
    lateinit var mClubFeatures: ClubFeatures

    override fun setupViews() {
        // Every lateinit field below stays unset until this injection has run.
        Injector.get(this).inject(this)
    }

    override fun onCardShown() {
        // Inflates a fresh layout each time the card is shown, so values written earlier are
        // replaced by the layout's defaults.
        val child = View.inflate(context, R.layout.widget_activity_total_statistics, null)
        setContentView(child)
        setTitle(resources.getString(R.string.statistics))

        // Must come before updateContent, which goes through presenter.view for every visibility
        // and value change.
        presenter.view = this
    }

    /**
     * Returns false only for a user who has coaching features but has not selected a client; every
     * other user gets true.
     */
    override fun hasContent(): Boolean {
        var hasContent = true
        if (mUserDetails.hasCoachingFeatures() && !mUserDetails.hasSelectedCoachClient()) {
            hasContent = false
        }
        return hasContent
    }

    override fun updateContent() {
        if (!presenter.mClubFeatures.isStatisticsEnabled) {
            // Hides the whole card; the loader, content and error views are left untouched.
            presenter.view.hide()
        } else {
            presenter.view.show()
            if (presenter.mUserDetails.hasCoachingFeatures()) {
                // Shows the loader and makes the content invisible until the request's callbacks
                // run.
                presenter.view.showLoader()
                presenter.view.hideContent()
                // Statistics are loaded from the user's profile on the server
                val interactor = presenter.statisticsCardRetrieveInteractor
                val userId = presenter.mUserDetails.userId
                // Success and failure both go to SyncStepFunction with this presenter, using 0 on
                // success and 1 on the error path.
                val subscription: Subscription = RxJavaExtensionsUtils.applySchedulers(interactor.userProfileRequester.getUserProfile(userId))
                    .subscribe(SyncStepFunction(presenter, 0), Action1<Throwable> { SyncStepFunction(presenter, 1).call(it) })
                // Stored in the presenter's CompositeSubscription, not in this card.
                presenter.subscriptions.add(subscription)
            } else {
                // Users without coaching features get cached totals from preferences; a missing
                // key shows as 0. The content is not hidden on this path.
                presenter.showCaloriesBurned(VelratoAppBase.getPrefs().getLong("profile.total_kcal", 0L))
                presenter.showMinutesOfExercise(VelratoAppBase.getPrefs().getLong("profile.total_min", 0L))
                presenter.showTotalTraveled(VelratoAppBase.getPrefs().getLong("profile.total_km", 0L))
                presenter.showFitnessPoints(VelratoAppBase.getPrefs().getLong("profile.fitnesspoints", 0L))
            }
            // Runs on both branches, so the label is set even while the server request is still
            // loading; units other than KM and MILES keep the layout's label.
            when (presenter.distanceUnit) {
                DistanceUnit.KM -> presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new)
                DistanceUnit.MILES -> presenter.view.setTotalTraveledLabelText(R.string.stats_profile_distance_new_imp)
                else -> {
                }
            }
        }
    }

    override fun showLoader() {
        val loader = findViewById<BrandAwareLoader>(R.id.loader)
        UIExtensionsUtils.setVisible(loader)
    }

    override fun hideLoader() {
        val loader = findViewById<BrandAwareLoader>(R.id.loader)
        UIExtensionsUtils.setGone(loader)
    }

    override fun showContent() {
        UIExtensionsUtils.setVisible(findViewById<ConstraintLayout>(R.id.statistics_content))
    }

    override fun hideContent() {
        // Uses INVISIBLE rather than GONE so the content keeps its space while the loader, which
        // is set to GONE, is hidden.
        UIExtensionsUtils.setInvisible(findViewById<ConstraintLayout>(R.id.statistics_content))
    }

    override fun showError(message: String) {
        // The text is set before the view becomes visible, so the message is never shown empty.
        findViewById<NoContentView>(R.id.error_message).setText(message)
        findViewById<NoContentView>(R.id.error_message).visibility = View.VISIBLE
    }

    override fun hideError() {
        UIExtensionsUtils.setGone(findViewById<NoContentView>(R.id.error_message))
    }

    override fun setCaloriesBurned(valueText: String) {
        findViewById<TextView>(R.id.calories).text = valueText
    }

    override fun setFitnessPoints(valueText: String) {
        findViewById<TextView>(R.id.fitness_points).text = valueText
    }

    override fun setMinutesOfExercise(valueText: String) {
        findViewById<TextView>(R.id.minutes_of_exercise).text = valueText
    }

    override fun setTotalTraveled(valueText: String) {
        findViewById<TextView>(R.id.total_traveled).text = valueText
    }

    override fun setTotalTraveledLabelText(stringResId: Int) {
        findViewById<TextView>(R.id.total_traveled_label).setText(stringResId)
    }

    /**
     * Sets the whole card's visibility, unlike showContent, which only affects the statistics
     * block.
     */
    override fun show() {
        visibility = View.VISIBLE
    }

    override fun hide() {
        visibility = View.GONE
    }

}

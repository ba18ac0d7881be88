/*
 * Shows a card that summarizes body composition. When the card is shown, it inflates its layout,
 * sets a click that opens the progress overview, and registers itself as the presenter's view.
 * After that, updateContent asks the presenter to load, and the presenter sends results back
 * through the BodyCompositionCardView callbacks. Those callbacks fill up to three metric slots,
 * the pie chart, and the water circle with its fill animation and weight text. showData then lays
 * the card out again once every part is set.
 */
package velrato.android.aldeno.presentation.widget.card.bodycomposition.view

import velrato.android.common.extensions.UIExtensionsUtils
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.capitalizeFirst
import velrato.android.common.extensions.gone
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.circle.CircleView
import velrato.android.common.presentation.widget.circularprogressbar.AnimatedHeightUpdater
import velrato.android.common.presentation.widget.percentagecircle.PercentageCircle
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.model.BodyCompositionListItem
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.BodyCompositionChart
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.chart.PieChartItem
import velrato.android.aldeno.presentation.screen.progress.overview.view.ProgressOverviewActivity
import velrato.android.aldeno.presentation.widget.card.bodycomposition.presenter.BodyCompositionCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.roundToInt

class BodyCompositionCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), BodyCompositionCardPresenter.BodyCompositionCardView {

    /**
     * These fields are filled by the injection in setupViews. Reading any of these lateinit fields
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: BodyCompositionCardPresenter
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var userDetails: UserDetails

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun updateContent() {
        presenter.load()
    }

    override fun hasContent(): Boolean {
        // With the tracker enabled, a user without coaching features gets true, and a coach who
        // has not selected a client gets false. With the tracker disabled, the result is false
        // whatever the user is.
        return clubFeatures.isProgressTrackerEnabled && (userDetails.hasSelectedCoachClient() || !userDetails.hasCoachingFeatures())
    }

    /**
     * Each list item fills one slot by its position. Slots past the end of the list keep what they
     * showed before, so a list of two entries leaves the third slot untouched.
     */
    override fun showList(items: List<BodyCompositionListItem>) {
        // "tissue" entries are removed from a copy before indexing, so tissue never takes one of
        // the three slots.
        val listData = items.toMutableList()
        listData.removeAll { it.bodyMetricType == "tissue" }

        // Only the first three metrics have a slot on the card
        for (i in 0 until listData.size) {
            if (i >= 3) break
            val item = listData[i]
            // Types other than these four get an empty label but still fill their slot with color
            // and value. For example, [tissue, fat, muscle_perc, bodywater, bonemass_percent] puts
            // fat in slot 1, muscle in slot 2 and water in slot 3, and bone is not shown.
            val label = when (item.bodyMetricType) {
                "muscle_perc" -> resources.getString(R.string.body_composition_card_muscle)
                "bonemass_percent" -> resources.getString(R.string.body_composition_card_bone)
                "bodywater" -> resources.getString(R.string.water).capitalizeFirst()
                "fat" -> resources.getString(R.string.body_composition_card_fat)
                else -> ""
            }
            val color = item.color
            val value = item.valueText

            when (i) {
                0 -> {
                    findViewById<CircleView>(R.id.circle_1).fillColor = color
                    findViewById<TextView>(R.id.percentage_1).text = value
                    findViewById<TextView>(R.id.bodymetric_1).text = label
                }
                1 -> {
                    findViewById<CircleView>(R.id.circle_2).fillColor = color
                    findViewById<TextView>(R.id.percentage_2).text = value
                    findViewById<TextView>(R.id.bodymetric_2).text = label
                }
                2 -> {
                    findViewById<CircleView>(R.id.circle_3).fillColor = color
                    findViewById<TextView>(R.id.percentage_3).text = value
                    findViewById<TextView>(R.id.bodymetric_3).text = label
                }
            }
        }
    }

    override fun onCardShown() {
        setTitle(resources.getString(R.string.body_composition_tab))

        // The findViewById lookups in the other callbacks resolve against this inflated layout, so
        // they depend on this call having run first.
        setContentView(inflate(context, R.layout.widget_body_composition_card, null))

        // A tap opens ProgressOverviewActivity through the presenter's navigator with a
        // push-in-from-right transition.
        setCardClickListener {
            val navigator = presenter.navigator
            navigator.startActivityWithTransition(ProgressOverviewActivity.createIntent(navigator.getActivity(), true, null), ActivityTransition.PUSH_IN_FROM_RIGHT)
        }

        // The presenter gets its view only after the layout exists, so callbacks it makes from
        // here on find their views.
        presenter.view = this
    }

    fun hideWaterCaption() {
        findViewById<PercentageCircle>(R.id.water).findViewById<TextView>(R.id.caption).visibility = View.GONE
    }

    override fun setBodyWaterPercentage(percentage: Float) {
        findViewById<PercentageCircle>(R.id.water).setShowFluid(true)

        // The animator runs from 0 to 1 over 600 ms and hands each frame to AnimatedHeightUpdater
        // for this card. The percentage shown is rounded, so 57.6 becomes 58.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 600
        animator.addUpdateListener(AnimatedHeightUpdater(this, 9))
        animator.start()
        findViewById<PercentageCircle>(R.id.water).setPercentage(percentage.roundToInt())
    }

    override fun showChart(pieChartItems: List<PieChartItem>) {
        findViewById<BodyCompositionChart>(R.id.chart).setChartItems(pieChartItems, false)
    }

    override fun showAddMeasurementHint() {
        gone()
    }

    /**
     * Every part has its data now, so the card is laid out again to fit it.
     */
    override fun showData() {
        UIExtensionsUtils.refreshViewLayout(this)
    }

    override fun setWeightText(weightText: String) {
        // The weight text goes into the same water circle that shows the body water percentage.
        findViewById<PercentageCircle>(R.id.water).setText(weightText)
    }

    companion object {
        const val FIRST_INDEX = 0
    }
}

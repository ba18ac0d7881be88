/*
 * A dashboard card that shows one progress metric: its name, current value, a change arrow with
 * text, the time frame and a line chart, all tinted with one accent color. The card inflates its
 * layout, gets its dependencies by injection and then registers itself as the presenter's view.
 * From then on the presenter decides what is shown by calling the View interface methods, and
 * `updateContent` asks it to reload. Taps on the card or on its "show all" action open the
 * progress detail screen for the presenter's selected type. Whether the card has content depends
 * on the user's coaching state and a club feature flag.
 */
package velrato.android.features.progress.presentation.widget.card.view

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View

import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.graph.GraphDayEntries
import velrato.android.common.presentation.widget.graph.TimeFrame
import velrato.android.common.presentation.widget.image.BrandAwareImageView
import velrato.android.features.progress.injection.InjectorProgress
import velrato.android.features.progress.presentation.widget.card.presenter.ProgressCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_progress_card.view.*

import javax.inject.Inject

class ProgressCard : BaseCardView, ProgressCardPresenter.View, View.OnClickListener {

    enum class Destination {
        PROGRESS_OVERVIEW, PROGRESS_DETAIL
    }

    @Inject
    lateinit var presenter: ProgressCardPresenter

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    override var prefilledDate: Timestamp? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    fun initView() {
        // Inflated without a parent and handed to the base card through `setContentView`, which
        // attaches it.
        val view = inflate(context, R.layout.widget_progress_card, null)
        setContentView(view)
        card_layout.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Injection has to come before `presenter.view = this`, because reading the lateinit
        // `presenter` before it is assigned throws.
        InjectorProgress.getViewComponent(this).injectProgressCard(this)
        chart.setTouchEnabled(false)

        this.setOnClickListener(this)

        presenter.view = this
    }

    override fun showTimeFrame(frame: TimeFrame) {
        // A start date in the current year uses the `_1_JAN` format and any other year uses
        // `_1_JAN_70`. The end label is always the "today" string.
        val start = DateFormatter().formatLocalized(when {
            frame.start.isThisYear() -> DateFormatter.DateFormat._1_JAN
            else -> DateFormatter.DateFormat._1_JAN_70
        }, frame.start)
        time_frame_start.text = start
        time_frame_end.text = resources.getString(R.string.today)

        time_frame_start.setVisible()
        time_frame_end.setVisible()
    }

    override fun showPositiveDelta() {
        delta_icon.setVisible()
        // A scaleY of -1 flips the arrow vertically. Negative deltas use the drawable unflipped
        // and neutral ones hide it.
        delta_icon.scaleY = -1F
    }

    override fun showNeutralDelta() {
        delta_icon.setGone()
    }

    override fun showNegativeDelta() {
        delta_icon.setVisible()
        delta_icon.scaleY = 1F
    }

    override fun setDeltaText(value: String) {
        delta_value.text = value
        delta_value.setVisible()
    }

    override fun showProRequired() {
        // Clicking through in the dialog opens the pro features screen, passing the message type's
        // `translation`.
        becomeProController.showDialog(BecomeProController.BecomeProMessageType.ADD_METRIC, object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                presenter.proNavigator.openProFeatures(messageType.translation)
            }
        })
    }

    override fun showEnabled() {
        pro_label.setVisible()
    }

    override fun showDisabled() {
        pro_label.setGone()
    }

    override fun setValueText(value: String) {
        current_metric_value.text = value
    }

    override fun setMetricName(metricName: String) {
        metric_type.text = metricName
    }

    override fun showEmptyState() {
        // `makeInvisible` is used instead of `setGone`, so the labels keep their space in the
        // layout while hidden.
        time_frame_start.makeInvisible()
        time_frame_end.makeInvisible()
    }

    override fun hideAddButton() {
        // `bottomActionCard` is nullable, so when it is null this call does nothing.
        bottomActionCard?.setGone()
    }

    override fun showAddButton() {
        // The bottom card is shown first and then given its text, its chevron and a click handler
        // that forwards to the presenter.
        showBottomActionCard()

        bottomActionCard?.let {
            it.setText(R.string.card_progress_log_value)
            it.findViewById<BrandAwareImageView>(R.id.chevron).setVisible()
            it.setCardClickListener {
                presenter.onLogValueClicked()
            }
        }
    }

    override fun showOverviewLink() {
        setTitle(resources.getString(R.string.progress))
        setTopAction(resources.getString(R.string.show_all), View.OnClickListener {
            // Passes this card's `prefilledDate`, which may be null.
            presenter.progressNavigator.openFitnessProgressTrackerDetail(presenter.selectType, prefilledDate)
        })
    }

    override fun hideDelta() {
        delta_value.makeInvisible()
    }

    override fun showGraph(graphEntries: GraphDayEntries, timeFrame: TimeFrame) {
        chart.setData(graphEntries, timeFrame)
    }

    override fun setAccentColor(accentColor: Int) {
        metric_type.setTextColor(accentColor)
        delta_icon.setColorFilter(accentColor, PorterDuff.Mode.SRC_ATOP)
        delta_value.setTextColor(accentColor)
        chart.setLineColor(accentColor)
        chart.setFillColor(accentColor)
        chart.setPointColor(accentColor)
    }

    /**
     * BaseCardView
     */
    override fun hasContent(): Boolean {
        // A coaching user with no client selected gets false. A selected client, or a user without
        // coaching features, falls through to the club's progress tracker flag.
        return if (userDetails.hasSelectedCoachClient() || !userDetails.hasCoachingFeatures()) {
            clubFeatures.isProgressTrackerEnabled
        } else false
    }

    override fun setupViews() {
        InjectorProgress.getViewComponent(this).injectProgressCard(this)
    }

    override fun updateContent() {
        presenter.reloadData()
    }

    fun setTargetDestination(destination: Destination) {
        presenter.destination = destination
    }

    /**
     * An explicit type also turns off the presenter's default type selection.
     */
    fun setType(type: String) {
        presenter.selectType = type
        presenter.useDefaultSelectType = false
    }

    companion object {
        @JvmField
        val DEFAULT_INDEX = 0
    }

    override fun onClick(v: View?) {
        // `presenter.view` is this card once `initView` has run, so this reads the same
        // `prefilledDate` as the top action.
        presenter.progressNavigator.openFitnessProgressTrackerDetail(presenter.selectType, presenter.view.prefilledDate)
    }
}

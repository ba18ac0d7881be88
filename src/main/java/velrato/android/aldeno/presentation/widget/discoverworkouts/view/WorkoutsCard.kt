/*
 * A content card that shows a horizontal list of compact workout previews and acts as the view for
 * WorkoutsCardPresenter. initView builds the list, sets the header action and registers the card
 * with the presenter. From then on the presenter pushes items through setItems and switches the
 * card's visibility through showLoading and hideLoading. A tap on an item may log an explore
 * analytics event, then either opens the upgrade prompt or opens the workout detail. inExploreMode
 * is read only when addToggleAction runs, so it must be set before initView, or addToggleAction
 * must be called again afterwards.
 */
package velrato.android.aldeno.presentation.widget.discoverworkouts.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.remoteconfig.FirebaseRemoteConfigInteractor
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.widget.contentwidget.ContentBaseWidget
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.common.presentation.widget.recyclerviewdecoration.HorizontalSpaceItemDecoration
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.adapter.workoutcompact.CompactWorkoutAdapter
import velrato.android.aldeno.presentation.adapter.workoutcompact.model.WorkoutPreviewListItem
import velrato.android.aldeno.presentation.widget.discoverworkouts.presenter.WorkoutsCardPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class WorkoutsCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ContentBaseWidget(context, attrs), WorkoutsCardPresenter.View {

    @Inject
    lateinit var cardPresenter: WorkoutsCardPresenter

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var becomeProController: BecomeProController

    @Inject
    lateinit var firebaseRemoteConfigInteractor: FirebaseRemoteConfigInteractor

    /**
     * Assigned only in initView, so a setItems call that arrives before initView would throw an
     * uninitialized-property error.
     */
    private lateinit var adapter: CompactWorkoutAdapter
    /**
     * Chooses between the "show all" and "history" header actions and is what isInExploreMode
     * returns to the presenter.
     */
    var inExploreMode = false

    /**
     * Shows the workout-view upgrade message; accepting it starts the pro sign-up.
     */
    override fun observeBecomeProMessages() {
        val becomeProListener = object : BecomeProController.Listener {
            override fun onBecomeProClicked(messageType: BecomeProController.BecomeProMessageType) {
                cardPresenter.navigator.openProIntake()
            }
        }
        becomeProController.show(BecomeProController.BecomeProMessageType.WORKOUT_VIEW, becomeProListener)
    }

    override fun initView() {
        val widgetLayout = View.inflate(context, R.layout.widget_collection_view, null)
        setContentView(widgetLayout)
        // Horizontal and not reversed, so items run left to right starting at index 0.
        findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // Adds a gap between cards, sized by the content_spacing dimension converted to pixels.
        findViewById<RecyclerView>(R.id.list).addItemDecoration(HorizontalSpaceItemDecoration(resources.getDimensionPixelSize(R.dimen.content_spacing)))

        adapter = CompactWorkoutAdapter(object : CompactWorkoutAdapter.Listener {
            override fun onItemClick(item: WorkoutPreviewListItem) {
                // This checks the presenter's own explore flag, not this card's inExploreMode
                // field.
                if (cardPresenter.isExploreMode) {
                    val params = AnalyticsParameterBuilder()
                    params.addParameter(AnalyticsParameterEvent.CONTENT_TYPE, "workout")

                    cardPresenter.analyticsInteractor.trackAction(AnalyticsEvent.ACTION_EXPLORE_ITEM_CLICK, params)
                }
                // Highlighted workouts are only available to pro members
                if (!cardPresenter.userDetails.isProMember && item.isHighlighted) {
                    cardPresenter.view.observeBecomeProMessages()
                } else {
                    // The workout is opened by its uniqueId together with the current time.
                    cardPresenter.navigator.openWorkoutDetail(item.uniqueId, Timestamp.factory.now())
                }
            }
        })
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        addToggleAction()
        // Comes after the adapter is attached, so presenter callbacks such as setItems find a
        // ready adapter.
        cardPresenter.view = this
        title = resources.getString(R.string.workouts)
    }

    /**
     * In explore mode the button opens the workout overview at the current time with a null second
     * argument; otherwise it opens the workout history.
     */
    fun addToggleAction() {
        if (inExploreMode) {
            setActionButton(R.string.show_all) {
                cardPresenter.navigator.openWorkoutOverview(Timestamp.factory.now(), null)
            }
        } else {
            setActionButton(R.string.history) {
                cardPresenter.navigator.openWorkoutHistory()
            }
        }
    }

    /**
     * Reloads through the presenter's interactor directly, without going through
     * presenter.refresh.
     */
    fun reloadWorkouts() {
        cardPresenter.interactor.reload()
    }

    override fun setItems(items: List<ListItem>) {
        // The incoming list is copied into a new mutable list, and the whole adapter is then
        // redrawn.
        adapter.setItems(items.toMutableList())
        adapter.notifyDataSetChanged()
    }

    override fun showPromotionMessage(promotionMessage: Int) {
        showPromotion(R.drawable.ic_workouts_promotion, promotionMessage, {
            // Accepting the promotion opens the same workout overview as the explore-mode "show
            // all" action.
            cardPresenter.navigator.openWorkoutOverview(Timestamp.factory.now(), null)
        }, true)
    }

    override fun showLoading() {
        // While loading, the whole card is set to gone rather than showing a progress state;
        // hideLoading makes it visible again.
        setGone()
    }

    override fun injectDependencies() {
        Injector.viewComponent(this).inject(this)
    }

    override fun onWidgetResumed() {
        // Each time the widget resumes, the presenter refreshes its data.
        cardPresenter.refresh()
    }

    override fun shouldShow(): Boolean {
        // The card needs plans in the club features, plus either a selected coach client or no
        // coaching features. For example, coaching features with no client selected gives false.
        return (userDetails.hasSelectedCoachClient() || !userDetails.hasCoachingFeatures()) && clubFeatures.hasPlans
    }

    override fun hideLoading() {
        setVisible()
    }

    override fun reloadContent() {
        // Calls the widget's own refresh(), which is separate from the presenter refresh used on
        // resume.
        refresh()
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

    override fun isInExploreMode(): Boolean {
        return inExploreMode
    }
}

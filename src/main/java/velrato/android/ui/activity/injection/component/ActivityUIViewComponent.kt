/*
 * Declares the view-scoped Dagger component that injects custom views, graphs, video players,
 * dialogs and RecyclerView view holders in the activity UI. InjectorActivityUI obtains it from the
 * common component factory with a View as owner, so non-view targets such as view holders and the
 * dialog still need some View to reach this component. Each target calls the inject overload for
 * its own concrete class, which fills that class's Inject-annotated members.
 */
package velrato.android.ui.activity.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.ui.activity.presentation.screen.activity.detail.view.ActivityDetailHistoryView
import velrato.android.ui.activity.presentation.screen.activity.detail.view.CardioDataCollectionView
import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.editor.view.StrengthSetRowView
import velrato.android.ui.activity.presentation.screen.activity.history.view.graph.ActivityHistoryGraphItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.history.view.list.ActivityHistoryListItemViewHolder
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNoteCard
import velrato.android.ui.activity.presentation.screen.activity.player.view.ActivityPlayerTimelineItemImage
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView
import velrato.android.ui.activity.presentation.screen.workout.detail.view.header.WorkoutDetailHeaderItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder
import velrato.android.ui.activity.presentation.widget.activity.listitem.button.TrainingDetailsButtonDelegateAdapter
import velrato.android.ui.activity.presentation.widget.activity.player.ActivityPlayerCountdown
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateLineGraph
import velrato.android.ui.activity.presentation.widget.monthcalendar._page.view.ActivityCalendarDayViewHolder
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView

/**
 * ViewScope-scoped bindings are shared only within one instance of this component, not across
 * separate calls to getViewComponent.
 */
@ViewScope
@Component
interface ActivityUIViewComponent {
    /**
     * Members injection works on the declared parameter type, so a subclass of any target here
     * needs its own overload or its added fields stay empty.
     */
    fun inject(target : CardioDataCollectionView)

    /**
     * View holders are listed in this component even though they are not Views, so they depend on
     * a View being available when they call InjectorActivityUI.
     */
    fun inject(target : ActivityHistoryListItemViewHolder)

    fun inject(target : ActivityNoteCard)

    fun inject(target : WorkoutCompletedView)

    fun inject(target : ActivityHistoryGraphItemViewHolder)

    fun inject(target : ActivityPlayerCountdown)

    fun inject(target : StrengthSetRowView)

    fun inject(target: ActivityCalendarDayViewHolder)

    fun inject(target: ActivityDetailHistoryView)

    /**
     * The target is the nested ViewHolder class, not the delegate adapter. The adapter itself gets
     * no members from this component.
     */
    fun inject(target: TrainingDetailsButtonDelegateAdapter.ViewHolder)

    fun inject(target: YoutubeVideoView)

    /**
     * HeartRateLineGraph and HeartRateGraphView are separate targets. Each one must call its own
     * overload, because injecting one does not fill the other.
     */
    fun inject(target: HeartRateLineGraph)

    fun inject(target: ActivityPlayerTimelineItemImage)

    fun inject(target: ActivityVideoView)

    fun inject(target: ActivityStrengthDataView)

    fun inject(target: WorkoutDetailHeaderItemViewHolder)

    fun inject(target: HeartRateGraphView)

    fun inject(target: ActivityListDisplayDensitySelectorView)

    fun inject(target: GpsPathMapView)

    /**
     * The instructions dialog is injected through the view component, not the fragment component,
     * so it must supply a View to InjectorActivityUI.
     */
    fun inject(target: ActivityInstructionsDialog)

    fun inject(target: ActivityCardioDataView)

    fun inject(target: ActivityListItemViewHolder)

    fun inject(target: TrainingDetailsActivityItemViewHolder)

    fun inject(target: StrengthSetContainerView)

    fun inject(target: MuscleGroupsView)

    /**
     * Targets are resolved by exact overload, so adding a new injected view means adding a
     * matching method here.
     */
    fun inject(target: RotatingSelectMuscleGroupView)
}

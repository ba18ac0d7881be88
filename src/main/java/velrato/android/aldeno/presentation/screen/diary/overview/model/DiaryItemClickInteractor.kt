/*
 * Turns a tapped diary list item into navigation, choosing the target by the item's view type.
 * Event, workout, single-activity, external and video items open their detail screens directly. A
 * steps item first looks up a matching activity in the database. That lookup runs as an Rx Single
 * and navigates in its success callback, so its subscription is kept in subscriptions, and
 * unsubscribing that composite drops any pending lookup. View types without a branch, such as
 * header type 3, are ignored.
 */
package velrato.android.aldeno.presentation.screen.diary.overview.model

import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.diary.detail.presenter.TrainingDetailsPresenter
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class DiaryItemClickInteractor
    @Inject
    constructor() {
        @Inject
        lateinit var navigator: Navigator

        @Inject
        lateinit var activityRepository: ActivityRepository

        @Inject
        lateinit var userDetails: UserDetails

        val subscriptions = CompositeSubscription()

        fun onItemClicked(item: ListItem) {
            // Each branch casts to the class that reports that view type; an item whose view type
            // and class disagree throws a ClassCastException.
            when (item.getViewType()) {
                5 -> {
                    val eventItem = item as DiaryEventItem
                    navigator.openScheduleEventDetail(eventItem.eventId, eventItem.clubId)
                }

                6 -> {
                    // Destructuring takes DiaryWorkoutItem's second component as the timestamp,
                    // and the item itself is also passed on.
                    val (_, timestamp) = item as DiaryWorkoutItem
                    navigator.openTrainingDetails(
                        timestamp,
                        TrainingDetailsPresenter.DisplayState.PLAN,
                        item,
                    )
                }

                8 -> {
                    item as DiarySingleActivitiesItem
                    navigator.openTrainingDetails(
                        item.timestamp,
                        TrainingDetailsPresenter.DisplayState.SINGLE,
                        item,
                    )
                }

                9 -> {
                    // The first component is the timestamp; the item is not passed, so the details
                    // screen gets only the date and the EXTERNAL state.
                    val (timestamp) = item as DiaryExternalActivitiesItem
                    navigator.openTrainingDetails(timestamp, TrainingDetailsPresenter.DisplayState.EXTERNAL, null)
                }

                10 -> {
                    val stepsItem = item as DiaryStepsItem

                    val sourceId = stepsItem.externalOrigin.technicalName
                    val startTime = stepsItem.timestamp
                    val userId = userDetails.userId
                    // The window starts at 00:00:00 of the item's day, so an item stamped 14:30 is
                    // searched from midnight of that day up to endOfDay().
                    val todayStart = startTime.withTimeOfDay(0, 0, 0).toMillis()
                    val todayEnd = startTime.endOfDay().toMillis()
                    // Latest non-deleted activity of this external origin on that day, most steps first
                    val stepsWithMetaDataQuery =
                        SqlQueryBuilder()
                            .apply {
                                from("actinst")
                                where(ActivityTable.TIMESTAMP)
                                greaterThanOrEqual(todayStart)
                                and(ActivityTable.TIMESTAMP)
                                lessThanOrEqual(todayEnd)
                                and(ActivityTable.DELETED)
                                equalTo(0)
                                // Both the column and sourceId are lowercased, so origin names
                                // match regardless of case.
                                and("LOWER(${ActivityTable.EXTERNAL_ORIGIN})")
                                equalTo(sourceId.lowercase())
                                and(ActivityTable.USER_ID)
                                equalTo(userId)
                                orderBy(ActivityTable.STEPS + " DESC")
                                // With a single row allowed, findFirst sees at most one activity.
                                limit(1)
                            }.build()
                    val activityQuerySubscription =
                        activityRepository
                            .findFirst(stepsWithMetaDataQuery)
                            .subscribeIoObserveMainSingle()
                            .subscribeOnSuccess { activity: Activity? ->
                                if (activity != null) {
                                    val builder = ActivityFlowConfig.Builder()
                                    // The timer flag is the only option set on the flow config.
                                    val config = builder.setShowTimerFlag(true).build()
                                    navigator.openActivityDetail(
                                        activityLocalId = activity.id!!,
                                        activityRemoteId = activity.activityInstanceId ?: 0L,
                                        activityFlowConfig = config,
                                    )
                                }
                            }

                    subscriptions.add(activityQuerySubscription)
                }

                7 -> {
                    val diaryVideoItem = item as DiaryVideoWorkoutItem
                    // Opens the video detail screen with autoPlay false, passing the local
                    // activity id as optionalId.
                    navigator.openVideoWorkoutDetail(
                        VideoWorkoutDetailActivity.Config(
                            videoId = diaryVideoItem.videoId,
                            contentType = diaryVideoItem.contentType,
                            autoPlay = false,
                            timestamp = diaryVideoItem.timestamp,
                            optionalId = diaryVideoItem.videoActivityLocalId,
                        ),
                    )
                }
            }
        }
    }

/*
 * Routes clicks from many different screens and list items through one View.OnClickListener,
 * picking the action by the integer clickType fixed at construction. Each branch casts target to
 * the one type tied to that code, then opens a screen through a navigator, calls a presenter, logs
 * analytics or publishes an item on a bus subject for other code to observe. A target whose
 * runtime type does not match its code makes the cast throw ClassCastException on the first click,
 * not when the listener is built. Codes 0 to 28 each have their own branch, and any other value,
 * negative ones included, falls to the AchievementCard branch. Beyond its two constructor values
 * the listener holds no state, so one instance can be reused for repeated clicks.
 */
package velrato.android.aldeno.presentation.screen.group.detail.view

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.R
import androidx.appcompat.app.AppCompatActivity
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.common.presentation.widget.search.SearchBar
import velrato.android.common.presentation.widget.switchcompat.BrandAwareSwitch
import velrato.android.aldeno.domain.db.notification.operation.ReplaceNotifications
import velrato.android.aldeno.presentation.screen.club.switcher.view.ClubSwitcherActivity
import velrato.android.aldeno.presentation.screen.coach.clubswitcher.view.CoachClubSwitcherActivity
import velrato.android.aldeno.presentation.screen.cytalix.view.CytaLixActivity
import velrato.android.aldeno.presentation.screen.group.overview.GroupOverviewBus
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewItemViewHolder
import velrato.android.aldeno.presentation.screen.home.community.view.HomeCommunityFragment
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardGroupItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.community.view.groups.view.GroupCardMoreItemDelegateAdapter
import velrato.android.aldeno.presentation.screen.home.custom.view.ClubBannerItemFragment
import velrato.android.aldeno.presentation.screen.home.custom.view.CustomHomeScreenFragment
import velrato.android.aldeno.presentation.screen.home.me.view.club.AccountClubView
import velrato.android.aldeno.presentation.screen.home.me.view.devices.DevicesConnectionsWidget
import velrato.android.aldeno.presentation.screen.measurement.result.view.ZallaFenOnyxMeasurementActivity
import velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.view.ZallaFenPulseSettingsActivity
import velrato.android.aldeno.presentation.screen.notificationcenter.view.listitem.view.NotificationItemViewHolder
import velrato.android.aldeno.presentation.screen.profile.view.UserProfileActivity
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.BodyCompositionFragment
import velrato.android.aldeno.presentation.screen.progress.bodycomposition.view.list.BodyCompositionListViewHolder
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubFlexibleSchedule
import velrato.android.aldeno.presentation.screen.schedule.webview.ClubWebSchedule
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchHeaderItemViewHolder
import velrato.android.aldeno.presentation.screen.search.view.ExploreSearchResultItemViewHolder
import velrato.android.aldeno.presentation.screen.ixretix._page.group.SearchGroupsBus
import velrato.android.aldeno.presentation.screen.ixretix._page.group.view.SearchGroupsItemAdapter
import velrato.android.aldeno.presentation.screen.ixretix._page.user.view.SearchUsersActivity
import velrato.android.aldeno.presentation.screen.ixretix.view.IxreTixActivity
import velrato.android.aldeno.presentation.screen.training.summary.view.TrainingSummaryListItemView
import velrato.android.aldeno.presentation.screen.userlist.UserListBus
import velrato.android.aldeno.presentation.screen.userlist.view.UserListItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.WorkoutEditorBus
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorAddDayItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorDayItemViewHolder
import velrato.android.aldeno.presentation.screen.workout.editor.view.WorkoutEditorImagesAdapter
import velrato.android.aldeno.presentation.screen.workout.history.view.WorkoutHistoryActivity
import velrato.android.aldeno.presentation.widget.activity.explore.view.ActivitiesExploreCard
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCard

/**
 * Holds a reference to target for as long as the listener is attached to a view, and clickType
 * alone decides how target is cast and what it does.
 */
class DispatchingClickListener(val target: Any, val clickType: Int) : View.OnClickListener {

    /**
     * Exactly one branch runs per click, and each one returns as soon as its action is done.
     */
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                val viewHolder = target as GroupDetailActivity
                val presenter = viewHolder.presenter
                // The connectivity check comes first, so when offline the screen only shows an
                // error and CytaLixActivity is never started.
                if (presenter.networkDetector.isConnected()) {
                    val group = presenter.group
                    // With no group loaded yet, a click does nothing and shows no message.
                    if (group != null) {
                        val navigator = presenter.navigator
                        val groupId = group.id
                        val groupName = group.name
                        val intent = Intent(navigator.activity, CytaLixActivity::class.java)
                        // The three extras go under the keys "extra_type", "extra_id" and
                        // "extra_name", which the started activity must read with the same
                        // strings.
                        intent.putExtra("extra_type", CytaLixActivity.Type.GROUP)
                        intent.putExtra("extra_id", groupId)
                        intent.putExtra("extra_name", groupName)
                        // Request code 9 is how the result of CytaLixActivity is told apart
                        // from other results when it returns to this screen.
                        navigator.startActivityForResult(intent, 9, null)
                    }
                } else {
                    presenter.view.showError()
                }
                return
            }
            1 -> {
                val viewHolder = target as GroupOverviewItemViewHolder
                // Publishes the bound item on the shared overview subject, and whatever subscribes
                // to GroupOverviewBus decides what the click opens.
                GroupOverviewBus.itemClickedSubject.onNext(viewHolder.item)
                return
            }
            2 -> {
                val viewHolder = target as HomeCommunityFragment
                viewHolder.presenter.navigator.openSearchUsers(false)
                return
            }
            3 -> {
                val viewHolder = target as GroupCardGroupItemDelegateAdapter.GroupCardGroupItemViewHolder
                viewHolder.navigator.openGroupDetail(viewHolder.item.groupId)
                return
            }
            4 -> {
                val viewHolder = target as GroupCardMoreItemDelegateAdapter.GroupCardMoreItemViewHolder
                viewHolder.navigator.openGroupOverview()
                return
            }
            5 -> {
                val viewHolder = target as ClubBannerItemFragment
                val presenter = viewHolder.presenter
                // Analytics is logged before the link is checked, so a banner click is counted
                // even when the banner has no link to follow.
                val builder = AnalyticsParameterBuilder()
                builder.put(AnalyticsParameterEvent.CONTENT_NAME, presenter.item.title)
                // The numeric id is turned into a string because the content id is passed to the
                // builder as text.
                builder.put(AnalyticsParameterEvent.CONTENT_ID, presenter.item.id.toString())
                presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_CHS_BANNER_CLICK, builder)
                // An empty link skips deep link handling, so the click only records the analytics
                // event.
                if (presenter.item.link.length > 0) {
                    val uri = Uri.parse(presenter.item.link)
                    presenter.deeplinkHandler.handleDeepLink(uri, presenter.item.title)
                }
                return
            }
            6 -> {
                val viewHolder = target as CustomHomeScreenFragment
                val navigator = viewHolder.presenter.navigator
                // Started without a request code, so no result from the club switcher comes back
                // to this screen.
                navigator.startActivity(
                    Intent(navigator.activity, ClubSwitcherActivity::class.java),
                    ActivityTransition.PUSH_IN_FROM_RIGHT
                )
                return
            }
            7 -> {
                val viewHolder = target as AccountClubView
                val navigator = viewHolder.presenter.navigator
                // Request code 27 lets the screen that handles results pick out the coach club
                // switcher's result from the others.
                navigator.startActivityForResult(
                    Intent(navigator.activity, CoachClubSwitcherActivity::class.java),
                    27,
                    ActivityTransition.PUSH_IN_FROM_RIGHT
                )
                return
            }
            8 -> {
                val viewHolder = target as DevicesConnectionsWidget
                (viewHolder.presenter.navigator).openConnectionOverview()
                return
            }
            9 -> {
                val viewHolder = target as ZallaFenOnyxMeasurementActivity
                // The click hands off to the presenter to save, and nothing is done here before or
                // after.
                viewHolder.presenter.saveMeasurement()
                return
            }
            10 -> {
                val viewHolder = target as ZallaFenPulseSettingsActivity
                val pulseSettingsView = viewHolder.presenter.view
                pulseSettingsView.showEditMaxHeartRateDialog()
                return
            }
            11 -> {
                val viewHolder = target as NotificationItemViewHolder
                val presenter = viewHolder.presenter
                // The double-bang throws NullPointerException if no notification has been bound to
                // the holder yet.
                val notification = presenter.notification!!
                // An already read notification skips the update and the save, and only its deep
                // link is opened.
                if (!notification.isRead) {
                    // The safe call skips the visual update when the presenter has no view
                    // attached, but the flags are still set and saved.
                    presenter.view?.showRead()
                    val notifications = listOf(notification)
                    // The flags are set on the same object the presenter holds, so the item shown
                    // in the list also reads as read (clicked) and seen without reloading.
                    for (item in notifications) {
                        item.isRead = true
                        item.isSeen = true
                    }
                    // The updated notification is written back through ReplaceNotifications as a
                    // Single, and the returned subscription is added to the presenter's
                    // subscriptions container.
                    presenter.subscriptions.add(
                        RxJavaExtensionsUtils.subscribeSilently(ReplaceNotifications(notifications).asSingle())
                    )
                }
                // The deep link opens whether or not the notification was read before, and it is
                // passed with a null title.
                val deeplinkUri = Uri.parse(notification.deeplink)
                presenter.deeplinkHandler.handleDeepLink(deeplinkUri, null)
                return
            }
            12 -> {
                val viewHolder = target as UserProfileActivity
                val presenter = viewHolder.presenter
                presenter.navigator.openCytaLix()
                return
            }
            13 -> {
                val viewHolder = target as BodyCompositionFragment
                (viewHolder.presenter).getTimeFrameSelector("weight")
                return
            }
            14 -> {
                val viewHolder = target as BodyCompositionListViewHolder
                // The clicked view is passed along, so the holder can tell which of its child
                // views was tapped.
                viewHolder.handleClick(view)
                return
            }
            15 -> {
                val viewHolder = target as ClubFlexibleSchedule
                (viewHolder.activity as AppCompatActivity).finish()
                return
            }
            16 -> {
                val viewHolder = target as ClubWebSchedule
                (viewHolder.activity as AppCompatActivity).finish()
                return
            }
            17 -> {
                val viewHolder = target as ExploreSearchHeaderItemViewHolder
                // The item's type is sent to the header listener, which is called without a null
                // check.
                viewHolder.listener.onHeaderClick(viewHolder.item.type)
                return
            }
            18 -> {
                val viewHolder = target as ExploreSearchResultItemViewHolder
                val listener = viewHolder.listener
                // The result listener can be null here, and then the click does nothing.
                if (listener != null) {
                    listener.onResultItemClick(viewHolder.item)
                }
                return
            }
            19 -> {
                val viewHolder = target as SearchGroupsItemAdapter.ViewHolder
                // Publishes the clicked group on the search groups subject for its subscribers to
                // handle.
                SearchGroupsBus.groupItemsSubject.onNext(viewHolder.item)
                return
            }
            20 -> {
                val viewHolder = target as SearchUsersActivity
                val searchBar = viewHolder.findViewById<SearchBar>(R.id.search_bar)
                // Finds the activity's search bar by id and opens it, so tapping the target
                // expands the search field.
                searchBar.setSearchOpen(true)
                return
            }
            21 -> {
                val viewHolder = target as IxreTixActivity
                val searchBar = viewHolder.findViewById<SearchBar>(R.id.search_bar)
                searchBar.setSearchOpen(true)
                return
            }
            22 -> {
                val viewHolder = target as TrainingSummaryListItemView
                val brandAwareSwitch = viewHolder.findViewById<BrandAwareSwitch>(
                    velrato.android.aldeno.pro.teamwave.R.id.summary_option_switch
                )
                val brandAwareSwitch2 = viewHolder.findViewById<BrandAwareSwitch>(
                    velrato.android.aldeno.pro.teamwave.R.id.summary_option_switch
                )
                // Flips the switch: when it reads checked, it is set to unchecked, and the other
                // way around.
                brandAwareSwitch.setChecked(!brandAwareSwitch2.isChecked)
                return
            }
            23 -> {
                val viewHolder = target as UserListItemViewHolder
                // Publishes the row's itemData on the user list subject, which subscribers observe
                // to react to a row click.
                UserListBus.sUserListItemClickedObservable.onNext(viewHolder.itemData)
                return
            }
            24 -> {
                val viewHolder = target as WorkoutEditorAddDayItemViewHolder
                // The add day event carries no payload, so null is emitted and subscribers only
                // react to the event itself.
                WorkoutEditorBus.unitSubject.onNext(null)
                return
            }
            25 -> {
                val viewHolder = target as WorkoutEditorDayItemViewHolder
                // Publishes the clicked day item so editor code subscribed to dayItemSubject can
                // act on that day.
                WorkoutEditorBus.dayItemSubject.onNext(viewHolder.item)
                return
            }
            26 -> {
                val viewHolder = target as WorkoutEditorImagesAdapter
                // The images adapter handles the add button click itself.
                viewHolder.onAddButtonClicked()
                return
            }
            27 -> {
                val viewHolder = target as WorkoutHistoryActivity
                (viewHolder.presenter.navigator).openWorkoutOverview(Timestamp.factory.now(), null)
                return
            }
            28 -> {
                val viewHolder = target as ActivitiesExploreCard
                val presenter = viewHolder.cardPresenter
                val builder = AnalyticsParameterBuilder()
                // Logs the show all click with content type "activity" before the browser is
                // opened.
                builder.put(AnalyticsParameterEvent.CONTENT_TYPE, "activity")
                presenter.analyticsInteractor.logEvent(AnalyticsEvent.ACTION_EXPLORE_SHOW_ALL_CLICK, builder)
                // The flow config is stamped with the current time and set to show all activities
                // in explore mode before it is built and passed to the browser.
                val flowConfigBuilder = ActivityFlowConfig.Builder()
                flowConfigBuilder.timestamp = Timestamp.factory.now()
                flowConfigBuilder.showAllActivities = true
                flowConfigBuilder.isExploreMode = true
                val config = flowConfigBuilder.build()
                // The positional booleans and the null first argument keep the order that
                // openActivityBrowser declares, so swapping any two would change its behaviour.
                presenter.navigator.openActivityBrowser(null, false, false, true, false, true, config)
                return
            }
            else -> {
                val viewHolder = target as AchievementCard
                val presenter = viewHolder.presenter
                // Any clickType not matched above lands here and opens the achievement for id 0L.
                presenter.navigator.openAchievement(0L)
                return
            }
        }
    }
}

/*
 * Drives the achievements card: when the club has the activity calendar enabled, it loads
 * achievements, shows the unlocked count in the title and up to four entries, and reloads after
 * every finished sync and after a new achievement is marked viewed; otherwise it only hides the
 * view. attachView must run first, because it sets the lateinit view that every later call uses.
 * The sync and click subscriptions are gathered in one CompositeSubscription.
 */
package velrato.android.aldeno.presentation.widget.card.achievement.presenter

import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.presentation.base.Presenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.features.achievements.domain.db.AchievementDataMapper
import velrato.android.features.achievements.domain.db.AchievementRepository
import velrato.android.features.achievements.domain.db.operation.MarkAchievementViewed
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.widget.card.achievement.AchievementCardBus
import velrato.android.aldeno.presentation.widget.card.achievement.view.AchievementCardView
import velrato.android.aldeno.pro.teamwave.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import rx.subscriptions.CompositeSubscription

import javax.inject.Inject

import kotlin.math.min

class AchievementCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var achievementRepository: AchievementRepository
    @Inject lateinit var dataMapper: AchievementDataMapper
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var bus: AchievementCardBus
    @Inject lateinit var syncBus: SyncBus
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var clubFeatures: ClubFeatures

    private lateinit var view: AchievementCardView

    /**
     * Holds the sync-finished and item-click subscriptions added in attachView.
     */
    val subscriptions = CompositeSubscription()

    fun attachView(view: AchievementCardView) {
        this.view = view
        // With the feature off, nothing is subscribed or loaded, so the card stays hidden.
        if (!clubFeatures.isActivityCalendarEnabled) {
            this.view.hide()
        } else {
            subscriptions.add(syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
                override fun onSyncFinished() {
                    presenterScope.launch {
                        updateItems()
                    }
                }
            }))

            subscriptions.add(bus.subscribe(AchievementCardBus.sAchievementItemClickedObservable) { item ->
                onAchievementClicked(item)
            })

            presenterScope.launch {
                updateItems()
            }
        }
    }

    /**
     * Both repository queries start concurrently in the receiver scope, and both are awaited
     * before any view call is made.
     */
    private suspend fun CoroutineScope.updateItems() {
        val allAchievements = async {
            achievementRepository.getAll()
        }
        val inProgressAchievements = async {
            achievementRepository.getInProgress()
        }

        val achievements = allAchievements.await()
        val progress = inProgressAchievements.await()

        // Up to three unlocked achievements, then the ones in progress, then the locked ones; four at most

        val unlockedAchievements = achievements.filter { it.isAchieved }.toMutableList()
        val numUnlockedAchievements = unlockedAchievements.size

        view.setCardTitle(resourceRetriever.getString(R.string.achievements_title) + " (" + numUnlockedAchievements + ")")

        // The subList is a view backed by unlockedAchievements, so the addAll calls insert into
        // that list after the first three unlocked items. For example, 5 unlocked, 2 in progress
        // and 3 with zero progress give 8 items, and the card shows 3 unlocked plus 1 in progress,
        // titled (5).
        val achievementsToShow = unlockedAchievements.subList(0, min(unlockedAchievements.size, 3))
        achievementsToShow.addAll(progress)
        // Achievements with progress of zero are taken from the full list and added last.
        achievementsToShow.addAll(achievements.filter { it.progress == 0 })
        view.setAchievements(achievementsToShow.subList(0, min(achievementsToShow.size, 4)))
    }

    private fun onAchievementClicked(achievement: Achievement) {
        // Only new achievements are marked viewed and then reloaded. The dialog opens at once
        // either way, without waiting for the marking.
        if (achievement.isNew) {
            presenterScope.launch {
                MarkAchievementViewed(achievement).execute()
                // Reloads only after execute returns. The launch supplies the CoroutineScope
                // receiver that updateItems needs.
                presenterScope.launch { updateItems() }
            }
        }

        view.showAchievementDialog(achievement)
    }
}

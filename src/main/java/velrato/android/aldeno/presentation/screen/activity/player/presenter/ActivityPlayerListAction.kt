/*
 * Takes the result of an Rx load and writes it into one of two presenters, chosen by the
 * constructor that built the action. The group-overview path turns visible groups into
 * OTHER_GROUPS list items and refreshes. The player path stores the activity infos, builds or
 * updates the playlist, restarts the player controller on it and rebuilds the timeline.
 */
package velrato.android.aldeno.presentation.screen.activity.player.presenter

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.domain.model.group.Group
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.Presenter
import velrato.android.ui.activity.domain.activityplayer.ActivityPlaylistFactory
import velrato.android.aldeno.presentation.screen.group.overview.model.GroupOverviewItem
import velrato.android.aldeno.presentation.screen.group.overview.presenter.GroupOverviewPresenter
import rx.functions.Action1

/**
 * mode is fixed by the constructor, 1 for the group overview and 0 for the player controls, and
 * call() casts host back to the matching presenter, so the two must stay paired.
 */
@Suppress("unchecked_cast")
class ActivityPlayerListAction private constructor(
    val mode: Int,
    val position: Int,
    val host: Presenter
) : Action1<Any?> {

    constructor(position: Int, presenter: GroupOverviewPresenter) : this(1, position, presenter)

    constructor(presenter: ActivityPlayerControlsPresenter, position: Int) : this(0, position, presenter)

    /**
     * The list's element type must match mode; the generic cast is unchecked, so a wrong type
     * fails only when an element is read.
     */
    override fun call(activityInfos: Any?) {
        when (mode) {
            1 -> {
                val explicitPosition = position
                val presenter = host as GroupOverviewPresenter
                @Suppress("UNCHECKED_CAST")
                val groups = activityInfos as List<Group>
                // If groups are already loaded, keep those and add the new ones
                val items = mutableListOf<ListItem>()
                // Position 0 or 1 starts from an empty list, replacing what was stored; position 2
                // or more keeps the stored OTHER_GROUPS items and appends this batch, and that
                // entry must then exist or !! throws.
                if (explicitPosition > 1) {
                    items.addAll(presenter.itemsByKey[GroupOverviewPresenter.MapKey.OTHER_GROUPS]!!)
                }
                for (group in groups) {
                    if (!group.isInvisible) {
                        items.add(GroupOverviewItem(group.id, group.name, group.imageUrl, false))
                    }
                }
                presenter.itemsByKey[GroupOverviewPresenter.MapKey.OTHER_GROUPS] = items
                presenter.otherGroupsLoaded = true
                presenter.refresh()
            }
            else -> {
                val presenter = host as ActivityPlayerControlsPresenter
                val position = position
                @Suppress("UNCHECKED_CAST")
                val infos = activityInfos as List<ActivityInfo>
                presenter.activityInfos = infos.toMutableList()
                // The first delivery builds a playlist starting at position; later ones update the
                // existing playlist with the new infos.
                if (!presenter.hasPlaylist()) {
                    presenter.playlist = presenter.activityPlaylistFactory.createPlaylist(
                        infos,
                        position,
                        true,
                        ActivityPlaylistFactory.PlayListItemFactory()
                    )
                } else {
                    presenter.playlist = presenter.activityPlaylistFactory.updatePlaylist(infos, presenter.playlist!!)
                }
                // Playback stops before the controller gets the new playlist, then the player for
                // its current item is selected.
                presenter.activityPlayerController.let {
                    val tempPlaylist = presenter.playlist!!
                    it.stopPlayback()
                    it.playlist = tempPlaylist
                    it.selectPlayer(tempPlaylist.currentItem)
                }
                presenter.let {
                    it.view.setupTimeline(it.activityInfos, it.playlist!!.currentItem)
                }
            }
        }
    }
}

/*
 * Drives a group detail screen: it loads a group with its messages, builds a list from a header
 * section and a messages section, and handles joining, leaving and paging. startInitialLoad runs
 * after view is set. It subscribes to sync-finished and member-click events, then fetches the
 * group by id and calls reloadDataFromRemote. That call gets the group, messages and, for
 * non-private groups, members, and applies them through onGroupAndMessagesLoaded and showGroup.
 * Every list change goes through sections, which refreshList flattens for the view, while group
 * and members are shared state written by coroutines launched in scope.
 */
package velrato.android.aldeno.presentation.screen.group.detail.presenter

import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.data.analytics.AnalyticsParameterEvent
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.network.NetworkDetector
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.groupmember.jsonmodel.GroupMemberJsonModel
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.common.domain.sync.OnSyncFinishedAction
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.common.extensions.subscribeOnSuccess
import velrato.android.common.presentation.adapter.ListItem
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.logging.Logger
import velrato.android.aldeno.domain.reporting.BlockUserInteractor
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.group.detail.GroupDetailBus
import velrato.android.aldeno.presentation.screen.group.detail.model.GroupDetailInteractor
import velrato.android.aldeno.presentation.screen.group.detail.model.GroupHeaderItem
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import velrato.android.aldeno.presentation.widget.stream.model.StreamItemMessage
import velrato.android.aldeno.pro.teamwave.R
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.subscriptions.CompositeSubscription

class GroupDetailPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var syncBus: SyncBus

    @Inject
    lateinit var groupDetailBus: GroupDetailBus

    @Inject
    lateinit var groupDetailInteractor: GroupDetailInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var blockUserInteractor: BlockUserInteractor

    /**
     * Must be assigned before startInitialLoad or any other method, since nearly every method
     * reads view.groupId or calls the view.
     */
    lateinit var view: View

    /**
     * Last group passed to showGroup; while it is null, trackScreen and updateActionButtons do
     * nothing and loadNextPage adds nothing.
     */
    var group: Group? = null

    /**
     * Collects the bus and single subscriptions made in startInitialLoad.
     */
    val subscriptions = CompositeSubscription()

    /**
     * mutableMapOf keeps insertion order, so refreshList emits sections in the order each key was
     * first put, and re-putting a key keeps its position; showGroup puts HEADER before
     * onGroupAndMessagesLoaded puts MESSAGES, so the header normally comes first.
     */
    val sections = mutableMapOf<MapKey, List<ListItem>>()

    /**
     * Flattened list last given to the view; refreshList replaces it with a new list each time.
     */
    var displayItems: MutableList<ListItem> = mutableListOf()

    /**
     * Set by onGroupAndMessagesLoaded; once true, startInitialLoad skips the network fetch.
     */
    private var loaded: Boolean = false

    /**
     * Members from the last successful member request; showHeader may narrow this list and stores
     * the narrowed list back here.
     */
    private var members: List<GroupMemberJsonModel> = listOf()

    enum class MapKey(val key: String) {
        HEADER("header"),
        MESSAGES("messages")
    }

    /**
     * A non-successful response leaves members unchanged. On success the header is rebuilt at once
     * only if a group is already shown; otherwise the next showGroup picks the members up.
     */
    private suspend fun retrieveGroupMembers() {
        val response = groupDetailInteractor.getGroupMembers(view.groupId)
        if (response.isSuccessful) {
            members = response.body()!!.result
            group?.let {
                showHeader(it)
            }
        }
    }

    fun startInitialLoad() {
        view.showContent()

        // Every finished sync triggers a full remote reload.
        subscriptions.add(
                syncBus.subscribeSyncFinished(object : OnSyncFinishedAction() {
                    override fun onSyncFinished() {
                        reloadDataFromRemote()
                    }
                })
        )

        subscriptions.add(
                groupDetailBus.subscribe(GroupDetailBus.sGroupHeaderMembersClickedObservable) {
                    navigator.openGroupMembers(view.groupId)
                }
        )

        // Tracks only if group is already set, for example when this presenter has shown a group
        // before.
        trackScreen()

        // The fetch happens only on a first visit with a connection; when already loaded or
        // offline, the only action is showing the blocked message if the blocked-user count
        // changed.
        if (!loaded && networkDetector.isConnected()) {
            if (networkDetector.isConnected()) {
                view.showLoader()
            } else {
                view.showNoConnection()
                return
            }

            // The group from getGroupById is shown as soon as it arrives, while
            // reloadDataFromRemote fetches fresh group and message data in its own coroutine; the
            // screen is tracked again now that group is set.
            subscriptions.add(
                    groupDetailInteractor.getGroupById(view.groupId)
                            .subscribeIoObserveMainSingle()
                            .subscribeOnSuccess { group ->
                                reloadDataFromRemote()

                                if (group != null) {
                                    showGroup(group)
                                    trackScreen()
                                }
                            }
            )
        } else if (blockUserInteractor.hasBlockedCountChanged()) {
            view.showBlockedMessage()
        }
    }

    /**
     * An empty group name is sent as "undefined" so the content name is never blank.
     */
    private fun trackScreen() {
        group?.let {
            val contentName = if (it.name.isNotEmpty()) it.name else "undefined"
            val eventBuilder = AnalyticsParameterBuilder()
                    .addParameter(AnalyticsParameterEvent.CONTENT_NAME, contentName)
                    .addParameter(AnalyticsParameterEvent.CONTENT_ID, view.groupId.toString())
            analyticsInteractor.trackScreenWithBuilder(AnalyticsScreen.GROUP_DETAIL, eventBuilder)
        }
    }

    /**
     * With a group, shows it, replaces the messages section with page 1 or a placeholder, and
     * saves the group. loaded becomes true and content is shown even when result.group is null.
     */
    private fun onGroupAndMessagesLoaded(result: GroupDetailInteractor.Result) {
        val group = result.group
        if (group != null) {
            showGroup(group)

            val messages = result.messages
            if (messages.isNotEmpty()) {
                addMessages(group, 1, messages)
            } else {
                // Members and users with a pending request get the no-content placeholder;
                // everyone else gets the private-content one.
                if (group.isMember || group.hasPendingRequest) {
                    sections.put(MapKey.MESSAGES, listOf(StreamItemMessage(R.string.social_group_messages_no_content, R.drawable.ic_empty_community)))
                    refreshList()
                    view.hideLoader()
                } else {
                    sections.put(MapKey.MESSAGES, listOf(StreamItemMessage(R.string.social_group_messages_private_content, R.drawable.ic_private_profile)))
                    refreshList()
                    view.hideLoader()
                }
            }

            // Saving runs in its own coroutine, so the screen update does not wait for it.
            scope.launch {
                groupDetailInteractor.saveGroup(group)
            }
        }

        loaded = true
        view.showContent()
    }

    /**
     * Stores the group and updates every group-dependent part of the view, ending with showHeader,
     * which puts the HEADER section and refreshes the list.
     */
    fun showGroup(group: Group) {
        this.group = group

        if (group.isMember) {
            view.showMemberState()
        } else {
            view.showNonMemberState()
        }

        updateActionButtons()

        // Admin controls need both flags; an admin who is not a member sees none.
        if (group.isAdmin && group.isMember) {
            view.showAdminControls()
        } else {
            view.hideAdminControls()
        }

        val description = group.description
        if (description.isNullOrEmpty()) {
            view.hideDescription()
        } else {
            view.showDescription(description)
        }

        view.setTitle(group.name)
        showHeader(group)
    }

    /**
     * A page of 1 or lower replaces the messages section and clears the view; any higher page
     * appends. For example, 20 messages on page 1 then 20 on page 2 leave 40 stream items.
     */
    fun addMessages(group: Group, page: Int, messages: List<Message>) {
        val items = sections[MapKey.MESSAGES]?.toMutableList() ?: mutableListOf()

        if (page <= 1) {
            items.clear()
            view.clearItems()
        }

        // add all messages to a list
        items.addAll(messages.map { message -> StreamItem(message.toSocialUpdate(group.groupId))})

        // update our data list
        sections.put(MapKey.MESSAGES, items)

        // update our view
        refreshList()
        view.hideLoader()
    }

    /**
     * Offline, this only shows an error. The leave button is shown before the request is sent. On
     * failure, updateActionButtons puts back the button matching the stored group; on success, the
     * reload shows the new state.
     */
    fun joinGroup() {
        if (!networkDetector.isConnected()) {
            view.showError()
            return
        }

        view.showLoader()
        view.showLeaveButton()

        scope.launch {
            try {
                val response = groupDetailInteractor.joinGroup(view.groupId.toLong(), true)
                if (response.isSuccessful) {
                    analyticsInteractor.trackEvent(AnalyticsEvent.ACTION_GROUP_JOIN)
                    reloadDataFromRemote()
                } else {
                    val message = response.message()
                    updateActionButtons()
                    view.hideLoader()
                    // An empty server message leaves only the restored button and hidden loader.
                    if (message.isNotEmpty()) {
                        view.showErrorMessage(message)
                    }
                }
            } catch (e: Throwable) {
                Logger.recordException(e)
                updateActionButtons()
                view.hideLoader()
                view.showError()
            }
        }
    }

    /**
     * Sends the same request as joinGroup with false, but without a connectivity check or loader;
     * failures take the same error-message or catch path.
     */
    fun leaveGroup() {
        scope.launch {
            try {
                val response = groupDetailInteractor.joinGroup(view.groupId.toLong(), false)
                if (response.isSuccessful) {
                    reloadDataFromRemote()
                } else {
                    val message = response.message()
                    updateActionButtons()
                    view.hideLoader()
                    if (message.isNotEmpty()) {
                        view.showErrorMessage(message)
                    }
                }
            } catch (e: Throwable) {
                Logger.recordException(e)
                updateActionButtons()
                view.hideLoader()
                view.showError()
            }
        }
    }

    /**
     * Messages are requested even when group is null, but added only if group is set once they
     * return.
     */
    fun loadNextPage(page: Int) {
        scope.launch {
            val messages = groupDetailInteractor.getMessages(group, page)

            group?.let {
                addMessages(it, page, messages)
            }
        }
    }

    /**
     * Members are fetched before the result is applied, and only for non-private groups, so the
     * header built by showGroup already holds them.
     */
    fun reloadDataFromRemote() {
        scope.launch {
            try {
                val result = groupDetailInteractor.retrieveRemote(view.groupId)
                val group = result.group
                if (group != null && !group.isPrivate) {
                    retrieveGroupMembers()
                }
                onGroupAndMessagesLoaded(result)
            } catch (e: Throwable) {
                // A cancelled coroutine is neither logged nor shown as an error
                if (e !is CancellationException) {
                    // A missing host is still shown as an error but is not recorded.
                    if (e !is UnknownHostException) {
                        Logger.recordException(e)
                    }

                    view.hideLoader()
                    view.showError()
                }
            }
        }
    }

    /**
     * The header section always holds exactly one GroupHeaderItem. For a non-private coach group
     * the current user is first removed from members, and the filtered list replaces the field.
     */
    fun showHeader(group: Group) {
        val items = mutableListOf<ListItem>()

        if (!group.isPrivate) {
            if (group.isCoachGroup) {
                members = members.filter {
                    it.user_id != userDetails.profileUserId
                }
            }
        }

        items.add(GroupHeaderItem(group.avatarUrl, group.isMember, group.memberCount, members, group.isPrivate))

        sections.put(MapKey.HEADER, items)
        refreshList()
    }

    /**
     * Checked in order: a member gets leave, then a pending request gets the pending button, then
     * a coach group gets invite, and anyone else gets join.
     */
    private fun updateActionButtons() {
        val presenter = this

        group?.let {
            if (it.isMember) {
                presenter.view.showLeaveButton()
            } else if (it.hasPendingRequest) {
                presenter.view.showRequestPendingButton()
            } else if (it.isCoachGroup) {
                presenter.view.showInviteButton()
            } else {
                presenter.view.showJoinButton()
            }
        }
    }

    /**
     * Rebuilds displayItems as a new list from every section in map order and passes it to the
     * view.
     */
    private fun refreshList() {
        val presenter = this

        displayItems = ArrayList()
        sections.values.forEach { displayItems.addAll(it) }

        presenter.view.showItems(displayItems)
    }

    /**
     * groupId is the id sent with every request; join and leave convert it to Long.
     */
    interface View {
        val groupId: Int

        fun showLoader()
        fun hideLoader()

        fun showError()
        fun showNoConnection()
        fun showErrorMessage(message: String)
        fun showBlockedMessage()

        fun showContent()

        fun showLeaveButton()
        fun showNonMemberState()
        fun showJoinButton()
        fun showRequestPendingButton()
        fun showInviteButton()
        fun showMemberState()

        fun showMemberCount(count: Int)

        fun showDescription(description: String)
        fun hideDescription()

        fun setTitle(title: String)

        fun showAdminControls()
        fun hideAdminControls()

        fun showItems(items: MutableList<ListItem>)
        fun clearItems()
    }
}

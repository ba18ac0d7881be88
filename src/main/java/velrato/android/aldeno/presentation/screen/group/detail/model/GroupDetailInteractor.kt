/*
 * Collects group detail data from the local repository, the Retrofit group API and the message
 * requester. API calls are scoped to the club selected in `userDetails`. `retrieveRemote` fetches
 * one group, then loads its first page of messages only if the user may read them.
 */
package velrato.android.aldeno.presentation.screen.group.detail.model

import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.api.jsonModel.MapJsonModelsToEntities
import velrato.android.common.data.json.ParseApiResponseToJsonModels
import velrato.android.common.data.rxjava.GetOne
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.group.request.GroupDetailApiRequestGet
import velrato.android.common.domain.api.group.requestbody.GroupJoinRequestBody
import velrato.android.common.domain.api.group.requester.GroupRequester
import velrato.android.common.domain.api.groupmember.response.GroupMembersGetResponse
import velrato.android.common.domain.api.message.requester.MessageRequester
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.message.Message
import velrato.android.common.extensions.runSingleAsync
import velrato.android.aldeno.domain.db.group.GroupDataMapper
import velrato.android.aldeno.domain.db.group.GroupRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import rx.Single
import javax.inject.Inject

class GroupDetailInteractor @Inject constructor() {

    @Inject internal lateinit var groupRepository: GroupRepository
    @Inject lateinit var groupRequester: GroupRequester
    @Inject lateinit var messageRequester: MessageRequester
    @Inject lateinit var groupDataMapper: GroupDataMapper
    @Inject lateinit var retrofitApiClient: RetrofitApiClient
    @Inject lateinit var userDetails: UserDetails

    /**
     * Joining sends the body flag 1 and leaving sends 0.
     */
    suspend fun joinGroup(groupId: Long, join: Boolean): Response<Void> {
        return retrofitApiClient.groupApi.joinGroup(groupId, userDetails.selectedClubId, GroupJoinRequestBody(if (join) 1 else 0))
    }

    /** The group as stored locally; null when it was never stored. */
    fun getGroupById(groupId: Int): Single<Group?> = groupRepository.getGroupById(groupId)

    suspend fun saveGroup(group: Group) = groupRepository.saveGroup(group)

    suspend fun getGroupMembers(groupId: Int): Response<GroupMembersGetResponse> {
        return retrofitApiClient.groupApi.getGroupMembers(groupId, userDetails.selectedClubId)
    }

    /**
     * No request is made when the group is null, or when the user is not a member and the group is
     * not open. For example, a closed group the user has not joined gives an empty list.
     */
    suspend fun getMessages(group: Group?, page: Int): List<Message> {
        if (group == null || !(group.amIMember() || group.isOpen)) {
            return emptyList()
        } else {
            return messageRequester.retrieveMessages(group.id, page)
        }
    }

    suspend fun retrieveRemote(groupId: Int): Result {
        // The whole fetch, including the message request, runs on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            // The request result is parsed into JSON models, mapped to entities, and then reduced
            // to one group by `GetOne`. The result can be null, which the next lines handle.
            val group = runSingleAsync(groupRequester.request(GroupDetailApiRequestGet(groupId.toLong(), groupRequester.userDetails.selectedClubId)).map(ParseApiResponseToJsonModels(groupRequester.detailApiResponseParser)).map(MapJsonModelsToEntities(groupRequester.groupMapper)).map(GetOne()))
            var messages : List<Message> = emptyList()
            // When no group came back, messages stay empty and the `Result` carries a null group.
            if (group != null) {
                messages = getMessages(group, 1)
            }
            Result(group, messages)
        }

    }

    companion object {
    }

    /**
     * Because this class is inner, each `Result` keeps a reference to the interactor that created
     * it.
     */
    inner class Result(val group: Group?, val messages: List<Message>)
}

/*
 * loadContent shows a loader, then in presenterScope reads the selected client, fetches its
 * credits and fills the card: pro status, whether the pro row is clickable, the credit list and a
 * layout refresh. A failed response or any thrown error ends in showError, and thrown errors are
 * also logged. view must be set before loading.
 */
package velrato.android.aldeno.presentation.widget.card.coach.product

import kotlinx.coroutines.launch

import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.db.client.CoachClientRepository
import velrato.android.coaching.domain.db.permission.MemberPermissionsRepository
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.memberpermission.MemberPermissionsOption
import velrato.android.common.presentation.base.Presenter
import velrato.android.logging.Logger

import javax.inject.Inject

/**
 * Loads the credits and the pro account state of the selected client for the product card. The
 * pro account row opens its detail only for coaches allowed to edit members.
 */
class ClubMemberProductCardPresenter @Inject constructor() : Presenter() {

    interface View {
        fun refreshLayout()
        fun enableProAccountClick()
        fun disableProAccountClick()
        fun showLoader()
        fun showActiveFrom(timestamp: Timestamp)
        fun showActiveUntil(timestamp: Timestamp)
        fun showActiveStatus()
        fun showInactiveStatus()
        fun openProDetail(localMemberId: Long)
        fun openCreditDetail(credit: ClubMemberCredit)
        fun showCredits(list: MutableList<ClubMemberCredit>)
        fun showError()
    }

    @Inject lateinit var clubMemberCreditApiRequester: ClubMemberCreditApiRequester

    @Inject lateinit var mUserDetails: UserDetails

    @Inject lateinit var memberPermissionsRepository: MemberPermissionsRepository

    @Inject lateinit var clientRepository: CoachClientRepository

    @Inject lateinit var clubMemberCreditMapper: ClubMemberCreditMapper

    lateinit var view: View

    fun loadContent() {
        view.showLoader()
        presenterScope.launch {
            try {
                val client = clientRepository.findSelectedAsync()
                // A client without a member id is queried as member 0.
                val response = clubMemberCreditApiRequester.getCredits(client.clubId, client.memberId ?: 0L)
                // On a failed response nothing else is shown, so the pro status and credits stay
                // as they were.
                if (!response.isSuccessful) {
                    view.showError()
                    return@launch
                }
                // A missing body or result gives an empty credit list.
                val credits = clubMemberCreditMapper.fromJsonModels(response.body()?.result ?: emptyList())

                val proStart = client.proStart
                val proEnd = client.proEnd
                // The first match wins: not pro shows inactive, a future start shows active from
                // that start, otherwise an end date shows active until, otherwise plain active. A
                // pro client whose start is tomorrow and who has an end date next year therefore
                // shows "active from".
                when {
                    !client.isPro -> view.showInactiveStatus()
                    proStart != null && proStart.isInFuture() -> view.showActiveFrom(proStart)
                    proEnd != null -> view.showActiveUntil(proEnd)
                    else -> view.showActiveStatus()
                }

                // Only coaches with the EDIT_MEMBER permission can open the pro detail from this
                // card.
                if (memberPermissionsRepository.hasPermission(MemberPermissionsOption.EDIT_MEMBER)) {
                    view.enableProAccountClick()
                } else {
                    view.disableProAccountClick()
                }

                view.showCredits(credits.toMutableList())
                // Runs last, after every part of the card has been filled.
                view.refreshLayout()
            } catch (throwable: Throwable) {
                Logger.recordException(throwable)
                view.showError()
            }
        }
    }

    fun onProAccountClicked() {
        // The selected local member id is read at click time, not at load time.
        view.openProDetail(clientRepository.getSelectedLocalMemberId())
    }
}

/*
 * Loads the member's credits for the selected club and passes them to a View that draws them.
 * loadCredits runs in presenterScope and takes the member id from prefs and the club id from
 * userDetails. It maps a successful response, then sortItems reorders and trims it. hideLoader
 * always comes before showCredits or showError. view is lateinit, so it must be assigned before
 * loadCredits runs.
 */
package velrato.android.aldeno.presentation.widget.card.productscard.presenter

import velrato.android.coaching.domain.api.credit.requester.ClubMemberCreditApiRequester
import velrato.android.coaching.domain.model.credit.ClubMemberCredit
import velrato.android.coaching.domain.model.credit.ClubMemberCreditMapper
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.extensions.mapResponseList
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.DeeplinkHandler
import kotlinx.coroutines.launch
import javax.inject.Inject

class HomeMeProductsCardPresenter @Inject constructor() : Presenter() {

    @Inject lateinit var apiRequester: ClubMemberCreditApiRequester
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var deeplinkHandler: DeeplinkHandler
    @Inject lateinit var mapper: ClubMemberCreditMapper

    private var credits = emptyList<ClubMemberCredit>()
    /**
     * Upper bound on how many credits survive sortItems and reach the view.
     */
    private var maxVisibleItems = 5

    lateinit var view: View

    fun loadCredits() {
        presenterScope.launch {
            // On a reload with credits already loaded, the loader is skipped, so the old list
            // stays on screen while the request runs.
            if (credits.isEmpty()) {
                view.showLoader()
            }

            try {
                // With no stored member id the request still goes out, using 0.
                val me = VelratoAppBase.prefs.getLong("member.member_id", 0L)
                val clubId = userDetails.selectedClubId
                val response = apiRequester.getCredits(clubId, me)
                if (response.isSuccessful) {
                    credits = response.mapResponseList(mapper)
                    sortItems()
                    view.hideLoader()
                    view.showCredits(credits)
                } else {
                    view.hideLoader()
                    view.showError()
                }
            } catch (e: Throwable) {
                view.hideLoader()
                view.showError()
            }
        }
    }

    /**
     * Sorts by name, then moves zero-amount credits behind the rest; both groups keep their name
     * order. Example: "b"(0), "A"(3), "c"(2) sorts to A, b, c, splits to A, c and b, and ends as
     * A, c, b before the cut to five.
     */
    private fun sortItems() {
        credits = credits.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.serviceName }) // sort by name
        val zeroCredits = ArrayList<ClubMemberCredit>()
        val others = ArrayList<ClubMemberCredit>()
        for (it in credits) {
            if (it.creditAmount == 0) {
                zeroCredits.add(it)
            } else {
                others.add(it)
            }
        }
        others.addAll(zeroCredits) // move of credits with 0 left to back
        credits = others.take(maxVisibleItems) // maximum of visible items
    }

    interface View {
        fun showLoader()
        fun hideLoader()
        fun showCredits(items: List<ClubMemberCredit>)
        fun showError()
    }
}

/*
 * Holds the collaborators the nutrition history card needs and a reference to its view. The card
 * reads these fields directly to fetch history, navigate and check the user's features, and it
 * reports results back through View.
 */
package velrato.android.aldeno.presentation.widget.card.nutrition.history.presenter

import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DateFormatter
import velrato.android.common.presentation.base.Presenter
import velrato.android.aldeno.presentation.navigation.FoodAppNavigator
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel
import velrato.android.aldeno.presentation.widget.card.nutrition.history.model.NutritionHistoryRetrieveInteractor
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

class NutritionHistoryCardPresenter @Inject constructor() : Presenter() {

    /**
     * Null until the card registers itself in onCardShown. Callers use safe calls, so results that
     * arrive before then are dropped.
     */
    var view: View? = null

    @Inject lateinit var retrieveInteractor: NutritionHistoryRetrieveInteractor

    @Inject
    lateinit var dateFormatter: DateFormatter

    @Inject
    lateinit var navigator: FoodAppNavigator

    @Inject
    lateinit var mUserDetails: UserDetails

    /**
     * Collects the history-request subscriptions that the card adds in updateContent.
     */
    val subscriptions = CompositeSubscription()

    interface View {
        fun showDataError()

        fun showNoInternet()

        fun showItems(items: List<NutritionHistoryItemJsonModel>, animate: Boolean)

        fun hideDataError()

        fun hideNoInternet()

        fun reload()
    }
}

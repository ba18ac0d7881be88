/*
 * Builds the dialog's view and loads the current club's services into a checkable list, with the
 * services from the arguments pre-checked. Check states are kept in services as changes arrive on
 * the bus. Pressing search sends the trimmed place text and the checked service ids on the bus;
 * cancel sends nothing.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.extensions.subscribeIoObserveMainSingle
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus
import velrato.android.aldeno.pro.teamwave.R
import rx.subscriptions.CompositeSubscription

/**
 * Search of the club finder: a place to go to and the services a club must offer (the services of
 * the user's club). The search is posted on the bus as a SearchResult.
 */
class PrideRelSearchDialog : DialogFragment() {

    /** The place searched for and the ids of the services the clubs must offer. */
    class SearchResult(val query: String, val clubs: List<String>)

    /**
     * Holds the club load and the bus subscription; both are cleared in onDestroy.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Empty until the club loads, so a search made earlier sends no service ids.
     */
    private var services: List<PrideRelSearchServiceItem> = emptyList()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(requireContext(), R.layout.dialog_club_finder_search, null)
        val query = view.findViewById<EditText>(R.id.search_query)
        val list = view.findViewById<RecyclerView>(R.id.services_list)
        list.layoutManager = LinearLayoutManager(requireContext())

        /**
         * Missing arguments mean no service starts checked.
         */
        val selectedServices = arguments?.getStringArrayList(EXTRA_SELECTED_SERVICES) ?: arrayListOf()
        /**
         * The dialog must be shown from a PrideRelActivity; any other host makes this cast throw.
         */
        val activity = requireActivity() as PrideRelActivity
        subscriptions.add(
            activity.clubRepository.getCurrentClub()
                .subscribeIoObserveMainSingle()
                .subscribe({ club ->
                    services = club.services.map { model ->
                        PrideRelSearchServiceItem(model).also { it.checked = selectedServices.contains(it.serviceId) }
                    }
                    // The adapter is set only on success; a failed load leaves the list empty.
                    list.adapter = PrideRelSearchServiceAdapter(services)
                }, { })
        )
        /**
         * Changes arrive by list position; a position outside services is ignored.
         */
        subscriptions.add(PrideRelBus.serviceCheckChangedSubject.subscribe { change ->
            services.getOrNull(change.position)?.checked = change.checked
        })

        return AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(R.string.search) { _, _ ->
                val serviceIds = services.filter { it.checked }.map { it.serviceId }
                // The ids keep the order of the club's services.
                PrideRelBus.searchResultSubject.onNext(SearchResult(query.text.toString().trim(), serviceIds))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDestroy() {
        subscriptions.clear()
        super.onDestroy()
    }

    companion object {
        /** The ids of the services already filtered on, as PrideRelFabClickListener passes them. */
        const val EXTRA_SELECTED_SERVICES = "selected_service_positions"
    }
}

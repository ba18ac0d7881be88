/*
 * Inflates a fixed layout that holds a history card and a body composition card, and on every
 * resume tells both cards to work out their visibility again; the fragment keeps no state of its
 * own.
 */
package velrato.android.aldeno.presentation.screen.coach.client.performance.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.aldeno.presentation.widget.card.bodycomposition.view.BodyCompositionCard
import velrato.android.aldeno.presentation.widget.card.history.view.HistoryCard
import velrato.android.aldeno.pro.teamwave.R

/**
 * The performance tab of the client detail screen: the selected client's training history and
 * body composition, refreshed whenever the tab comes back.
 */
class CoachClientPerformanceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_coach_client_performance, container, false)

    override fun onResume() {
        super.onResume()
        // The safe calls skip a refresh when the fragment has no view or the layout lacks that id,
        // since findViewById then gives null.
        view?.findViewById<HistoryCard>(R.id.history_card)?.refreshVisibility()
        view?.findViewById<BodyCompositionCard>(R.id.body_composition_card)?.refreshVisibility()
    }
}

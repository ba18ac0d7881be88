/*
 * Shows a muscle-groups widget for one activity definition and clears its highlights when the
 * activity player signals the end of a playlist. The definition id is kept in the fragment
 * arguments, and each onResume passes it to the widget's presenter. onResume also subscribes to
 * the player bus, and onPause clears that subscription along with the presenter's. The bus is
 * injected in onCreate, so it is ready before the first onResume.
 */
package velrato.android.ui.activity.presentation.screen.musclegroups

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import velrato.android.ui.activity.domain.activityplayer.ActivityPlayerBus
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class ActivityMuscleGroupsFragment : Fragment() {

    /**
     * Holds the end-of-playlist subscription added in onResume; onPause calls clear(), which
     * unsubscribes it but leaves the container usable for the next resume.
     */
    val subscriptions = CompositeSubscription()

    @Inject
    lateinit var activityPlayerBus: ActivityPlayerBus

    companion object

    /**
     * Requires both arguments and the inflated view, otherwise the !! throws; the id is stored so
     * a later onResume can pass it to the widget again.
     */
    fun setActivityDefinitionId(activityDefinitionId: Long) {
        arguments!!.putLong("extra_activity_definition_id", activityDefinitionId)
        view!!.findViewById<MuscleGroupsView>(R.id.used_muscles_widget).presenter.onActivityIdProvided(activityDefinitionId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorActivityUI.getFragmentComponent(this).inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<MuscleGroupsView>(R.id.used_muscles_widget)?.presenter?.view?.clearHighlights()
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume: the presenter's and this fragment's subscriptions are released so
        // nothing updates the view while paused.
        view!!.findViewById<MuscleGroupsView>(R.id.used_muscles_widget).presenter.subscriptions.clear()
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Bundle.getLong returns 0 when the key was never stored, so a fragment created without
        // the id sends 0 to the widget.
        setActivityDefinitionId(arguments!!.getLong("extra_activity_definition_id"))

        subscriptions.add(
                activityPlayerBus.subscribeToEndOfPlaylist { requireView().findViewById<MuscleGroupsView>(R.id.used_muscles_widget)
                        ?.clearHighlights()
                }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activity_muscle_groups, container, false)
    }

}

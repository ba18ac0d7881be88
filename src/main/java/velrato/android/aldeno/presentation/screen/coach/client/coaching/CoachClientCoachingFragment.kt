package velrato.android.aldeno.presentation.screen.coach.client.coaching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.sync.SyncBus
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.prefs.TabTipPrefsInteractor
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.IntakeCard
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view.MedicalCard
import velrato.android.aldeno.presentation.screen.coach.client.detail.presenter.CoachClientSyncFinishedAction
import velrato.android.aldeno.presentation.widget.card.coach.tabtip.TipCard
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

import rx.subscriptions.CompositeSubscription

/**
 * Shows the intake and medical cards for a coach's client, with pull-to-refresh running a club
 * delta sync and a one-time tip card.
 */
class CoachClientCoachingFragment : Fragment() {

    @Inject
    internal lateinit var tabTipPrefsInteractor: TabTipPrefsInteractor

    @Inject
    internal lateinit var syncWorkerManager: SyncWorkerManager

    @Inject
    internal lateinit var syncBus: SyncBus

    /**
     * Holds the sync bus listeners; filled in onResume and cleared in onPause so no callback
     * reaches a paused fragment.
     */
    private val subscriptions = CompositeSubscription()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coach_client_info, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onViewCreated and onResume use the injected fields.
        Injector.obtain(this).inject(this)
    }

    override fun onPause() {
        super.onPause()
        // clear() keeps the composite usable, so onResume can add new subscriptions to it again.
        subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()

        // To stop the refreshing of the SwipeRefreshLayout when any sync returns
        // Any failure, network error etc
        subscriptions.add(
            syncBus.subscribeSyncFinished(object : CoachClientSyncFinishedAction() {
                // Only this listener reloads the cards; error listeners just stop the spinner,
                // since nothing new arrived.
                override fun onSyncFinished() {
                    stopRefreshing()
                    refreshCards()
                }
            })
        )
        subscriptions.add(syncBus.subscribeNoConnectionError { stopRefreshing() })
        subscriptions.add(syncBus.subscribeHttpError { stopRefreshing() })

        // Cards are reloaded on every resume, not only after a sync, so data changed elsewhere
        // shows up on return.
        refreshCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()

        requireView()
            .findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)
            .setOnRefreshListener {
                // The spinner stays on until one of the sync bus events in onResume turns it off.
                syncWorkerManager.startWorker(FitnessSyncWorkerType.CLUB_SYNC.type)
            }

        // Add padding to scroll view at the bottom to avoid the navigation bar
        val viewToPad = requireView().findViewById<View>(R.id.scroll_view)
        // Adds to the layout's own bottom padding instead of replacing it; e.g. 16px existing plus
        // a 48px navigation bar gives 64px.
        val existingPadding = requireView().findViewById<NestedScrollView>(R.id.scroll_view).paddingBottom
        val bottomPadding = existingPadding + context.getNavigationBarHeight().toInt()
        viewToPad.setPadding(
            viewToPad.paddingLeft,
            viewToPad.paddingTop,
            viewToPad.paddingRight,
            bottomPadding
        )

        // Defaults to true, so the tip shows until the user dismisses it once, which writes false.
        val tipVisible = VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_coaching_enabled", true)
        if (tipVisible) {
            requireView().findViewById<TipCard>(R.id.coach_tip_card).setContent(
                resources.getString(R.string.coaching_tab_tip_title),
                resources.getString(R.string.coaching_tab_tip_explanation),
                object : TipCard.Listener {
                    override fun onDismissed() {
                        VelratoAppBase.prefs.setBoolean("coach.tab_tip_coach_coaching_enabled", false)
                    }
                }
            )
            requireView().findViewById<TipCard>(R.id.coach_tip_card).setPosition(4, 5)
        }
    }

    /**
     * Needs the view to exist; it is called from onResume and from sync callbacks that are only
     * subscribed while resumed.
     */
    private fun refreshCards() {
        requireView().findViewById<IntakeCard>(R.id.intake_card).presenter.loadData()
        // Reset the emergency contact views before the medical info is reloaded
        requireView().findViewById<MedicalCard>(R.id.medical_card).let {
            // The medical card may have swapped these views for the no-contact message on a
            // previous load; this restores the default before reloading.
            val infoView = it.findViewById<TextView>(R.id.emergency_contact_name)
            infoView.setVisible()
            val contactView = it.findViewById<TextView>(R.id.emergency_contact_phone)
            contactView.setVisible()
            val noInfoView = it.findViewById<TextView>(R.id.no_emergency_contact_message)
            noInfoView.setGone()
            it.presenter.loadMedicalInfo()
        }
    }

    private fun stopRefreshing() {
        // Uses the nullable view because error events can arrive when the view is already gone.
        view?.findViewById<BrandAwareSwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }
}

/*
 * Shows the club finder's clubs in a list inside a coordinator layout and lets drags on the app
 * bar move the list. When the view is created it gives the recycler view a new adapter and sends
 * app bar touches through a gesture detector. It also hands the coordinator layout to the shared
 * animator handler. Finally it subscribes to the bus's club-data stream, so that each update
 * reloads the rows from the host activity. onDestroy clears that subscription.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.list

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelActivity
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelAnimatorHandler
import velrato.android.aldeno.presentation.screen.club.finder.view.PrideRelBus
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import rx.subscriptions.CompositeSubscription

class PrideRelList : Fragment() {

    @Inject lateinit var bus: PrideRelBus

    private var coordinatorLayout: PrideRelListCoordinatorLayout? = null

    private var recyclerView: RecyclerView? = null

    private var appBarLayout: AppBarLayout? = null

    private var adapter: PrideRelListAdapter? = null

    /**
     * Holds the bus subscriptions so that onDestroy can drop them all at once.
     */
    private val subscriptions = CompositeSubscription()

    /**
     * Each read builds a new detector, so onCreateView reads it only once. A single instance has
     * to keep its state across all the events of one gesture.
     */
    private val gestureDetector: GestureDetector
        get() = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Only drags with a negative distanceY, where the finger moves down, are passed to
                // the app bar's behaviour as a pre-scroll of that distance. Other drags are
                // consumed and do nothing.
                if (distanceY < 0) {
                    // Relies on PrideRelListCoordinatorLayout having installed
                    // PrideRelListLayoutBehaviour on the app bar during its first layout; before
                    // that the cast yields null and !! throws.
                    val params = appBarLayout!!.getLayoutParams() as CoordinatorLayout.LayoutParams

                    (params.behavior as PrideRelListLayoutBehaviour?)!!.onNestedPreScroll(
                            coordinatorLayout!!,
                            appBarLayout!!,
                            appBarLayout!!,
                            0,
                            Math.round(distanceY),
                            intArrayOf(0, 0)
                    )
                }

                return true
            }

            // The detector reports later scroll and tap events only if onDown returns true.
            override fun onDown(event: MotionEvent): Boolean {
                return true
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                // A tap on the app bar plays the shared bottom animation.
                PrideRelAnimatorHandler.getInstance().playBottomAnimation()

                return true
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Injector.obtain(this).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(
                R.layout.fragment_club_finder_list,
                container,
                false
        )

        coordinatorLayout = rootView.findViewById<PrideRelListCoordinatorLayout>(R.id.club_list_coordinator_layout)

        recyclerView = rootView.findViewById<RecyclerView>(R.id.club_finder_list)

        appBarLayout = rootView.findViewById<AppBarLayout>(R.id.appbar)

        val layoutManager = LinearLayoutManager(activity)
        recyclerView!!.setLayoutManager(layoutManager)

        adapter = PrideRelListAdapter()
        // The true flag makes the recycler view remove and recycle the views it currently shows.
        recyclerView!!.swapAdapter(adapter, true)

        val touchGestureDetector = gestureDetector
        appBarLayout!!.setOnTouchListener { _, event -> touchGestureDetector.onTouchEvent(event) }

        // The handler is the shared instance from getInstance; it is given this layout so that it
        // can animate the list.
        PrideRelAnimatorHandler.getInstance().listCoordinatorLayout = coordinatorLayout

        // The subscription ignores the event's payload and reloads the rows from the activity
        // instead.
        subscriptions.add(
                PrideRelBus.clubDataUpdatedSubject.subscribe { showClubs() }
        )

        return rootView
    }

    /**
     * Shows the clubs the finder's map has drawn.
     */
    private fun showClubs() {
        // If the host is not a PrideRelActivity, or there is no host, the update is ignored.
        val finder = activity as? PrideRelActivity ?: return
        // The activity's list is copied, so later changes to it do not reach the adapter until the
        // next update.
        adapter?.items = ArrayList(finder.clubListItems)
        adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear unsubscribes every subscription it holds, and the composite can still be used
        // afterwards.
        subscriptions.clear()
    }

    /** Shows the given club rows; called whenever the club finder's data changed. */
    fun showClubs(items: List<PrideRelListItem>) {
        // Unlike the private overload, this stores the caller's list itself without copying it.
        adapter?.items = items
        adapter?.notifyDataSetChanged()
    }

}

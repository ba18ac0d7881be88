/*
 * Handles the club finder's Rx events with one fixed behaviour per instance, chosen by the mode
 * passed in: values 0 to 4 are in the companion, and any other value is treated as a state-change
 * event. Search results reset the activity's filters, map and list, then geocode the query. The
 * code then either animates toward state 7 with the new position or refreshes clubs in place. Back
 * and close clicks pop the fragment back stack and animate the layout back with a listener built
 * with 2. List clicks open club detail, and state changes keep the back stack in step. The
 * PrideRelStateHandler and PrideRelAnimatorHandler singletons hold the state that all modes share.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

import android.animation.AnimatorSet
import android.location.Address
import android.location.Geocoder

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng

import velrato.android.aldeno.presentation.screen.club.finder.view.list.PrideRelListItemClicked
import velrato.android.aldeno.presentation.screen.club.finder.view.searchDialog.PrideRelSearchDialog
import velrato.android.aldeno.pro.teamwave.R

import java.io.IOException

import rx.functions.Action1

class PrideRelCallbackHandler(val activity: PrideRelActivity, val mode: Int) : Action1<Any?> {

    override fun call(eventObject: Any?) {
        when (mode) {
            MODE_HANDLE_SEARCH -> {
                // Only SearchResult payloads may reach this mode; any other payload throws
                // ClassCastException here.
                val searchResult = eventObject as PrideRelSearchDialog.SearchResult
                // Replace the filters with the result's clubs and wipe map markers, cluster items,
                // list items and the selected marker before geocoding, so whichever path follows
                // rebuilds from empty.
                activity.serviceFilters.clear()
                activity.serviceFilters.addAll(searchResult.clubs)
                activity.googleMap.clear()
                activity.clusterManager!!.clearItems()
                activity.clubListItems.clear()
                activity.drawnClubMarkers.clear()

                activity.clearSelectedMarker()

                //Search for entered location
                val searchQuery = searchResult.query
                val geoCoder = Geocoder(activity)
                val addresses = ArrayList<Address>()
                try {
                    //Return just one result
                    val nrOfSearchResults = 1

                    // Geocoder may return null or throw on no network; a null result or an
                    // IOException leaves addresses empty, which takes the refresh path below.
                    addresses.addAll(geoCoder.getFromLocationName(searchQuery,
                            nrOfSearchResults) ?: emptyList())
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // With one matching Address, its latitude and longitude become the target handed
                // to PrideRelSearchAnimatorListener; the branch on current state only decides
                // which views animate away first.
                if (addresses.isNotEmpty()) {
                    val newPositionLatLng = LatLng(addresses[0].latitude, addresses[0].longitude)

                    val animatorHandler = PrideRelAnimatorHandler.getInstance()

                    val currentState = PrideRelStateHandler.getInstance().state

                    // States outside 1 to 4 match no branch, so no animation starts and the
                    // geocoded position goes unused.
                    when (currentState) {
                        1 -> {
                            val animation = AnimatorSet()
                            animation.setDuration(400L)
                            animation.play(animatorHandler.listCoordinatorLayout!!.toBottomAnimator)
                            animation.addListener(OnListStateSearchAnimatorListener(animatorHandler))
                            animation.addListener(animatorHandler.StateChangeListener(7))
                            animation.addListener(PrideRelSearchAnimatorListener(activity, newPositionLatLng))
                            animation.start()
                        }

                        2 -> {
                            val animation = AnimatorSet()
                            animation.setDuration(400L)
                            animation.play(animatorHandler.listCoordinatorLayout!!.toBottomAnimator)
                            animation.addListener(animatorHandler.StateChangeListener(7))
                            animation.addListener(PrideRelSearchAnimatorListener(activity, newPositionLatLng))
                            animation.start()
                        }

                        // State 3 plays no animator; the 10 ms set only runs its listeners almost
                        // at once.
                        3 -> {
                            val animation = AnimatorSet()
                            animation.setDuration(10L)
                            animation.addListener(animatorHandler.StateChangeListener(7))
                            animation.addListener(PrideRelSearchAnimatorListener(activity, newPositionLatLng))
                            animation.start()
                        }

                        4 -> {
                            val animation = AnimatorSet()
                            animation.setDuration(400L)
                            animation.playTogether(animatorHandler.fabContainer!!.toOriginal, animatorHandler.expandedFooterContainer!!.slideDownAnimator)
                            animation.addListener(animatorHandler.StateChangeListener(7))
                            animation.addListener(PrideRelSearchAnimatorListener(activity, newPositionLatLng))
                            animation.start()
                        }
                    }
                } else {
                    // No address was found or the lookup failed: state 1 scrolls the list to the
                    // top, state 4 hides the footer, and every state then refreshes clubs for the
                    // region.
                    val currentState = PrideRelStateHandler.getInstance().state

                    when (currentState) {
                        1 -> {
                            // This makes the list of clubs scroll to the first club.
                            activity.findViewById<RecyclerView>(R.id.club_finder_list).scrollToPosition(0)
                        }

                        4 -> {
                            PrideRelAnimatorHandler.getInstance().playFooterHideAnimation()
                        }
                    }

                    activity.refreshClubsInRegion()
                }
            }

            MODE_HANDLE_BACKSTACK_POPPED -> {
                // Both paths animate to the current state; only state 3 clears the selected marker
                // first.
                if (PrideRelStateHandler.getInstance().state == 3) {
                    activity.clearSelectedMarker()
                    PrideRelAnimatorHandler.getInstance().animateToCurrentState()
                } else {
                    PrideRelAnimatorHandler.getInstance().animateToCurrentState()
                }
            }

            MODE_HANDLE_CLOSE_CLICK -> {
                // popBackStack detaches the back-stack listener before popping, so this pop emits
                // nothing on onBackStackPopped.
                activity.fragmentBackStackHandler!!.popBackStack()

                val animatorHandler = PrideRelAnimatorHandler.getInstance()
                val animation = AnimatorSet()
                // List to top, activity slide-down, footer slide-down and fab reset all use the
                // 400 ms duration, and the state listener is built with 2.
                animation.setDuration(400L)
                animation.playTogether(animatorHandler.listCoordinatorLayout!!.toTopAnimator, animatorHandler.activity!!.createSlideDownAnimator())
                animation.playTogether(animatorHandler.footerContainer!!.slideDownAnimator, animatorHandler.fabContainer!!.toOriginal)
                animation.addListener(animatorHandler.StateChangeListener(2))
                animation.start()
            }

            MODE_HANDLE_LIST_CLICK -> {
                eventObject as PrideRelListItemClicked
                val listItem = eventObject.listItem
                listItem.clubModel.club_id

                // The list item's club model goes through clubDetailItemMapper, and openedFromMap
                // is set to false before the navigator opens the detail.
                val clubDetailItem = activity.clubDetailItemMapper!!.fromJsonModel(listItem.clubModel)
                clubDetailItem.openedFromMap = false

                activity.navigator!!.openClubDetail(clubDetailItem)
            }

            MODE_HANDLE_BACK_CLICK -> {
                // Same pop-before-animate order as the close click, with the same animators and
                // the listener built with 2.
                activity.fragmentBackStackHandler!!.popBackStack()

                val animatorHandler = PrideRelAnimatorHandler.getInstance()
                val animation = AnimatorSet()
                animation.setDuration(400L)
                animation.play(animatorHandler.listCoordinatorLayout!!.toTopAnimator)
                animation.play(animatorHandler.activity!!.createSlideDownAnimator())
                animation.playTogether(animatorHandler.footerContainer!!.slideDownAnimator, animatorHandler.fabContainer!!.toOriginal)
                animation.addListener(animatorHandler.StateChangeListener(2))
                animation.start()
            }

            // Keeps the fragment back stack in line with the club finder state
            else -> {
                // Any mode outside 0 to 4 expects a StateChanged payload.
                eventObject as PrideRelStateHandler.StateChanged

                // pushBackStack adds an entry only while backStackAdded is false, so a run of
                // states such as 4 then 3 pushes once; state 2 pops only an entry this handler
                // added.
                when (eventObject.state) {
                    2 -> {
                        if (activity.fragmentBackStackHandler!!.backStackAdded) {
                            activity.fragmentBackStackHandler!!.popBackStack()
                        }
                    }

                    3 -> {
                        activity.clearSelectedMarker()
                        activity.fragmentBackStackHandler!!.pushBackStack()
                    }

                    // State 7 is the value the search animations pass to StateChangeListener, and
                    // here it leaves the back stack as it is.
                    7 -> {}

                    else -> activity.fragmentBackStackHandler!!.pushBackStack()
                }
            }
        }
    }

    /**
     * Private, so callers pass the raw integers: 0 is backstack popped and 4 is search.
     */
    private companion object {
        private val MODE_HANDLE_BACKSTACK_POPPED = 0
        private val MODE_HANDLE_BACK_CLICK = 1
        private val MODE_HANDLE_LIST_CLICK = 2
        private val MODE_HANDLE_CLOSE_CLICK = 3
        private val MODE_HANDLE_SEARCH = 4
    }
}

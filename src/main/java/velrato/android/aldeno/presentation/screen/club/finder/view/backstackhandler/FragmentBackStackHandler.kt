/*
 * Adds at most one empty back-stack entry of its own at a time and reports when something other
 * than this class pops it. pushBackStack commits a transaction tagged with the class name and
 * starts listening. popBackStack stops listening before popping, so its own pops raise no event.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view.backstackhandler

import androidx.fragment.app.FragmentManager

class FragmentBackStackHandler(val fragmentManager: FragmentManager)
    : FragmentManager.OnBackStackChangedListener {

    val bus = FragmentBackStackHandlerBus()

    var backStackCount = 0
    var backStackAdded = false

    fun popBackStack() {
        fragmentManager.removeOnBackStackChangedListener(this)
        backStackAdded = false
        fragmentManager.popBackStackImmediate()
    }

    fun pushBackStack(): Boolean {
        if (!backStackAdded) {
            val transaction = fragmentManager.beginTransaction()
            transaction.addToBackStack(TAG)
            transaction.commit()
            backStackAdded = true
            fragmentManager.addOnBackStackChangedListener(this)
            return true
        }

        return false
    }

    override fun onBackStackChanged() {
        val newCount = fragmentManager.backStackEntryCount

        // Example: after a push the count goes from 0 to 1 and is only recorded; a system back
        // then gives 0 < 1, which clears the flag, stops listening and emits one Unit.
        if (newCount < backStackCount) {
            backStackAdded = false
            fragmentManager.removeOnBackStackChangedListener(this)
            FragmentBackStackHandlerBus.onBackStackPopped.onNext(Unit)
        }

        backStackCount = newCount
    }

    private companion object {
        val TAG = FragmentBackStackHandler::class.java.simpleName
    }
}

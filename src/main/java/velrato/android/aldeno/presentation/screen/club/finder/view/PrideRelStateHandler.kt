/*
 * A lazily created shared holder of the club finder's integer state, which starts at 0; each
 * assignment pushes the old value onto stateHistory and posts StateChanged on PrideRelBus.
 */
package velrato.android.aldeno.presentation.screen.club.finder.view

class PrideRelStateHandler {

    companion object {
        private var instance: PrideRelStateHandler? = null

        fun getInstance(): PrideRelStateHandler {
            if (instance == null) {
                instance = PrideRelStateHandler()
            }
            return instance!!
        }
    }

    val stateHistory = ArrayList<Int>()
    val bus = PrideRelBus()

    // Setting a state records the current one in the history and posts a StateChanged event
    var state: Int = 0
        set(state) {
            stateHistory.add(field)
            field = state
            PrideRelBus.stateChangedSubject.onNext(StateChanged(state))
        }

    /**
     * After assignments of 1 and then 2, the history is [0, 1] and previousState is 1; when the
     * history is empty it is 0.
     */
    val previousState: Int
        get() {
            if (stateHistory.size > 0) {
                return stateHistory[stateHistory.size - 1]
            }
            return 0
        }

    inner class StateChanged(val state: Int)
}

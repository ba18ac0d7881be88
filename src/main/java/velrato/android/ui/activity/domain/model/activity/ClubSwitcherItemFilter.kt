package velrato.android.ui.activity.domain.model.activity

import velrato.android.aldeno.presentation.screen.club.switcher.model.ClubSwitcherItem
import rx.functions.Func1

/**
 * Mode 0 and 1 return the given list, any other mode keeps only the clubs whose id is in the given list.
 */
class ClubSwitcherItemFilter(val items: List<Any?>, val mode: Int) :
    Func1<Any?, List<*>> {
    /**
     * The cast is unchecked, so a list holding non-ClubSwitcherItem elements fails only when the
     * filter reads its id.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(value: Any?): List<*> = when (mode) {
        // These modes ignore the incoming value and return the list given at construction.
        0, 1 -> items
        else -> (value as List<ClubSwitcherItem>).filter { items.contains(it.clubId) }
    }
}

/*
 * Holds graph entries sorted by timestamp with at most one entry per day, together with the picker
 * Increment used for them, which starts as the default increment.
 */
package velrato.android.common.presentation.widget.graph

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.presentation.widget.picker.Increment
import java.util.Comparator
import java.util.TreeSet

@StabilityInferred(parameters = 0)
class GraphDayEntries {
    val entries: TreeSet<GraphEntry> = TreeSet(object : Comparator<GraphEntry> {
        override fun compare(firstEntry: GraphEntry, secondEntry: GraphEntry): Int {
            // Returning 0 when isSameDay matches makes the TreeSet treat both entries as equal, so
            // adding a second entry for an existing day keeps the first and drops the new one.
            return if (firstEntry.timestamp.isSameDay(secondEntry.timestamp)) {
                0
            } else if (firstEntry.timestamp.toMillis() > secondEntry.timestamp.toMillis()) {
                1
            } else {
                -1
            }
        }
    })
    var increment: Increment = Increment.Companion.defaultIncrement()

    fun isEmpty(): Boolean {
        return entries.size == 0
    }
}

/*
 * Orders plans by the position of their localId in sortOrder. Any T other than PlanDefinition
 * fails the cast, and ids missing from sortOrder sort first.
 */
package velrato.android.activity_core.domain.db.plandefinition

import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition

class SortPlansComparator<T>(private val sortOrder: List<Long?>) : Comparator<T> {

    override fun compare(lhs: T, rhs: T): Int {
        return (lhs as PlanDefinition)
            .let { sortOrder.indexOf(it.localId) }
            .compareTo(sortOrder.indexOf((rhs as PlanDefinition).localId))
    }
}

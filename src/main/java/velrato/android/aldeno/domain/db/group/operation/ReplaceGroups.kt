/*
 * Writes a list of groups into the fitgroup table inside a list transaction, with one replace per
 * group.
 */
package velrato.android.aldeno.domain.db.group.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.group.Group
import velrato.android.common.domain.model.group.GroupMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.data.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject

@Suppress("unused")
class ReplaceGroups(groups: List<Group>) : AsyncDatabaseListTransaction<Group>(groups) {

    @Inject
    lateinit var mapper: GroupMapper

    /**
     * inject(this) fills mapper from the component; countItem depends on this, since reading the
     * lateinit field before injection throws.
     */
    init {
        DaggerDatabaseOperationComponent
                .builder()
                .applicationComponent(CommonInjector.applicationComponent())
                .build()
                .inject(this)
    }

    @Suppress("MaxLineLength")
    override fun countItem(item: Group): Int {
        // A returned row id above zero counts the group as written; replace returns -1 on failure,
        // which gives 0.
        return if (database.replace("fitgroup", null, mapper.toContentValues(item)) > 0) 1 else 0
    }
}

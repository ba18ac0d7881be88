/*
 * Writes incoming social updates into the socialupdate table one at a time with replace rather
 * than insert. Each item is mapped through an injected SocialUpdateMapper, and each call that
 * returns a positive row id counts as one.
 */
package velrato.android.aldeno.domain.db.socialupdate.operation

import velrato.android.common.data.db.operation.AsyncDatabaseListTransaction
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.aldeno.data.injection.component.DaggerDatabaseOperationComponent
import javax.inject.Inject

class ReplaceSocialUpdates(incomingSocialUpdates: List<SocialUpdate>) : AsyncDatabaseListTransaction<SocialUpdate>(incomingSocialUpdates) {

    @Inject
    lateinit var mapper: SocialUpdateMapper

    /**
     * Dagger injection in init sets mapper before any countItem call reads it.
     */
    init {
        DaggerDatabaseOperationComponent
            .builder()
            .applicationComponent(CommonInjector.getApplicationComponent())
            .build()
            .inject(this)
    }

    override fun countItem(item: SocialUpdate): Int {
        val values = mapper.toContentValues(item)
        val id = database.replace("socialupdate", null, values)
        return if (id > 0) 1 else 0
    }
}

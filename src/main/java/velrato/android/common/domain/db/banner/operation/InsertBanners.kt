/*
 * Writes a list of banners into the banner table, mapping each banner to column values with an
 * injected mapper. A banner whose id already exists replaces the stored row. The count returned
 * covers only rows that were written.
 */
package velrato.android.common.domain.db.banner.operation

import android.database.sqlite.SQLiteDatabase

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.banner.Banner
import velrato.android.common.domain.model.banner.BannerMapper
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerDatabaseComponent

import javax.inject.Inject

class InsertBanners(@JvmField val banners: List<Banner>) : AsyncDatabaseTransaction() {

    @Inject lateinit var mapper: BannerMapper

    /**
     * Injection runs in the constructor, so the mapper is set before countAffected can use it.
     */
    init {
        val component = DaggerDatabaseComponent.builder().applicationComponent(CommonInjector.getApplicationComponent()).build()
        component.inject(this)
    }

    override fun countAffected(): Int {
        var affected = 0
        for (banner in banners) {
            val contentValues = mapper.toContentValues(banner)
            // With CONFLICT_REPLACE, a banner whose unique id is already stored has its old row
            // removed and the new one written. Reloading the same banners therefore refreshes them
            // instead of failing.
            val insertId = database.insertWithOnConflict("banner", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE)
            // insertWithOnConflict returns -1 on failure. Only positive row ids are counted as
            // written.
            if (insertId > 0) {
                affected++
            }
        }
        return affected
    }
}

/*
 * Deletes the given banners one at a time by matching each banner's id against the id column.
 * Returns the total number of rows removed.
 */
package velrato.android.common.domain.db.banner.operation

import velrato.android.common.data.db.operation.AsyncDatabaseTransaction
import velrato.android.common.domain.model.banner.Banner

class DeleteBanners(@JvmField val banners: List<Banner>) : AsyncDatabaseTransaction() {
    override fun countAffected(): Int {
        var affected = 0
        for (deletedBanner in banners) {
            val bannerId = deletedBanner.id.toLong()
            val whereClause = entityIdClause("id", bannerId)

            // A banner whose id is not in the table, or a repeated one already deleted, adds 0.
            // The total counts only rows actually removed.
            affected += database.delete("banner", whereClause, longArgs(bannerId))
        }
        return affected
    }
}

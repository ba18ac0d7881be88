/*
 * Wraps a prepared banner query in a select operation and returns a Single of the cursor. Nothing
 * here closes that cursor.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import android.database.Cursor

import rx.Single

import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.domain.UserDetails

import javax.inject.Inject

/**
 * Runs banner queries on the local database; the mapper turns the rows into banner items.
 */
class ClubBannerWidgetItemRepository @Inject constructor() {

    @Inject lateinit var userDetails: UserDetails

    @Inject lateinit var mapper: ClubBannerItemMapper

    /**
     * Passes the query through unchanged; this method does not use userDetails or mapper.
     */
    fun querySingle(query: SqlQueryBuilder.SqlQuery): Single<Cursor> = SelectDatabaseOperation(query).asSingle()
}

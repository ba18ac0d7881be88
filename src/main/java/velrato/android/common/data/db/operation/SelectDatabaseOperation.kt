/*
 * Runs a SqlQuery's text through rawQuery with no bind arguments, returning the cursor; the Single
 * path succeeds when its count is non-negative.
 */
package velrato.android.common.data.db.operation

import android.database.Cursor
import velrato.android.common.data.db.SqlQueryBuilder
import rx.SingleSubscriber

class SelectDatabaseOperation(private val sqlQuery: SqlQueryBuilder.SqlQuery) : AsyncDatabaseOperation<Cursor>() {

    override fun perform(): Cursor = database.rawQuery(sqlQuery.query, null)

    override fun emitResult(result: Cursor, subscriber: SingleSubscriber<in Cursor>) =
        if (result.count >= 0) subscriber.onSuccess(result) else subscriber.onError(null)
}

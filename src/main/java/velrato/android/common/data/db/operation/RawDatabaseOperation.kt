/*
 * Runs a raw SQL string through rawQuery with no bind arguments; the Single path succeeds when the
 * cursor count is non-negative.
 */
package velrato.android.common.data.db.operation

import android.database.Cursor
import rx.SingleSubscriber

class RawDatabaseOperation(private val sqlQuery: String) : AsyncDatabaseOperation<Cursor>() {

    override fun perform(): Cursor = database.rawQuery(sqlQuery, null)

    override fun emitResult(result: Cursor, subscriber: SingleSubscriber<in Cursor>) =
        if (result.count >= 0) subscriber.onSuccess(result) else subscriber.onError(null)
}

package velrato.android.common.data.db.operation

import rx.SingleSubscriber

abstract class AsyncDatabaseTransaction : AsyncDatabaseOperation<Int>() {

    /**
     * endTransaction commits only because setTransactionSuccessful ran first; if countAffected
     * throws, setTransactionSuccessful is skipped and endTransaction rolls back.
     */
    final override fun perform(): Int {
        database.beginTransaction()
        try {
            val count = countAffected()
            database.setTransactionSuccessful()
            return count
        } finally {
            database.endTransaction()
        }
    }

    abstract fun countAffected(): Int

    final override fun emitResult(result: Int, subscriber: SingleSubscriber<in Int>) = subscriber.onSuccess(result)
}

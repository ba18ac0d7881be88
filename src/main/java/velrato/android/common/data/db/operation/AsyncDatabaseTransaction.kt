package velrato.android.common.data.db.operation

import rx.SingleSubscriber

abstract class AsyncDatabaseTransaction : AsyncDatabaseOperation<Int>() {

    /**
     * endTransaction commits only because setTransactionSuccessful ran first; if countAffected
     * throws, neither call runs.
     */
    final override fun perform(): Int {
        database.beginTransaction()
        val count = countAffected()
        database.setTransactionSuccessful()
        database.endTransaction()

        return count
    }

    abstract fun countAffected(): Int

    final override fun emitResult(result: Int, subscriber: SingleSubscriber<in Int>) = subscriber.onSuccess(result)
}

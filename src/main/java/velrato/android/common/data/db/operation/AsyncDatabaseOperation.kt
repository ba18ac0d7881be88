/*
 * Base for database work that subclasses define in perform, run against the SQLiteDatabase taken
 * from CommonInjector when each operation is constructed. It runs as a coroutine through execute
 * or as an RxJava Single through asSingle. The Single path hands perform's result to emitResult,
 * which subclasses override to signal the subscriber. The helpers build a where clause and a
 * matching argument array.
 */
package velrato.android.common.data.db.operation

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.injection.CommonInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Single
import rx.SingleSubscriber
import rx.schedulers.Schedulers

abstract class AsyncDatabaseOperation<out Result> {

    protected val database: SQLiteDatabase = CommonInjector.component().sqLiteDatabase()

    /**
     * perform runs on Dispatchers.IO so blocking SQLite calls stay off the caller's thread;
     * emitResult is not involved here.
     */
    suspend fun execute(): Result {
        return withContext(Dispatchers.IO) {
            perform()
        }
    }

    /**
     * The base emitResult sends nothing, so the Single emits only when a subclass overrides it.
     */
    @Deprecated("Use execute().")
    fun asSingle(): Single<@UnsafeVariance Result> = Single.create<@UnsafeVariance Result> { subscriber -> emitResult(perform(), subscriber) }
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .doOnError(OnErrorLogException())

    abstract fun perform(): Result

    protected fun longArgs(entityLocalId: Long?): Array<String> = entityLocalId?.let { arrayOf(it.toString()) } ?: arrayOf()

    protected fun stringArgs(entityServerId: String?): Array<String> = entityServerId?.let { arrayOf(it) } ?: arrayOf()

    /**
     * Pairs with longArgs: null gives "col IS NULL" and no args, while 5 gives "col = ?" and
     * ["5"], so placeholders and arguments match.
     */
    protected fun entityIdClause(entityIdColumnName: String, entityLocalId: Long?) =
            if (entityLocalId == null) "%s IS NULL".format(entityIdColumnName)
            else "%s = ?".format(entityIdColumnName)

    protected fun columnClause(column: String, value: String?) =
            if (value == null) "%s IS NULL".format(column)
            else "%s = ?".format(column)

    open fun emitResult(result: @UnsafeVariance Result, subscriber: SingleSubscriber<in @UnsafeVariance Result>) {
    }
}

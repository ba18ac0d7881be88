/*
 * Top-level extension helpers shared across the app: age from a date, response-code checks, number
 * and text formatting, cursor and API-response mapping, and paged fetching. Response lists go
 * through mapResponseList into mapWith, which fans the mapping out over coroutines with
 * mapNotNullParallel and blocks until every result is in. fetchAllPages seeds getNextPage, which
 * keeps requesting pages into one shared list until a page comes back short. Mapping and fetch
 * failures are logged through Logger and end up as empty or partial lists rather than thrown.
 */
package velrato.android.common.extensions

import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import velrato.android.common.data.Language
import velrato.android.common.data.LifecycleWorkStateObserver
import velrato.android.common.data.Mapper
import velrato.android.common.data.api.jsonModel.InvalidJsonModelException
import velrato.android.common.data.api.jsonModel.JsonModel
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.logging.Logger
import velrato.android.networking.api.response.BaseApiGetResponseV0
import velrato.android.networking.api.response.GetResponseWithListResult
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import retrofit2.Response
import java.io.ByteArrayOutputStream
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.getAgeInYears(): Int {
    val today = Calendar.getInstance()
    val birthday = this.let {
        Calendar.getInstance().apply {
            time = it
        }
    }

    // Takes the year difference and subtracts one if today's month and day come before the
    // birthday's; for a birthday in month 6 on day 15, checked on month 6 day 14, the result is
    // one less than the year gap.
    return today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR) +
            if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
                (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                        today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))) -1 else 0
}

inline fun <T> Response<T>.isTooManyRequests(): Boolean {
    return code() == 420
}

inline fun <T> Response<T>.isNotFound(): Boolean {
    return code() == 404
}

fun Float.clamp(min: Float, max: Float): Float {
    return minOf(maxOf(this, min), max)
}

inline fun repeat(times: Int, function: (Int) -> Unit) {
    if (times > 0) {
        for (i in 0 until times) {
            function(i)
        }
    }
}

fun <T> Cursor.mapCursor(transform: (Cursor) -> T?): List<T> {
    val items = mutableListOf<T>()

    // A row whose transform returns null is skipped by continue. A row that throws is logged and
    // skipped. The cursor is closed after the loop, so it cannot be reused afterwards.
    while (moveToNext()) {
        try {
            items.add(transform(this) ?: continue)
        } catch (exception: Exception) {
            Logger.recordException(exception)
        }
    }

    close()

    return items
}

/**
 * Given a response,
 *   map the given list of model objects into their mapped objects type
 *
 *
 * @param mapper function to convert model objects to their mapped objects
 * @return mapped objects or empty list if response had an error or was null
 */
inline fun <T : JsonModel, R : GetResponseWithListResult<T>, E> Response<R>.mapResponseList(
    mapper: Mapper.JsonModelMapper<T, E>
): List<E> {
    val jsonModels = ArrayList<T>()
    try {
        if (isSuccessful) {
            // A null body returns an empty list at once. Any failure while mapping is caught
            // below, so the caller gets an empty list instead of a partial one.
            jsonModels.addAll(body()?.result ?: return emptyList())
            return jsonModels.mapWith(mapper)
        }
    } catch (e: Throwable) {
        Logger.recordException(e)
    }
    return emptyList()
}

inline fun Number.formatDecimals(decimals: Int): String {
    val locale = Language.getLocale()
    // A whole number drops its decimals, so 3.0 gives "3". Otherwise 3.14159 with 2 decimals gives
    // "3.14", using the app locale's decimal separator.
    return if (this.toFloat() == this.toInt().toFloat()) String.format(locale, "%d", this.toInt())
    else String.format(locale, "%.${decimals}f", this)
}

inline fun Number.toFloatWithDecimals(decimals: Int): Float {
    val localizedFormattedValue = String.format(Locale.ENGLISH, "%.${decimals}f", this)
    // Formatting with 2 decimals rounds 2.456 to "2.46" before parsing it back to a float.
    return localizedFormattedValue.replace(",", ".").toFloat()
}

inline fun String.capitalizeFirst(): String {
    if (isNotEmpty()) {
        return StringBuilder().apply {
            append(if (this@capitalizeFirst[0].isLowerCase()) this@capitalizeFirst[0].titlecase(
                Locale.getDefault()
            ) else this@capitalizeFirst[0].toString())
            append(this@capitalizeFirst.substring(1))
        }.toString()
    }
    return this
}

// The first item for which the predicate fails is still included.
inline fun <T> List<T>.takeWhileTrue(predicate: (T) -> Boolean): List<T> {
    val list = ArrayList<T>()
    var shouldContinue = true
    for (item in this) {
        // The predicate runs before the stop check, so it is also called on the item after the
        // first failure. For [1,2,3] with "< 2", the result is [1,2], and the predicate still runs
        // on 3.
        val result = predicate(item)
        if (!shouldContinue) break
        list.add(item)
        shouldContinue = result
    }
    return list
}


fun <T : JsonModel, E> List<T>.mapWith(mapper: Mapper.JsonModelMapper<T, E>): List<E> {
    // Lists over 500 items are split into chunks of 100 (1200 items gives 12 chunks) and mapped
    // with fromJsonModels. InvalidJsonModelException is not caught on this path. Smaller lists map
    // one item at a time and drop invalid models.
    if (size > 500) return this.chunked(100)
            .mapNotNullParallel { mapper.fromJsonModels(it) }.flatten()

    return this.mapNotNullParallel {
        try {
            mapper.fromJsonModel(it)
        } catch (e: InvalidJsonModelException) {
            null
        }
    }
}

fun <T> Cursor.mapWith(mapper: Mapper.CursorMapper<T>): List<T> {
    return mapCursor { cursor ->
        mapper.fromCursor(cursor)
    }
}

fun Bitmap.toJpegBytes(): ByteArray {
    return ByteArrayOutputStream().use {
        compress(Bitmap.CompressFormat.JPEG, 100, it) // 0-100 compression. 0 smallest and 100 best quality
        it.toByteArray()
    }
}

fun ContentValues.putIfPositive(key: String, value: Long?) {
    if (value != null && value > 0L) {
        put(key, value)
    }
}

fun <Key> MutableMap<Key, Int>.incrementCount(key: Key, amount: Int) {
    val existingValue = this[key]
    // A key that is missing starts at amount.
    this[key] = existingValue?.let { amount + it } ?: amount
}

inline fun <T> Iterable<T>.forEachParallel(crossinline body: suspend (T) -> Unit) {
    // runBlocking blocks the calling thread until every body finishes.
    runBlocking {
        map { async { body(it) } }.awaitAll()
    }
}

inline fun <T, R> Iterable<T>.mapNotNullParallel(crossinline body: suspend (T) -> R?) = runBlocking {
    // awaitAll keeps the input order, and null results are removed afterwards.
    map { async { body(it) } }.awaitAll().filterNotNull()
}

fun observeWorkState(data: LiveData<List<WorkInfo>>, onSuccess: () -> Unit, onFailure: ((SyncWorker.SyncFailure) -> Unit)? = null, onChangeInfo: ((WorkInfo) -> Unit)? = null) {
    // LiveData.observeForever must be called on the main thread.
    data.observeForever(LifecycleWorkStateObserver(data, onSuccess, onFailure, onChangeInfo))
}

suspend fun <T, R : BaseApiGetResponseV0<T>> getNextPage(
        items: MutableList<T>,
        fetch: suspend (Int, Int) -> Response<R>,
        page: Int,
        pageSize: Int
): List<T> {
    return try {
        val response = fetch(page, pageSize)

        if (!response.isSuccessful) {
            return items
        }

        val body = response.body() ?: return items
        items.addAll(body.result)

        // A full page means more may follow. With pageSize 50, a count of 50 requests the next
        // page and a count of 30 stops. Each extra page adds one level of recursion.
        if (body.result_count == pageSize.toLong()) {
            return getNextPage(items, fetch, page + 1, pageSize)
        } else {
            items
        }
    } catch (throwable: Throwable) {
        Logger.recordException(throwable)
        items
    }
}

suspend fun <T : JsonModel, R : BaseApiGetResponseV0<T>> fetchAllPages(
        pageSize: Int,
        fetch: suspend (Int, Int) -> Response<R>
): List<T> {
    // Pages are numbered from 1. A failed page ends paging and returns whatever was collected so
    // far.
    return getNextPage(mutableListOf(), fetch, 1, pageSize)
}

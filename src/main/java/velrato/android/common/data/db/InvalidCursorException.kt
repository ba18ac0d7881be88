package velrato.android.common.data.db

/**
 * Thrown by a cursor mapper when a row can not be turned into an entity; the caller skips it.
 */
class InvalidCursorException(cause: Throwable) : Exception(cause)

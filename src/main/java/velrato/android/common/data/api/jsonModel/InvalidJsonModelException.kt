package velrato.android.common.data.api.jsonModel

/**
 * Thrown by a mapper when a JSON model can not be turned into an entity; the caller skips it.
 */
class InvalidJsonModelException(cause: Throwable) : Exception(cause)

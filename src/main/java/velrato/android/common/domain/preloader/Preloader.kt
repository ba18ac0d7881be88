/*
 * preload suspends and must run in a coroutine; isPreloadNeeded answers synchronously.
 */
package velrato.android.common.domain.preloader

/** Loads the app's bundled definitions into the database once, before they are first needed. */
interface Preloader {
    suspend fun preload()

    fun isPreloadNeeded(): Boolean
}

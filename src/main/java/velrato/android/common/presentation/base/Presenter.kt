/*
 * Gives presenters a coroutine scope chosen on each access. It is the injected lifecycle's scope
 * once that exists, otherwise a main scope created lazily and kept for reuse.
 */
package velrato.android.common.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.plus
import javax.inject.Inject

/**
 * Base of the presenters. Bound to the lifecycle of its screen (injected): when the screen is
 * destroyed the coroutines of presenterScope are cancelled. Presenters keep their own RxJava
 * subscriptions.
 */
open class Presenter @Inject constructor() {

    private var fallbackScope: CoroutineScope? = null

    @Inject
    lateinit var lifecycle: Lifecycle

    /** Coroutines that end with the screen; without a lifecycle they run on the main thread. */
    val presenterScope: CoroutineScope
        get() {
            // This check runs on every read, so coroutines launched before injection stay in the
            // fallback scope, which the lifecycle does not cancel.
            if (::lifecycle.isInitialized) {
                return lifecycle.coroutineScope
            }
            // The created scope is stored, so later reads without a lifecycle share it.
            return fallbackScope ?: MainScope().also { fallbackScope = it }
        }

    val scope: CoroutineScope
        get() = presenterScope

    /** The presenter's scope with its coroutines run on the IO dispatcher; ends with the screen too. */
    val scopeIO: CoroutineScope
        get() = presenterScope + Dispatchers.IO

    fun scope(): CoroutineScope = presenterScope
}

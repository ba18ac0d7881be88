package velrato.android.common.presentation.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Base of the presenters. Bound to the lifecycle of its screen (injected): when the screen is
 * destroyed the RxJava subscriptions are released and the coroutines of presenterScope cancelled.
 */
open class Presenter @Inject constructor() {

    private val compositeSubscriptions = CompositeSubscription()

    /** Released when the screen is destroyed. */
    val subscriptions: CompositeSubscription
        get() {
            bindToLifecycle()
            return compositeSubscriptions
        }

    private var fallbackScope: CoroutineScope? = null

    @Inject
    lateinit var lifecycle: Lifecycle

    private val releaseObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            compositeSubscriptions.clear()
        }
    }

    private var observedLifecycle: Lifecycle? = null

    /** Coroutines that end with the screen; without a lifecycle they run on the main thread. */
    val presenterScope: CoroutineScope
        get() {
            if (::lifecycle.isInitialized) {
                bindToLifecycle()
                return lifecycle.coroutineScope
            }
            return fallbackScope ?: MainScope().also { fallbackScope = it }
        }

    private fun bindToLifecycle() {
        if (::lifecycle.isInitialized && observedLifecycle !== lifecycle) {
            observedLifecycle = lifecycle
            lifecycle.addObserver(releaseObserver)
        }
    }

    val scope: CoroutineScope
        get() = presenterScope

    fun scope(): CoroutineScope = presenterScope
}

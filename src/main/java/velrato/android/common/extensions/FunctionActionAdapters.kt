/*
 * Wraps Kotlin lambdas as RxJava 1 Action1 callbacks for subscribe; the zero-argument form
 * discards each emitted value, and the one-argument form passes it through unchanged.
 */
package velrato.android.common.extensions

import rx.functions.Action1

/**
 * Adapts a Kotlin function to the Action1 that RxJava's subscribe takes. The emitted value is
 * dropped. The index names the call site that made the adapter; every call site runs the function.
 */
class Function0ActionAdapter<T>(private val function: () -> Unit, private val index: Int) : Action1<T> {
    /**
     * Called once for each emitted value.
     */
    override fun call(value: T) {
        function()
    }
}

/** Adapts a Kotlin function of one argument to RxJava's Action1; the index is as above. */
class Function1ActionAdapter<T>(private val function: (T) -> Unit, private val index: Int) : Action1<T> {
    override fun call(value: T) {
        function(value)
    }
}

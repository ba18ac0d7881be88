/*
 * A mapping function that throws "Unable to switch" for every Number.
 */
package velrato.android.aldeno.domain.coach

import rx.functions.Func1

object SwitchFailureNumber : Func1<Number, Number> {
    override fun call(n: Number): Number {
        throw Exception("Unable to switch")
    }
}

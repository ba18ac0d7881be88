/*
 * A mapping function that throws "Unable to switch" for every Long.
 */
package velrato.android.aldeno.domain.coach

import rx.functions.Func1

object SwitchFailureLong : Func1<Long, Long> {
    override fun call(n: Long): Long {
        throw Exception("Unable to switch")
    }
}

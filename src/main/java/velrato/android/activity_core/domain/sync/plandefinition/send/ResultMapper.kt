/*
 * Turns a value flowing through an Rx chain into one of several fixed shapes chosen by an integer
 * format code, so a single Func1 class can serve many map and flatMap steps. The format codes are
 * private, so callers outside the class normally pick a shared instance from the companion object.
 * A code outside 0 to 7 falls through to returning true.
 */
package velrato.android.activity_core.domain.sync.plandefinition.send

import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

class ResultMapper
/**
 * Converts a result into one of the predefined formats.
 *
 * @param format format code
 */
(val format: Int) : Func1<Any?, Any?> {

    // Some formats return a plain value, which suits map. The WRAP formats return a
    // ScalarSynchronousSingle, which suits flatMap. For example, WRAP_INT_VALUE given 3.7 yields a
    // Single of 3, and a null or non-Number input makes its cast throw.
    override fun call(result: Any?): Any? {
        when (format) {
            FORMAT_ALWAYS_TRUE -> return true
            FORMAT_INTEGER -> return ScalarSynchronousSingle.create(result)
            FORMAT_INTEGER_SINGLE -> return ScalarSynchronousSingle.create(result)
            FORMAT_NUMBER -> return ScalarSynchronousSingle.create(result)
            FORMAT_INT_VALUE -> return ScalarSynchronousSingle.create((result as Number).toInt())
            // True becomes 1 and false becomes 0, while a null or non-Boolean input makes the cast
            // throw.
            FORMAT_BOOLEAN_TO_INT -> return if (result as Boolean)
                1
            else
                0
            FORMAT_ALWAYS_FALSE -> return false
            FORMAT_ALWAYS_TRUE_RESPONSE -> return true
            else -> return true
        }
    }

    companion object {

        private val FORMAT_ALWAYS_TRUE = 0
        private val FORMAT_INTEGER = 1
        private val FORMAT_INTEGER_SINGLE = 2
        private val FORMAT_NUMBER = 3
        private val FORMAT_INT_VALUE = 4
        private val FORMAT_BOOLEAN_TO_INT = 5
        private val FORMAT_ALWAYS_FALSE = 6
        private val FORMAT_ALWAYS_TRUE_RESPONSE = 7

        @JvmField val ALWAYS_TRUE = ResultMapper(FORMAT_ALWAYS_TRUE)
        @JvmField val WRAP_INTEGER = ResultMapper(FORMAT_INTEGER)
        @JvmField val WRAP_INTEGER_SINGLE = ResultMapper(FORMAT_INTEGER_SINGLE)
        @JvmField val WRAP_NUMBER = ResultMapper(FORMAT_NUMBER)
        @JvmField val WRAP_INT_VALUE = ResultMapper(FORMAT_INT_VALUE)
        @JvmField val BOOLEAN_TO_INT = ResultMapper(FORMAT_BOOLEAN_TO_INT)
        @JvmField val ALWAYS_FALSE = ResultMapper(FORMAT_ALWAYS_FALSE)
        @JvmField val ALWAYS_TRUE_RESPONSE = ResultMapper(FORMAT_ALWAYS_TRUE_RESPONSE)
    }
}

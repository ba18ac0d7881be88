/*
 * Rx function that sums the sizes of the emitted lists and pairs the total with a fixed first
 * value.
 */
package lambdas

import rx.functions.Func1

/**
 * Pairs [first] with the number of items in all the emitted lists, e.g. a plan with the count of
 * activities scheduled for each of several users. [mode] is the variant the caller asks for; 1,
 * the count of items, is the only one.
 */
class Product<A>(private val first: A, private val mode: Int) : Func1<List<List<*>>, Pair<A, Long>> {
    /**
     * E.g. [[a, b], [c]] gives (first, 3); an empty outer list gives (first, 0).
     */
    override fun call(results: List<List<*>>): Pair<A, Long> =
        Pair(first, results.sumOf { it.size }.toLong())
}

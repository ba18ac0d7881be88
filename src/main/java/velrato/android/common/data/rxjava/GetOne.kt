/*
 * An Rx mapping function that keeps the first element of a list and drops the rest.
 */
package velrato.android.common.data.rxjava

import rx.functions.Func1

/**
 * Reduces a mapped list to its first entity, for responses that hold one result; an empty list
 * fails the stream with NoSuchElementException.
 */
class GetOne<T> : Func1<List<T>, T> {
    override fun call(list: List<T>): T = list.first()
}

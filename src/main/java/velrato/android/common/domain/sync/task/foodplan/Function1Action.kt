/*
 * Adapts a Kotlin (Long) -> Unit lambda to an RxJava Action1.
 */
package velrato.android.common.domain.sync.task.foodplan

import rx.functions.Action1

class Function1Action(private val function: (Long) -> Unit) : Action1<Long> {
  override fun call(p1: Long) {
    function(p1)
  }

}

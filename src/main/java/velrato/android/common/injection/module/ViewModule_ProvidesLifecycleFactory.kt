/*
 * Finds the Lifecycle of whatever owner sits beneath a view's Context.
 */
package velrato.android.common.injection.module

import android.content.Context
import android.content.ContextWrapper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

@DaggerGenerated
class ViewModule_ProvidesLifecycleFactory : Factory<Lifecycle> {
  override fun `get`(): Lifecycle = provideLifecycle(null)

  companion object {
    @JvmStatic
    fun provideLifecycle(instance: ViewModule?): Lifecycle {
      // Walks the wrapped contexts until one of them owns a lifecycle
      var context: Context = instance!!.context
      // Example: a theme wrapper around an activity is checked first, then its baseContext, the
      // activity itself, which owns the lifecycle.
      while (context is ContextWrapper) {
        if (context is LifecycleOwner) {
          return context.lifecycle
        }
        context = context.baseContext
      }
      // Reached when the chain ends at a context that is not a wrapper.
      throw Exception("View is not part of an LifecycleOwner")
    }
  }
}

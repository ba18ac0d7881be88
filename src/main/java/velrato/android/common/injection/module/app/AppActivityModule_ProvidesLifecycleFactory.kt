/*
 * Supplies the lifecycle of the activity held by AppActivityModule each time the graph requests a
 * Lifecycle.
 */
package velrato.android.common.injection.module.app

import androidx.lifecycle.Lifecycle

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

@DaggerGenerated
class AppActivityModule_ProvidesLifecycleFactory(
  val `module`: AppActivityModule
) : Factory<Lifecycle> {
  override fun `get`(): Lifecycle = module.activity.lifecycle
}

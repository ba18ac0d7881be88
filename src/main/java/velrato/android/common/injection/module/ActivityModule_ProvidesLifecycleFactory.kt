/*
 * Supplies the lifecycle of the module's activity whenever the graph asks for a Lifecycle.
 */
package velrato.android.common.injection.module

import androidx.lifecycle.Lifecycle

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

@DaggerGenerated
class ActivityModule_ProvidesLifecycleFactory(val `module`: ActivityModule) : Factory<Lifecycle> {
  override fun `get`(): Lifecycle = module.activity.lifecycle
}

/*
 * Supplies the fragment's own lifecycle, not its activity's, from the fragment held by
 * AppFragmentModule.
 */
package velrato.android.common.injection.module.app

import androidx.lifecycle.Lifecycle

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

@DaggerGenerated
class AppFragmentModule_ProvidesLifecycleFactory(
  val `module`: AppFragmentModule
) : Factory<Lifecycle> {
  override fun `get`(): Lifecycle = module.fragment.lifecycle
}

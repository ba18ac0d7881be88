/*
 * Hands out the AssetManager of the Context held by ApplicationModule, read afresh on each get
 * call.
 */
package velrato.android.common.injection.module

import android.content.res.AssetManager

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

@DaggerGenerated
class ApplicationModule_ProvideAssetManagerFactory(
  val `module`: ApplicationModule
) : Factory<AssetManager> {
  override fun `get`(): AssetManager =
      module.context.assets
}

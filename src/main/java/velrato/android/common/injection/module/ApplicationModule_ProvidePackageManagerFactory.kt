/*
 * Hands out the PackageManager of ApplicationModule's Context, fetched from that Context each time
 * get is called.
 */
package velrato.android.common.injection.module

import android.content.pm.PackageManager

import dagger.internal.DaggerGenerated
import dagger.internal.Factory

@DaggerGenerated
class ApplicationModule_ProvidePackageManagerFactory(
  val `module`: ApplicationModule
) : Factory<PackageManager> {
  override fun `get`(): PackageManager =
      module.context.packageManager
}

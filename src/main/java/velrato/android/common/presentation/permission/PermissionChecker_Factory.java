/*
 * Dagger Factory whose get() is the provider method the graph calls to obtain a PermissionChecker.
 */
package velrato.android.common.presentation.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PermissionChecker_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger Factory whose get() serves PermissionRequester requests, constructing one with its
 * no-argument constructor.
 */
package velrato.android.common.presentation.permission;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class PermissionRequester_Factory implements Factory {
  @Override
  public final Object get() {
    new PermissionRequester();
    throw null;
  }
}

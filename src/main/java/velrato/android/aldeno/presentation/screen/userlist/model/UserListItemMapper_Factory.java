/*
 * Dagger Factory that builds a new UserListItemMapper on every get call through its no-argument
 * constructor.
 */
package velrato.android.aldeno.presentation.screen.userlist.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserListItemMapper_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call returns a separate mapper, and this factory keeps no cached instance.
    return new UserListItemMapper();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger Factory that returns a new UserListBus from each get call, with no dependencies supplied.
 */
package velrato.android.aldeno.presentation.screen.userlist;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserListBus_Factory implements Factory {
  @Override
  public final Object get() {
    // A plain constructor call is used because the bus needs no injected arguments.
    return new UserListBus();
  }

  public static final class InstanceHolder {
  }
}

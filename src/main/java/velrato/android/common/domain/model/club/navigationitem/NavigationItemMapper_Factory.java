/*
 * Dagger factory for NavigationItemMapper; get builds a separate mapper from the no-argument
 * constructor on every call, sharing no state between them.
 */
package velrato.android.common.domain.model.club.navigationitem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationItemMapper_Factory implements Factory<NavigationItemMapper> {
  @Override
  public final NavigationItemMapper get() {
    return new NavigationItemMapper();
  }

  public static final class InstanceHolder {
  }
}

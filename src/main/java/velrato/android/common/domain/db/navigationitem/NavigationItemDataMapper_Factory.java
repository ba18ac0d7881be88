/*
 * Dagger factory for NavigationItemDataMapper; each get call builds a new mapper with its
 * no-argument constructor, so calls share no instance.
 */
package velrato.android.common.domain.db.navigationitem;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NavigationItemDataMapper_Factory implements Factory<NavigationItemDataMapper> {
  @Override
  public final NavigationItemDataMapper get() {
    return new NavigationItemDataMapper();
  }

  public static final class InstanceHolder {
  }
}

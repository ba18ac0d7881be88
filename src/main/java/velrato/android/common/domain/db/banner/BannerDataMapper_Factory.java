/*
 * Dagger factory that builds BannerDataMapper through its no-argument constructor, without
 * dependencies or caching, so each get() call returns a distinct object.
 */
package velrato.android.common.domain.db.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BannerDataMapper_Factory implements Factory<BannerDataMapper> {
  @Override
  public BannerDataMapper get() {
    return new BannerDataMapper();
  }

  public static final class InstanceHolder {
  }
}

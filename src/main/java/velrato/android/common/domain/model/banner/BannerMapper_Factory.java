/*
 * Dagger factory for BannerMapper; every get call returns a freshly built mapper from its
 * no-argument constructor.
 */
package velrato.android.common.domain.model.banner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BannerMapper_Factory implements Factory<BannerMapper> {
  @Override
  public final BannerMapper get() {
    return new BannerMapper();
  }

  public static final class InstanceHolder {
  }
}

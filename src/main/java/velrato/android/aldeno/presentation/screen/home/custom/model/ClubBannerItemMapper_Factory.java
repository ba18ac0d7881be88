/*
 * Dagger factory that gives each get() call its own new ClubBannerItemMapper.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubBannerItemMapper_Factory implements Factory<ClubBannerItemMapper> {
  @Override
  public ClubBannerItemMapper get() {
    // Each call makes a fresh mapper, and the factory keeps no reference to mappers it made
    // before.
    return new ClubBannerItemMapper();
  }

  public static final class InstanceHolder {
  }
}

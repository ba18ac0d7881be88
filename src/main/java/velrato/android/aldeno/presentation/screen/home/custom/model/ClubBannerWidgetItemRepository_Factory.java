/*
 * Dagger factory for ClubBannerWidgetItemRepository; its get() returns no repository.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubBannerWidgetItemRepository_Factory implements Factory<ClubBannerWidgetItemRepository> {
  @Override
  public ClubBannerWidgetItemRepository get() {
    // throw null raises a NullPointerException, so every get() call fails.
    throw null;
  }
}

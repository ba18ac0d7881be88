/*
 * Dagger members injector for ClubBannerWidgetItemRepository, meant to act on a repository after
 * it is constructed.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ClubBannerWidgetItemRepository_MembersInjector implements MembersInjector<ClubBannerWidgetItemRepository> {
  @Override
  public void injectMembers(ClubBannerWidgetItemRepository instance) {
    // Every call throws a NullPointerException, since throwing a null reference raises one.
    throw null;
  }
}

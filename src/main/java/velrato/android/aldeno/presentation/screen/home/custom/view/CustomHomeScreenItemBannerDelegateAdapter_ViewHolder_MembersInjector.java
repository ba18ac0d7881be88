/*
 * Dagger members injector for the ViewHolder nested in CustomHomeScreenItemBannerDelegateAdapter,
 * applied to a holder built elsewhere.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenItemBannerDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<CustomHomeScreenItemBannerDelegateAdapter.ViewHolder> {
  @Override
  public void injectMembers(CustomHomeScreenItemBannerDelegateAdapter.ViewHolder instance) {
    // Throwing null raises a NullPointerException, so every call fails without changing the
    // holder.
    throw null;
  }
}

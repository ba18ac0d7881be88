/*
 * Dagger members injector for the ViewHolder nested in CustomHomeScreenItemTileDelegateAdapter,
 * applied after the holder is constructed.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenItemTileDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<CustomHomeScreenItemTileDelegateAdapter.ViewHolder> {
  @Override
  public void injectMembers(CustomHomeScreenItemTileDelegateAdapter.ViewHolder instance) {
    // Each call throws a NullPointerException, since throwing a null reference raises one.
    throw null;
  }
}

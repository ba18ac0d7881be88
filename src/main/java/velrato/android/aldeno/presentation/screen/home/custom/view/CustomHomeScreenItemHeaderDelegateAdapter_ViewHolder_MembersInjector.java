/*
 * Dagger members injector for the ViewHolder nested in CustomHomeScreenItemHeaderDelegateAdapter,
 * acting on an existing holder.
 */
package velrato.android.aldeno.presentation.screen.home.custom.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenItemHeaderDelegateAdapter_ViewHolder_MembersInjector implements MembersInjector<CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder> {
  @Override
  public void injectMembers(CustomHomeScreenItemHeaderDelegateAdapter.ViewHolder instance) {
    // Every call ends in a NullPointerException raised by throw null, and the holder stays
    // unchanged.
    throw null;
  }
}

/*
 * Dagger members injector for CustomHomeScreenTileRepository, acting on a repository after it is
 * constructed.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CustomHomeScreenTileRepository_MembersInjector implements MembersInjector<CustomHomeScreenTileRepository> {
  @Override
  public void injectMembers(CustomHomeScreenTileRepository instance) {
    // Throwing null raises a NullPointerException, so no call returns normally.
    throw null;
  }
}

/*
 * Dagger factory for CustomHomeScreenTileRepository; get() returns no repository.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CustomHomeScreenTileRepository_Factory implements Factory<CustomHomeScreenTileRepository> {
  @Override
  public CustomHomeScreenTileRepository get() {
    // Every get() call ends in a NullPointerException raised by throw null.
    throw null;
  }
}

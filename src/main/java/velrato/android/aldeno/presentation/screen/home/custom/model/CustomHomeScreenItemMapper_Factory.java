/*
 * Dagger factory for CustomHomeScreenItemMapper; get() returns no mapper.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CustomHomeScreenItemMapper_Factory implements Factory<CustomHomeScreenItemMapper> {
  @Override
  public CustomHomeScreenItemMapper get() {
    // throw null raises a NullPointerException on every get() call.
    throw null;
  }
}

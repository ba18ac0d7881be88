/*
 * Dagger factory for CustomHomeScreenPresenter that builds a presenter but returns none.
 */
package velrato.android.aldeno.presentation.screen.home.custom.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class CustomHomeScreenPresenter_Factory implements Factory<CustomHomeScreenPresenter> {
  @Override
  public CustomHomeScreenPresenter get() {
    // Any side effects of the constructor happen, then the unused presenter is dropped as throw
    // null raises a NullPointerException.
    new CustomHomeScreenPresenter();
    throw null;
  }
}

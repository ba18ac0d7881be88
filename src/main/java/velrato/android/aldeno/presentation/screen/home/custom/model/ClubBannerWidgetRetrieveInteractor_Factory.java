/*
 * Dagger factory for ClubBannerWidgetRetrieveInteractor; get() returns no interactor.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ClubBannerWidgetRetrieveInteractor_Factory implements Factory<ClubBannerWidgetRetrieveInteractor> {
  @Override
  public ClubBannerWidgetRetrieveInteractor get() {
    // Each get() call ends in a NullPointerException raised by throw null.
    throw null;
  }
}

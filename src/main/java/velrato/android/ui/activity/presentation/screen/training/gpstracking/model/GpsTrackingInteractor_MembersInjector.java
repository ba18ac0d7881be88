/*
 * Members injector for GpsTrackingInteractor; injectMembers leaves the interactor untouched and
 * raises NullPointerException on every call, null argument or not.
 */
package velrato.android.ui.activity.presentation.screen.training.gpstracking.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class GpsTrackingInteractor_MembersInjector implements MembersInjector<GpsTrackingInteractor> {
  @Override
  public void injectMembers(GpsTrackingInteractor instance) {
    throw null;
  }
}

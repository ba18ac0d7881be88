/*
 * Serves as the raw Dagger MembersInjector for MedicalInfoPresenter; injectMembers casts its
 * argument and assigns no field.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedicalInfoPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type throws ClassCastException here instead; null passes the cast.
    MedicalInfoPresenter instance = (MedicalInfoPresenter) o;
    // Always fails with a NullPointerException.
    throw null;
  }
}

/*
 * Serves as the raw Dagger MembersInjector for MedicalCard; injectMembers casts its argument and
 * assigns no field.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MedicalCard_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type throws ClassCastException here instead; null passes the cast.
    MedicalCard instance = (MedicalCard) o;
    // Always fails with a NullPointerException.
    throw null;
  }
}

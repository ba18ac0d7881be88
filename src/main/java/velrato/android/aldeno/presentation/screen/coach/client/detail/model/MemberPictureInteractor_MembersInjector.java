/*
 * Serves as the raw Dagger MembersInjector for MemberPictureInteractor; injectMembers casts its
 * argument and assigns no field.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class MemberPictureInteractor_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type throws ClassCastException here instead; null passes the cast.
    MemberPictureInteractor instance = (MemberPictureInteractor) o;
    // Always fails with a NullPointerException.
    throw null;
  }
}

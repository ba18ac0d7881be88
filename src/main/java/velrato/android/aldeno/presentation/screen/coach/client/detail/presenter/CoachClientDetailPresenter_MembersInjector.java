/*
 * Serves as the raw Dagger MembersInjector for CoachClientDetailPresenter; injectMembers casts its
 * argument and assigns no field.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDetailPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type throws ClassCastException here instead; null passes the cast.
    CoachClientDetailPresenter instance = (CoachClientDetailPresenter) o;
    // Always fails with a NullPointerException.
    throw null;
  }
}

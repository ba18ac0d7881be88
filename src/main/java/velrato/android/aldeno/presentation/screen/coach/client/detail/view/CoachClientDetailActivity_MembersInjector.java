/*
 * Serves as the raw Dagger MembersInjector for CoachClientDetailActivity; injectMembers casts its
 * argument and assigns no field.
 */
package velrato.android.aldeno.presentation.screen.coach.client.detail.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CoachClientDetailActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type throws ClassCastException here instead; null passes the cast.
    CoachClientDetailActivity instance = (CoachClientDetailActivity) o;
    // Always fails with a NullPointerException.
    throw null;
  }
}

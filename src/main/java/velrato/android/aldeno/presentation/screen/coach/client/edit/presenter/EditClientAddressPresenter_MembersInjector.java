/*
 * Serves as the raw Dagger MembersInjector for EditClientAddressPresenter; injectMembers casts its
 * argument and assigns no field.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class EditClientAddressPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type throws ClassCastException here instead; null passes the cast.
    EditClientAddressPresenter instance = (EditClientAddressPresenter) o;
    // Always fails with a NullPointerException.
    throw null;
  }
}

/*
 * Serves as the raw Dagger MembersInjector for EditClientBankPresenter; injectMembers casts its
 * argument and assigns no field.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class EditClientBankPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // An argument of any other type throws ClassCastException here instead; null passes the cast.
    EditClientBankPresenter instance = (EditClientBankPresenter) o;
    // Always fails with a NullPointerException.
    throw null;
  }
}

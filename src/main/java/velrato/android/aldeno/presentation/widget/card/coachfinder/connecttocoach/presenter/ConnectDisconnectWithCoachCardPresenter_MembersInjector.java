/*
 * Dagger MembersInjector whose injectMembers casts its argument to
 * ConnectDisconnectWithCoachCardPresenter and then throws, so it sets no fields.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectDisconnectWithCoachCardPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    // An argument of another type throws ClassCastException here, while a null argument passes the
    // cast.
    ConnectDisconnectWithCoachCardPresenter presenter = (ConnectDisconnectWithCoachCardPresenter) instance;
    // Always fails with a NullPointerException.
    throw null;
  }
}

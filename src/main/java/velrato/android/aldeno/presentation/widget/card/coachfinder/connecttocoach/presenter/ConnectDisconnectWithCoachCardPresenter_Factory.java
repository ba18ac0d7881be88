/*
 * Dagger Factory whose get() builds a ConnectDisconnectWithCoachCardPresenter and then throws, so
 * it never returns an object to callers.
 */
package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConnectDisconnectWithCoachCardPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any exception from the constructor escapes here, before the throw below.
    ConnectDisconnectWithCoachCardPresenter instance = new ConnectDisconnectWithCoachCardPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}

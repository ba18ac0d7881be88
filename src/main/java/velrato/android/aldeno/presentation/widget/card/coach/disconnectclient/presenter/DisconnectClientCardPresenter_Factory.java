/*
 * Dagger Factory whose get() builds a DisconnectClientCardPresenter and then throws, so it never
 * returns an object.
 */
package velrato.android.aldeno.presentation.widget.card.coach.disconnectclient.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DisconnectClientCardPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any exception from the constructor escapes here, before the throw below.
    DisconnectClientCardPresenter instance = new DisconnectClientCardPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}

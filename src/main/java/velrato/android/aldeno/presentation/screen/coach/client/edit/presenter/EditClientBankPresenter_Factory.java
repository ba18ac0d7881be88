/*
 * Serves as the raw Dagger Factory for EditClientBankPresenter; get() runs its no-argument
 * constructor yet returns nothing.
 */
package velrato.android.aldeno.presentation.screen.coach.client.edit.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class EditClientBankPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Any side effect or exception of the constructor happens here, before the throw.
    new EditClientBankPresenter();
    // Always fails with a NullPointerException.
    throw null;
  }
}

/*
 * Dagger factory for CheckInBarcodeGetInteractor, implemented through the raw Factory interface.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeGetInteractor_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call builds a fresh interactor with the no-argument constructor; nothing is cached.
    new CheckInBarcodeGetInteractor();
    throw null;
  }
}

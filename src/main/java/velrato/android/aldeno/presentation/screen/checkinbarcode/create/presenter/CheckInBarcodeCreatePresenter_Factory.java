/*
 * Dagger factory for CheckInBarcodeCreatePresenter, implemented through the raw Factory interface.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeCreatePresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Each call builds a separate presenter with its no-argument constructor, so no instance is
    // shared between calls.
    new CheckInBarcodeCreatePresenter();
    throw null;
  }
}

/*
 * Dagger factory for CheckInBarcodePresenter, implemented through the raw Factory interface.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodePresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Every call constructs a new presenter with the no-argument constructor; none is reused.
    new CheckInBarcodePresenter();
    throw null;
  }
}

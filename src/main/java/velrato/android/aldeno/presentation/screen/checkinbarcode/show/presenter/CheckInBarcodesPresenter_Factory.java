/*
 * Dagger factory for CheckInBarcodesPresenter, implemented through the raw Factory interface.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodesPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    // Every call constructs a new presenter with its no-argument constructor; none is reused.
    new CheckInBarcodesPresenter();
    throw null;
  }
}

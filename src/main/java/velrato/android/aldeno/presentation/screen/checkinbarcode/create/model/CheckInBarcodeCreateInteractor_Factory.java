/*
 * Dagger factory binding for CheckInBarcodeCreateInteractor through the raw Factory interface.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.create.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeCreateInteractor_Factory implements Factory {
  // Declared to return Object because Factory is implemented without a type argument.
  @Override
  public final Object get() {
    throw null;
  }
}

/*
 * Dagger factory for CheckInBarcodeMapper; get creates a new mapper with the no-argument
 * constructor each time, keeping no instance between calls.
 */
package velrato.android.common.domain.model.checkinbarcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckInBarcodeMapper_Factory implements Factory<CheckInBarcodeMapper> {
  @Override
  public final CheckInBarcodeMapper get() {
    return new CheckInBarcodeMapper();
  }

  public static final class InstanceHolder {
  }
}

/*
 * Dagger-marked Factory whose get() returns a new BarcodeValidator on each call; the nested
 * InstanceHolder holds nothing.
 */
package velrato.android.aldeno.data.barcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BarcodeValidator_Factory implements Factory {
  @Override
  public final Object get() {
    return new BarcodeValidator();
  }

  public static final class InstanceHolder {
  }
}

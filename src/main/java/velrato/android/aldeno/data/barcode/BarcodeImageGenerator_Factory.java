/*
 * Dagger-marked Factory whose get() builds a new BarcodeImageGenerator on each call with no
 * caching; the nested InstanceHolder is empty.
 */
package velrato.android.aldeno.data.barcode;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class BarcodeImageGenerator_Factory implements Factory {
  @Override
  public final Object get() {
    return new BarcodeImageGenerator();
  }

  public static final class InstanceHolder {
  }
}

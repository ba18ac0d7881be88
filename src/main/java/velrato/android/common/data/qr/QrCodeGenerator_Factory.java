/*
 * Dagger Factory whose get returns a new QrCodeGenerator on each call and injects no fields.
 */
package velrato.android.common.data.qr;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class QrCodeGenerator_Factory implements Factory {
  @Override
  public final Object get() {
    return new QrCodeGenerator();
  }

  public static final class InstanceHolder {}
}

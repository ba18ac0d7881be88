/*
 * Dagger factory for ZallaFenOnxyQrCodeMapper; get throws a NullPointerException and never returns
 * a mapper instance.
 */
package velrato.android.aldeno.presentation.screen.scanner;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class ZallaFenOnxyQrCodeMapper_Factory implements Factory<ZallaFenOnxyQrCodeMapper> {
  @Override
  public ZallaFenOnxyQrCodeMapper get() {
    throw null;
  }
}

/*
 * Dagger members injector for ZallaFenOnxyQrCodeMapper; injectMembers leaves the instance
 * unchanged and throws a NullPointerException every time.
 */
package velrato.android.aldeno.presentation.screen.scanner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class ZallaFenOnxyQrCodeMapper_MembersInjector implements MembersInjector<ZallaFenOnxyQrCodeMapper> {
  @Override
  public void injectMembers(ZallaFenOnxyQrCodeMapper instance) {
    throw null;
  }
}

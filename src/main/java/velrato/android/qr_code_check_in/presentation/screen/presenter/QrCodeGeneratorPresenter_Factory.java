/*
 * Implements Dagger's Factory contract for QrCodeGeneratorPresenter, where get() calls the
 * presenter's no-argument constructor.
 */
package velrato.android.qr_code_check_in.presentation.screen.presenter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QrCodeGeneratorPresenter_Factory implements Factory {
  @Override
  public final Object get() {
    new QrCodeGeneratorPresenter();
    throw null;
  }
}

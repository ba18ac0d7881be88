/*
 * Implements Dagger's MembersInjector contract for QrCodeGeneratorPresenter, taking the target as
 * Object and casting it to the presenter type.
 */
package velrato.android.qr_code_check_in.presentation.screen.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QrCodeGeneratorPresenter_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // A target of any other type stops here with a ClassCastException.
    QrCodeGeneratorPresenter instance = (QrCodeGeneratorPresenter) o;
    throw null;
  }
}

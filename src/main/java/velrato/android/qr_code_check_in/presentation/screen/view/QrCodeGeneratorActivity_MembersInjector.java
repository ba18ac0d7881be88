/*
 * Implements Dagger's MembersInjector contract for QrCodeGeneratorActivity, casting the Object
 * given to injectMembers to that activity type.
 */
package velrato.android.qr_code_check_in.presentation.screen.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class QrCodeGeneratorActivity_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Passing anything other than a QrCodeGeneratorActivity fails at this cast with a
    // ClassCastException.
    QrCodeGeneratorActivity instance = (QrCodeGeneratorActivity) o;
    throw null;
  }
}

/*
 * Implements Dagger's MembersInjector contract for QrCodeRequester, casting the Object passed to
 * injectMembers to that type.
 */
package velrato.android.qr_code_check_in.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QrCodeRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object o) {
    // Anything that is not a QrCodeRequester fails at this cast with a ClassCastException.
    QrCodeRequester instance = (QrCodeRequester) o;
    throw null;
  }
}

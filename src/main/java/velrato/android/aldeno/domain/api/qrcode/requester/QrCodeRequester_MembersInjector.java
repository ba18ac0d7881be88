/*
 * Dagger MembersInjector for QrCodeRequester: an argument of another type fails the cast with
 * ClassCastException, otherwise throw null raises NullPointerException.
 */
package velrato.android.aldeno.domain.api.qrcode.requester;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class QrCodeRequester_MembersInjector implements MembersInjector {
  @Override
  public final void injectMembers(Object instance) {
    QrCodeRequester requester = (QrCodeRequester) instance;
    throw null;
  }
}

/*
 * Dagger Factory for QrCodeRequester; get() throws null, which raises a NullPointerException
 * rather than returning an instance.
 */
package velrato.android.aldeno.domain.api.qrcode.requester;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class QrCodeRequester_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}

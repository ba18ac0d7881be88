/*
 * Dagger members injector for QrCaptureActivity; injectMembers injects nothing and throws a
 * NullPointerException whenever called.
 */
package velrato.android.aldeno.presentation.screen.scanner;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class QrCaptureActivity_MembersInjector implements MembersInjector<QrCaptureActivity> {
  @Override
  public void injectMembers(QrCaptureActivity instance) {
    throw null;
  }
}

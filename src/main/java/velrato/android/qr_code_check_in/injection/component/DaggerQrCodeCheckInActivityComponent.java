/*
 * Implements QrCodeCheckInActivityComponent for Dagger; its single inject method serves
 * QrCodeGeneratorActivity and creates a QrCodeGeneratorPresenter with that presenter's no-argument
 * constructor.
 */
package velrato.android.qr_code_check_in.injection.component;

import dagger.internal.DaggerGenerated;

import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter;
import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerQrCodeCheckInActivityComponent implements QrCodeCheckInActivityComponent {
  // Called with the activity that needs its members filled; the presenter is built inside this
  // method, so each call constructs a new QrCodeGeneratorPresenter rather than reusing one.
  @Override
  public final void injectQrCodeGeneratorActivity(QrCodeGeneratorActivity qrCodeGeneratorActivity) {
    new QrCodeGeneratorPresenter();
    throw null;
  }

  public static final class Builder {}
}

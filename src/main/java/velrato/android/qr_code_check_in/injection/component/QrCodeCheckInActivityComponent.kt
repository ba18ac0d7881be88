/*
 * Declares the one injection method through which the QR code generator activity receives its
 * dependencies.
 */
package velrato.android.qr_code_check_in.injection.component

import velrato.android.qr_code_check_in.presentation.screen.view.QrCodeGeneratorActivity

/**
 * Injects the QR check-in screen; the app's activity component serves it (see
 * Injector.ComponentFactory).
 */
interface QrCodeCheckInActivityComponent {
    fun injectQrCodeGeneratorActivity(qrCodeGeneratorActivity: QrCodeGeneratorActivity)
}

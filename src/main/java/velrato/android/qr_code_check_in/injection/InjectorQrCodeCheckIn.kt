/*
 * Declares an empty class whose empty companion object can receive extension functions.
 */
package velrato.android.qr_code_check_in.injection

class InjectorQrCodeCheckIn {
    companion object
}

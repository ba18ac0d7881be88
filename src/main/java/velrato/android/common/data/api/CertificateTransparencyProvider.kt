/*
 * Both acceptance and test certificate-transparency modes are always off. Each method reads
 * VelratoAppBase.prefs without using the value and returns false.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.networking.api.auth.ICertificateTransparencyProvider

import javax.inject.Inject

class CertificateTransparencyProvider @Inject constructor(
) : ICertificateTransparencyProvider {

    override fun useAcceptance(): Boolean {
        VelratoAppBase.prefs
        return false
    }

    override fun useTest(): Boolean {
        VelratoAppBase.prefs
        return false
    }
}

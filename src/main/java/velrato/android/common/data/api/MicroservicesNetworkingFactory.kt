package velrato.android.common.data.api

import android.content.Context

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails

import javax.inject.Inject

class MicroservicesNetworkingFactory @Inject constructor() {

    /**
     * This is read once, on first use. Toggling "dev.usetest" later has no effect on this
     * instance.
     */
    private val useTest by lazy { VelratoAppBase.getPrefs().getBoolean("dev.usetest") }

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var userCredentialsProvider: UserCredentialsProvider

    @Inject
    lateinit var certificateTransparencyProvider: CertificateTransparencyProvider

    @Inject
    lateinit var appInformationProvider: AppInformationProvider

}

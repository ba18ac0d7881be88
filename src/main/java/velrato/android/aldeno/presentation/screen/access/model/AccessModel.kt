package velrato.android.aldeno.presentation.screen.access.model

import velrato.android.common.domain.access.email.EmailAccessRequester
import velrato.android.common.domain.access.vg_oauth.VgOauthAccessRequester
import velrato.android.aldeno.domain.preload.FitnessPreloader
import javax.inject.Inject

/**
 * The requesters the access screens log in and sign up with, and the preloader that fills the
 * local database while the access screen is open.
 */
class AccessModel @Inject constructor() {

    @Inject
    lateinit var emailAccessRequester: EmailAccessRequester

    @Inject
    lateinit var vgOauthAccessRequester: VgOauthAccessRequester

    @Inject
    lateinit var fitnessPreloader: FitnessPreloader
}

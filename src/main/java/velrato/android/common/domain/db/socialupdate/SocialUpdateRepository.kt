/*
 * Holds the social update mapper; it declares no read method of its own.
 */
package velrato.android.common.domain.db.socialupdate

import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import javax.inject.Inject

/**
 * Reads the social updates stored on this device.
 */
class SocialUpdateRepository @Inject constructor() {

    @Inject
    lateinit var mapper: SocialUpdateMapper
}

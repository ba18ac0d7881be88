package velrato.android.common.domain.db.socialupdate

import javax.inject.Inject

/**
 * Reads the social updates stored on this device.
 */
class SocialUpdateRepository @Inject constructor()

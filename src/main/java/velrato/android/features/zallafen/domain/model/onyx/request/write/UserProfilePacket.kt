package velrato.android.features.zallafen.domain.model.onyx.request.write

/**
 * The user profile the Onyx scale needs to compute body composition, as the bytes written to the
 * scale's transfer characteristic.
 */
class UserProfilePacket(val payload: ByteArray)

package velrato.android.features.zallafen.domain.model.jstyle.common.response.decoder

import velrato.android.features.zallafen.domain.model.jstyle.common.response.model.ActivityForDay

/**
 * Decodes the totals of one day from the packets a watch sends; each device model has its own
 * packet layout and overrides decode.
 */
abstract class ActivityForDayDecoder : DataPacketDecoder<ActivityForDay>()

package velrato.android.aldeno.data.location

import velrato.android.common.data.RxBus
import javax.inject.Inject

/**
 * Bus of the location settings; injected into the home screen and the location settings
 * controller.
 */
class LocationSettingsBus @Inject constructor() : RxBus()

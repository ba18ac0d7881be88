/*
 * Gives command code one way to address the Go service: an explicit intent with its component set
 * and no action or extras, which callers then fill in.
 */
package velrato.android.features.zallafen.domain.model.jstyle.device.go

import android.content.Context
import android.content.Intent
import velrato.android.features.zallafen.domain.model.jstyle.common.service.JStyleCommandFactory
import javax.inject.Inject

class ZallaFenGoCommandFactory @Inject constructor() : JStyleCommandFactory() {

    @Inject
    lateinit var context: Context

    /**
     * Every command is delivered as an explicit intent to ZallaFenGoService.
     */
    fun constructServiceIntent(): Intent {
        return Intent(context, ZallaFenGoService::class.java)
    }
}

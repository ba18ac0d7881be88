/*
 * Holds the injected user details, accent colour, pulse device and analytics for the pulse
 * settings screen. The activity reads these fields directly, and the class adds no logic.
 */
package velrato.android.aldeno.presentation.screen.zallafen.pulse.setting.presenter

import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.features.zallafen.domain.model.pulse.ZallaFenPulse
import javax.inject.Inject

class ZallaFenPulseSettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var zallaFenPulse: ZallaFenPulse

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Not injected; the activity assigns itself here, and reading it before that throws.
     */
    lateinit var view: View
}

/*
 * Only exposes the injected GoogleFit; reading googleFit before injection has run throws
 * UninitializedPropertyAccessException.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.googlefit.model

import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit
import javax.inject.Inject

/**
 * The Google Fit connection shown on the connection overview.
 */
class GoogleFitConnectionOverviewModel @Inject constructor() {

    @Inject
    lateinit var googleFit: GoogleFit
}

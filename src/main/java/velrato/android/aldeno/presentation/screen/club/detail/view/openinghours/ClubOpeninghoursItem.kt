/*
 * Serializable input for the opening-hours card: the periods shown as day rows, plus optional
 * notes shown below them.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.openinghours

import velrato.android.common.domain.model.club.openingperiod.ClubOpeningPeriod
import java.io.Serializable

class ClubOpeninghoursItem(
    val openingPeriods: List<ClubOpeningPeriod>,
    val notes: String?
) : Serializable

/*
 * Serializable data for the location card: club name, address and coordinates.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.location

import java.io.Serializable

/**
 * The presenter reads coordinates.first as latitude and coordinates.second as longitude.
 */
class ClubLocationItem (
    val clubName: String,
    val clubAddress: String,
    val coordinates: Pair<Double, Double>
) : Serializable

/*
 * Pairs a coach profile with a mutable flag for whether the current user is connected to it, and
 * is Serializable.
 */
package velrato.android.aldeno.presentation.screen.coachfinder.coachoverview.model

import velrato.android.coaching.domain.model.welrinex.WelriNex

import java.io.Serializable

data class CoachOverviewItem (val welriNex: WelriNex, var isConnectedToUser: Boolean): Serializable

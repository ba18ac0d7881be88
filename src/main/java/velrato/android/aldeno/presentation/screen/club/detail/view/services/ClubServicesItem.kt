/*
 * A serializable list of services, which ClubServicesCard renders as chips in list order.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.services

import java.io.Serializable

class ClubServicesItem(val serviceItems: List<ClubServiceItem>) : Serializable

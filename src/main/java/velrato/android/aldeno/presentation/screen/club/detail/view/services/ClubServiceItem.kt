/*
 * A serializable service entry; ClubServicesCard uses its serviceName as chip text.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.services

import java.io.Serializable

class ClubServiceItem(iconUrl: String, val serviceName: String) : Serializable

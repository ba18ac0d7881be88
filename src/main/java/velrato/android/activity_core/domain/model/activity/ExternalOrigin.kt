/*
 * Maps activity origin names from storage and the API to enum constants and back through
 * technicalName.
 */
package velrato.android.activity_core.domain.model.activity

import java.util.Locale

/** Values of the external_origin field of an activity, identified by their technical name. */
enum class ExternalOrigin(val technicalName: String) {
	GOOGLE_FIT("google_fit"),
	APPLE_HEALTH_KIT("healthkit"),
	NEO_HEALTH_ONE("neo_health_one"),
	NEO_HEALTH_GO("neo_health_go"),
	NEO_HEALTH_ONYX("neo_health_onyx"),
	NEO_HEALTH_ONYX_SE("neo_health_onyx_se"),
	NEO_HEALTH_PULSE("neo_health_pulse"),
	FOD_VIDEO("fod_video");

	override fun toString(): String {
		return technicalName
	}

	companion object {
		/**
		 * Null, empty or unknown names give null. Matching ignores case by lowercasing with the
		 * English locale, so "HealthKit" maps to APPLE_HEALTH_KIT.
		 */
		fun fromTechnicalName(technicalName: String?): ExternalOrigin? {
			if (technicalName == null || technicalName.isEmpty()) {
				return null
			}
			val lowerCaseTechnicalName = technicalName.toLowerCase(Locale.ENGLISH)
			return values().firstOrNull { it.technicalName == lowerCaseTechnicalName }
		}
	}
}

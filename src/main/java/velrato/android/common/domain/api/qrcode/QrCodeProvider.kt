/*
 * Maps the provider names that the API and storage use onto two constants, matching them without
 * regard to case.
 */
package velrato.android.common.domain.api.qrcode

/**
 * Who issues a club's check-in QR code. The technical name is the value the API sends in
 * "qr_code_provider" and the one stored in the club table and the prefs.
 */
enum class QrCodeProvider(val technicalName: String) {
    ALDENO("aldeno"),
    RESAMANIA("resamania");

    companion object {
        /**
         * A null or unmatched name gives null; "RESAMANIA" and "Resamania" both give RESAMANIA.
         */
        fun fromTechnicalName(technicalName: String?): QrCodeProvider? =
            values().firstOrNull { it.technicalName.equals(technicalName, ignoreCase = true) }

        /** An unknown or missing provider falls back to [ALDENO]. */
        fun valueOfOrDefault(technicalName: String?): QrCodeProvider =
            fromTechnicalName(technicalName) ?: ALDENO
    }
}

/*
 * Enum with no constants. Its Helper exposes flags computed once, on first access, from the
 * version string and BuildFlavourConfig.flavour.
 */
package velrato.android.aldeno

enum class FitnessDevFeatures(val isEnabled: Boolean = false) {
    ;

    class Helper {
        companion object {
            val isDevelopmentVersion: Boolean = "10.3.5".contains("alpha")
            val isCoachingFlavour: Boolean = BuildFlavourConfig.flavour == "coaching"
            val isAldenoFlavour: Boolean = BuildFlavourConfig.flavour == "aldeno"
        }
    }
}

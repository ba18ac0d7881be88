package velrato.android.aldeno

/**
 * Stores which flavour of the app was built.
 */
object BuildFlavourConfig {
    /**
     * Defaults hold until the application constructor overwrites them, so code run earlier sees
     * these values.
     */
    var flavour = "aldeno"
    var versionCode = 0
    var isCustomBuild = false
}

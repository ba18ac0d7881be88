package velrato.android.common.data

/**
 * The application's package name, provided by the application module.
 */
data class AppPackage(val packageName: String)

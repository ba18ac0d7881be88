package velrato.android.common.injection.qualifier

import javax.inject.Qualifier

/**
 * Marks a Context that is the application context rather than an activity's.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Application

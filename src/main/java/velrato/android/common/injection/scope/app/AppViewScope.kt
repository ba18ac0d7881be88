/*
 * Dagger scope kept at runtime; a component carrying it caches each scoped binding.
 */
package velrato.android.common.injection.scope.app

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppViewScope

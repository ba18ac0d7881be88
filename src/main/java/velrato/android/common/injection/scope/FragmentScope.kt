/*
 * Dagger scope kept at runtime; its component reuses one instance per scoped binding.
 */
package velrato.android.common.injection.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope

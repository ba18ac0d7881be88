/*
 * Scope annotation, kept at runtime, for bindings shared within one JStyle service scope.
 */
package velrato.android.features.zallafen.injection.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class JStyleServiceScope

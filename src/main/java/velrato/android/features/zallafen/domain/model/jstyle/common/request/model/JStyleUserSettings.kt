/*
 * Declares an empty class with no properties, constructor parameters or behavior.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.model

class JStyleUserSettings

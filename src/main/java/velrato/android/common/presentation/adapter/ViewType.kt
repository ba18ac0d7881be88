/*
 * Declares an empty ViewType class with no members or behavior.
 */
package velrato.android.common.presentation.adapter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class ViewType {
}

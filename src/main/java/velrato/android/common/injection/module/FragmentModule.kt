/*
 * Keeps the host activity of a fragment, captured at construction.
 */
package velrato.android.common.injection.module

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import dagger.Module

@Module
@StabilityInferred(parameters = 0)
class FragmentModule(fragment: Fragment) {
    /**
     * The fragment must already be attached, or this throws.
     */
    val activity: FragmentActivity = fragment.activity!!
}

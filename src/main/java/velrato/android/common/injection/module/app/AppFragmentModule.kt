/*
 * Holds a fragment and its host activity for injection.
 */
package velrato.android.common.injection.module.app

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import dagger.Module

@Module
@StabilityInferred(parameters = 0)
class AppFragmentModule(val fragment: Fragment) {
    /**
     * Captured at construction; the fragment must be attached.
     */
    @JvmField
    val activity: FragmentActivity = fragment.activity!!
}

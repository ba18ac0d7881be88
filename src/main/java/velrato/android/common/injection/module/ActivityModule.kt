package velrato.android.common.injection.module

import androidx.fragment.app.FragmentActivity
import dagger.Module

/**
 * Hands the activity a component is built for to the ActivityModule_* providers.
 */
@Module
class ActivityModule(@JvmField val activity: FragmentActivity)

package velrato.android.common.injection.module.app

import androidx.fragment.app.FragmentActivity
import dagger.Module

/**
 * Hands the activity a component is built for to the AppActivityModule_* providers.
 */
@Module
class AppActivityModule(@JvmField val activity: FragmentActivity)

package velrato.android.common.injection.module

import dagger.Module

/**
 * Unit systems and units are read from the prefs by the UnitModule_* providers on each call.
 */
@Module
class UnitModule

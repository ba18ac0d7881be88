package velrato.android.aldeno.data.injection.module

import dagger.Module

/**
 * Binds the app's Navigator to the navigator interfaces of the library screens (coach, pro,
 * progress, training...). The binding itself is done by its generated factories, which hand the
 * Navigator on unchanged; the module holds no state.
 */
@Module
class FitnessLibraryNavigationModule

package velrato.android.aldeno.data.injection.module

import dagger.Module

/**
 * The progress feature's module at view level (the progress card's bottom bar presenter is built
 * by the view component); it holds no state.
 */
@Module
class FitnessProgressModule

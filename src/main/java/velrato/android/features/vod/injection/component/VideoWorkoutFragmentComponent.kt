package velrato.android.features.vod.injection.component

/** The video workout feature's part of the app's fragment component. */
interface VideoWorkoutFragmentComponent

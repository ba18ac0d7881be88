package velrato.android.common.presentation.base

/** Presenter of a whole screen (an Activity or a full-screen Fragment). */
open class ScreenPresenter : Presenter()

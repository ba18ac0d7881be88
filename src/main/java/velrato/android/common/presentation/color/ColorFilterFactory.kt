package velrato.android.common.presentation.color

import javax.inject.Inject

/**
 * Injectable source of colour filters for views; made new for every holder that asks for one.
 */
class ColorFilterFactory @Inject constructor()

package velrato.android.aldeno.presentation.screen.home.custom.model

import javax.inject.Inject

/** Repository of the custom home screen tiles; only Dagger's generated factory and injector name it. */
class CustomHomeScreenTileRepository @Inject constructor()

package velrato.android.aldeno.presentation.screen.home.overview.model

import javax.inject.Inject

/**
 * Promotions shown on the home screen. The home presenter holds one; no promotion is offered
 * through it yet.
 */
class HomePromotionInteractor @Inject constructor()

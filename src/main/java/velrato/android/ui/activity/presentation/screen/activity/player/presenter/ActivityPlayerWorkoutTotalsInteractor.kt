package velrato.android.ui.activity.presentation.screen.activity.player.presenter

import javax.inject.Inject

/** Interactor for the activity player's workout totals; only Dagger's generated factory and injector name it. */
class ActivityPlayerWorkoutTotalsInteractor @Inject constructor()

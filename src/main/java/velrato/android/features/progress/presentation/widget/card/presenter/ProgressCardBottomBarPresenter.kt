/*
 * Lets a subclass replace how logging from a progress card is started; the base version calls
 * defaultAction at once, on the caller's thread, with the definition it was given.
 */
package velrato.android.features.progress.presentation.widget.card.presenter

import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import javax.inject.Inject

/**
 * Decides how a value is logged from a progress card. This one always runs the default action
 * (the manual logging screen); an app may offer other ways, e.g. a connected scale.
 */
open class ProgressCardBottomBarPresenter @Inject constructor() {

    open fun onLogRequested(bodyMetricDefinition: BodyMetricDefinition, defaultAction: (BodyMetricDefinition) -> Unit) {
        defaultAction.invoke(bodyMetricDefinition)
    }
}

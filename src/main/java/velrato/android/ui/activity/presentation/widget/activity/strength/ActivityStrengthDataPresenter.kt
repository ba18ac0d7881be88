package velrato.android.ui.activity.presentation.widget.activity.strength

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.ui.activity.presentation.widget.video.activity.presenter.ActivityPlayerViewBus

import javax.inject.Inject

class ActivityStrengthDataPresenter @Inject constructor() {
    /**
     * Filled by field injection, so reading either before the component injects it throws.
     */
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var activityPlayerViewBus: ActivityPlayerViewBus

    /**
     * Must be assigned before the main stat is clicked, or the click handler throws.
     */
    lateinit var activityInfo: ActivityInfo
    lateinit var view: ActivityStrengthDataView
}

/*
 * Injectable presenter whose view type is fixed at NONE, one of three kinds: none, cardio or
 * strength.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata

import javax.inject.Inject

class ActivityMetadataPresenter @Inject constructor() {
    enum class ViewType {
        NONE, CARDIO, STRENGTH
    }

    private val viewType = ViewType.NONE

}

/*
 * Frame layout that gets its presenter by field injection; the lateinit field must be set before
 * any use.
 */
package velrato.android.ui.activity.presentation.widget.activity.metadata

import android.widget.FrameLayout

import javax.inject.Inject

class ActivityMetadataView protected constructor() : FrameLayout(null) {

    @Inject
    lateinit var presenter: ActivityMetadataPresenter

}

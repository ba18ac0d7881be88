/*
 * Holds a ResourceRetriever, filled by member injection after the injectable constructor runs.
 */
package velrato.android.ui.activity.presentation.widget.dialog

import velrato.android.common.presentation.resource.ResourceRetriever
import javax.inject.Inject

/** Dialog factory of the activity UI screens; its texts come from the injected retriever. */
class ActivityUIDialogFactory @Inject constructor() {

    @Inject
    lateinit var resourceRetriever: ResourceRetriever
}

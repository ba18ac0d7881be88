/*
 * Holds the browser's context and flow configuration plus mutable options for a caller to set;
 * each flag starts false and both text options start null, so anything left unset stays off.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import android.content.Context
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig

class ActivityBrowserIntentBuilder(
    val context: Context,
    val flowConfig: ActivityFlowConfig
) {
    var isMultiSelect: Boolean = false
    var allowAdd: Boolean = false
    var showFilters: Boolean = false
    var allowMassAssign: Boolean = false
    var preselectedDate: String? = null
    var showHistory: Boolean = false
    var enablePreview: Boolean = false
    var enableSearchBar: Boolean = false
    var showGpsTrackableOnly: Boolean = false
    var prefilledQuery: String? = null
}

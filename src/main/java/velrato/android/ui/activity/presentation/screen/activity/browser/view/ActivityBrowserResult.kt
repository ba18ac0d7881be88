/*
 * Carries the activity browser's serializable outcome; resolveType classifies it by which fields
 * are set, checking editableData first, and addActionEvent never affects the type.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser.view

import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.analytics.AnalyticsEvent
import velrato.android.common.data.analytics.AnalyticsParameterBuilder
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import java.io.Serializable

class ActivityBrowserResult(
    val editableData: ActivityEditableData? = null,
    val selectedActivities: Selection? = null,
    val addActionEvent: AddActionEvent? = null
) : Serializable {

    /**
     * editableData wins even when selectedActivities is also set: editableData whose userWeights
     * is empty gives SINGLE_ACTIVITY, and any weights give SINGLE_ACTIVITY_MASS_ASSIGN.
     */
    fun resolveType() = if (editableData != null) {
        if (editableData.flowConfig.userWeights.isEmpty()) Type.SINGLE_ACTIVITY
        else Type.SINGLE_ACTIVITY_MASS_ASSIGN
    } else {
        // Reached only without editableData; if selectedActivities is null too, a plain Exception
        // is thrown, so a result built with only addActionEvent cannot be resolved.
        if (selectedActivities != null) Type.MULTI_SELECT
        else throw Exception("Provide either editableData or selectedActivities")
    }

    enum class Type {
        SINGLE_ACTIVITY,
        MULTI_SELECT,
        SINGLE_ACTIVITY_MASS_ASSIGN
    }

    class Selection(
        val flowConfig: ActivityFlowConfig,
        val activityIds: List<Long>
    ) : Serializable

    class AddActionEvent(
        val event: AnalyticsEvent,
        val parameters: AnalyticsParameterBuilder
    ) : Serializable
}

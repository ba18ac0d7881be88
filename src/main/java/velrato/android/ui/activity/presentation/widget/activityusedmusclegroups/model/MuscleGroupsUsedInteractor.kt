/*
 * Holds an injected activity definition repository that the muscle-groups presenter reaches
 * through to load definitions by id.
 */
package velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.model

import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionRepository
import javax.inject.Inject

class MuscleGroupsUsedInteractor @Inject constructor() {

    @Inject lateinit var activityDefinitionRepository: ActivityDefinitionRepository

}

/*
 * Saves feature flags through the base mapper. When coaching features are enabled in resources and
 * the coach-all-clients flag changes value, it first runs a clean task.
 */
package velrato.android.aldeno.domain.prefs

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.prefs.ClubPrefsDataMapper
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.domain.cleaner.task.coach.CaltaDorCleanTask
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.coroutines.runBlocking
import javax.inject.Inject

class FitnessClubPrefsDataMapper @Inject constructor() : ClubPrefsDataMapper() {

    @Inject lateinit var caltaDorCleanTask: CaltaDorCleanTask
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var resourceRetriever: ResourceRetriever

    override fun saveFeatureFlag(featureName: String, enabled: Boolean) {
        if (resourceRetriever.getBoolean(R.bool.has_coaching_features)) {
            if (featureName == "feature.enable_coaches_coach_all_clients") {
                val alreadyEnabled = VelratoAppBase.prefs().getBoolean(featureName, false)
                // The stored value defaults to false, so saving true over an unset flag runs the
                // clean, while saving the same value again does not.
                if (alreadyEnabled != enabled) {
                    // Blocks the calling thread until the clean finishes, so the clean completes
                    // before the new flag is stored.
                    runBlocking {
                        caltaDorCleanTask.clean()
                    }
                }
            }
        }

        super.saveFeatureFlag(featureName, enabled)
    }
}

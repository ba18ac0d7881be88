package velrato.android.aldeno.presentation.screen.settings.profile.presenter

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.network.NetworkDetector
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.Height
import velrato.android.common.data.unit.WeightUnit
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.WeightConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.domain.sync.worker.SyncWorker
import velrato.android.common.domain.sync.worker.SyncWorkerManager
import velrato.android.common.extensions.observeWorkState
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.widget.dialog.physicalcondition.PhysicalCondition
import velrato.android.aldeno.domain.sync.worker.FitnessSyncWorkerType
import rx.subscriptions.CompositeSubscription
import javax.inject.Inject

/**
 * Every aspect of what we should display in AccountSettingsActivity, we calculate here according
 * to [userDetails] and [clubFeatures].
 */
class AccountSettingsPresenter @Inject constructor() : ScreenPresenter() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var networkDetector: NetworkDetector

    @Inject
    lateinit var weightConverter: WeightConverter

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    @Inject
    lateinit var syncWorkerManager: SyncWorkerManager

    lateinit var view: View

    val subscriptions = CompositeSubscription()

    /**
     * Set before a unit change is synced, so a failed full sync knows which unit to flip back;
     * each flag is cleared once its unit has been restored or a full sync has succeeded.
     */
    var pendingWeightUnitChange = false
    var pendingDistanceUnitChange = false

  @Suppress("UNCHECKED_CAST")
  fun queueFullSync() {
    // Observes the FULL_SYNC worker state; on failure any pending unit change is reverted, and on
    // success the pending flags are cleared and the view is refreshed.
    observeWorkState(
        syncWorkerManager.observeSyncWorker(FitnessSyncWorkerType.FULL_SYNC.type) as LiveData<List<WorkInfo>>,
            onFailure = {
              var errorMessage = it.data.value.getString("message") ?: ""
              if(it.reason == SyncWorker.SyncFailure.Type.NO_NETWORK)  {
                // A missing network gets the view's own message instead of the failure's message.
                errorMessage = view.noNetworkMessage
              }
              // If syncing failed then revert the settings changes in order to display the correct units
              if (pendingDistanceUnitChange || pendingWeightUnitChange) {
                view.showProgress()
                if (pendingWeightUnitChange) {
                  val weight = userDetails.weight
                  // Reverting means toggling, so this assumes the unit changed exactly once since
                  // the flag was set; KG becomes LBS and anything else becomes KG.
                  if (userDetails.preferredWeightUnit() == WeightUnit.KG) {
                    userDetails.weightUnit(WeightUnit.LBS)
                  } else {
                    userDetails.weightUnit(WeightUnit.KG)
                  }
                  userDetails.weight = userDetails.toPreferredUnit(weight)
                  pendingWeightUnitChange = false
                }
                if (pendingDistanceUnitChange) {
                  // Same toggle for distance: KM becomes MILES and anything else becomes KM.
                  if (userDetails.distanceUnit == DistanceUnit.KM) {
                    userDetails.setDistanceUnit(DistanceUnit.MILES)
                  } else {
                    userDetails.setDistanceUnit(DistanceUnit.KM)
                  }
                  pendingDistanceUnitChange = false
                }
                // The error is shown only when a unit change was reverted; a failed sync with no
                // pending change updates nothing.
                view.showSyncError(errorMessage)
                view.hideProgress()
                updateViewState()
              }
            },
            onSuccess = {
              pendingWeightUnitChange = false
              pendingDistanceUnitChange = false
              view.showProgress()
              view.hideProgress()
              updateViewState()
            }
        )
  }

    /**
     * Coaching features take precedence over a non-fitness club; only the last branch reads the
     * developer preference. The offline hint is recomputed on every call from the current
     * connection state.
     */
    fun updateViewState() {
        if (userDetails.hasCoachingFeatures()) {
            view.showBasicSettings()
            view.showPremiumSettings()
        } else if (clubFeatures.isNonFitness) {
            view.showBasicSettings()
            view.showPremiumSettings()
            view.showClubFeature()
        } else {
            // Developer setting that lets the account act as a regular user
            if(VelratoAppBase.prefs.getBoolean("dev.act_as_user", false)) {
                // Show and hide run back to back, so the view ends up hiding the option.
                view.showActAsUserOption()
                view.hideActAsUserOption()
            } else {
                // Likewise the coach options end up hidden after this pair.
                view.showCoachOptions()
                view.hideCoachOptions()
            }
        }

        if (!networkDetector.isConnected()) {
            view.showOfflineHint()
        } else {
            view.hideOfflineHint()
        }
        // Nothing here hides the plus feature again, so once shown it stays shown until the view
        // resets it.
        if (clubFeatures.isGenderOptionsHidden) {
            view.showPlusFeature()
        }
    }

    /**
     * A new unit is stored at once and sent with a full sync; if that sync fails the unit is
     * flipped back.
     */
    fun setWeightUnit(weightUnit: WeightUnit) {
        if (userDetails.preferredWeightUnit() != weightUnit) {
            // The stored weight is in the preferred unit, so it is converted along with it.
            val weight = userDetails.weight
            userDetails.weightUnit(weightUnit)
            userDetails.weight = userDetails.toPreferredUnit(weight)
            pendingWeightUnitChange = true
            view.hideProgress()
            view.showError()
            queueFullSync()
        }
    }

    fun setDistanceUnit(distanceUnit: DistanceUnit) {
        if (userDetails.distanceUnit != distanceUnit) {
            userDetails.setDistanceUnit(distanceUnit)
            pendingDistanceUnitChange = true
            view.hideProgress()
            view.showError()
            queueFullSync()
        }
    }

    fun setGender(gender: Gender) {
        userDetails.setGender(gender)
        view.showError()
        queueFullSync()
    }

    fun setPhysicalCondition(physicalCondition: PhysicalCondition) {
        VelratoAppBase.prefs.saveString("profile.physical_condition", physicalCondition.technicalName)
        VelratoAppBase.prefs.saveLong("profile.lastmodified", System.currentTimeMillis())
        view.showError()
        queueFullSync()
    }

    fun setHeight(height: Height) {
        userDetails.height = height
        view.showError()
        queueFullSync()
    }

    interface View {
        fun showActAsUserOption()
        fun showOfflineHint()
        fun hideOfflineHint()
        fun hideCoachOptions()
        fun showCoachOptions()
        fun showClubFeature()
        fun showPlusFeature()
        val noNetworkMessage: String
        fun showPremiumSettings()
        fun showBasicSettings()
        fun showProgress()
        fun hideProgress()
        fun showSyncError(syncErrorMessage: String)
        fun showError()
        fun showMessage(message: String)
        fun hideActAsUserOption()
    }
}

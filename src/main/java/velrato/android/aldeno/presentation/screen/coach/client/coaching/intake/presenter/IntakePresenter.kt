/*
 * Loads what the intake card displays and pushes it into a View: the goal choices with the
 * client's current goal selected, the main goal extra info and, behind a feature flag, the newest
 * mandatory intake record. Each load runs on the io scheduler and delivers on the main thread.
 * Each load also stores its result in the presenter's fields and goes into one
 * CompositeSubscription. The view field must be assigned before loadData, because every callback
 * writes to it. The presenter also opens the intake editor and finishes it after saving.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.presenter

import velrato.android.coaching.domain.db.medical.MedicalInfoFactory
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfoType
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.data.rxjava.OnErrorLogException
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.goal.Goal
import velrato.android.common.domain.model.goal.GoalRetrieveInteractor
import velrato.android.common.extensions.RxJavaExtensionsUtils
import velrato.android.common.presentation.base.ScreenPresenter
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.model.IntakeModel
import velrato.android.aldeno.presentation.screen.coach.client.goal.CoachClientGoalInteractor

import android.content.Intent
import velrato.android.aldeno.presentation.screen.coach.client.coaching.intake.view.EditIntakeActivity
import javax.inject.Inject

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class IntakePresenter @Inject constructor() : ScreenPresenter() {

    /**
     * lateinit: loadData's callbacks throw if this was never assigned.
     */
    lateinit var view: View

    @Inject
    internal lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var model: IntakeModel

    @Inject
    lateinit var navigator: Navigator

    @Inject
    internal lateinit var factory: MedicalInfoFactory

    @Inject
    internal lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var goalInteractor: GoalRetrieveInteractor

    @Inject
    lateinit var clientGoalInteractor: CoachClientGoalInteractor

    @Inject
    lateinit var analyticsInteractor: AnalyticsInteractor

    val subscriptions = CompositeSubscription()

    /**
     * Rebuilt on each goal load with a leading entry at index 0, so view positions are offsets
     * into this list rather than into the interactor's goals.
     */
    var goalOptions = arrayListOf<Goal>()
    var selectedGoal: CoachClientGoalInteractor.CoachClientGoal? = null

    var mainGoal: MedicalInfo? = null
    var mandatoryInfo: MedicalInfo? = null
    var mainGoalDescription: String? = null

    /** Whether the mandatory questionnaire is part of the intake being edited. */
    var questionnaireShown: Boolean = false
    var shouldTrackAnalytics: Boolean = false
    /** Set by the intake screen's switch. */
    var isLocal: Boolean = false

    fun loadData() {
        // The list is cleared before refilling, so repeated loads don't pile up duplicate entries.
        val goalAction = { t: Pair<List<Goal>, CoachClientGoalInteractor.CoachClientGoal> ->
            goalOptions.clear()
            goalOptions.add(0, Goal(0L, "", "", false))
            goalOptions.addAll(t.first)
            view.setGoalOptions(goalOptions)

            selectedGoal = t.second
            // The stored main goal holds the technical value of the chosen goal.
            val selectedGoalId = selectedGoal?.medicalInfo?.value?.takeIf { it.isNotEmpty() }
            if (selectedGoalId != null) {
                // Example: goals [A, B] give [leading entry, A, B]; a stored value equal to B's
                // technicalValue selects position 2, while no match yields -1 and leaves the
                // selection untouched.
                goalOptions
                    .indexOfFirst { it.technicalValue == selectedGoalId }
                    .takeIf { it != -1 }
                    ?.let {
                        view.setSelectedMainGoal(it)
                    }
            }
        }

        val goals = goalInteractor.getGoals()
        val clientGoal = clientGoalInteractor.loadCoachClientGoal()
        // zip waits for both singles; if either fails, goalAction never runs and the error goes to
        // OnErrorLogException.
        val goalSubscription = Single.zip(goals, clientGoal) { goalList, coachClientGoal -> Pair(goalList, coachClientGoal) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(goalAction, OnErrorLogException())
        subscriptions.add(goalSubscription)

        val singleMainGoal =
            RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                model.medicalInfoRepository.querySingle(
                    model.medicalInfoRepository
                        .createTypeQuery(MedicalInfoType.MAIN_GOAL_EXTRA_INFO)
                        .apply {
                            // No ordering is set, so when several such records exist, which one
                            // comes back is up to the repository.
                            limit(1)
                        }
                        .build()
                )
            )
                .subscribe({ info ->
                    mainGoal = info

                    // A null result leaves the main goal text as it was but still clears the
                    // description below.
                    mainGoal?.let { view.setMainGoalText(it.value) }
                    mainGoalDescription = info?.value
                    // A null value and an empty value both end as setMainGoalDescription(null).
                    if (mainGoalDescription != null && mainGoalDescription.isNullOrEmpty().not()) {
                        view.setMainGoalDescription(mainGoalDescription)
                    } else {
                        view.setMainGoalDescription(null)
                    }
                }, OnErrorLogException())
        subscriptions.add(singleMainGoal)

        // Defaults to false; when off, the questionnaire is neither shown nor queried, and nothing
        // here hides it.
        if (VelratoAppBase.prefs.getBoolean("feature.enable_questionnaires", false)) {
            view.showQuestionnaire()
            val singleMandatoryQuestionnaire =
                RxJavaExtensionsUtils.subscribeIoObserveMainSingle(
                    model.medicalInfoRepository.querySingle(
                        model.medicalInfoRepository
                            .createTypeQuery(MedicalInfoType.MANDATORY_INTAKE)
                            .apply {
                                // Newest edit first, so limit(1) keeps the latest mandatory intake
                                // record.
                                orderBy("timestamp_edit DESC")
                                limit(1)
                            }
                            .build()
                    )
                )
                    .subscribe({ mandatoryQuestionnaire ->
                        mandatoryQuestionnaire?.let {
                            mandatoryInfo = it
                            // Only the exact string "1" passes true; with no record the callback
                            // does nothing and mandatoryInfo keeps its earlier value.
                            view.setMandatoryQuestionnaire(it.value == "1")
                        }
                    }, OnErrorLogException())
            subscriptions.add(singleMandatoryQuestionnaire)
        }
        // Runs right after the loads are started, not when their data arrives;
        // shouldTrackAnalytics defaults to false.
        if (shouldTrackAnalytics) analyticsInteractor.trackScreen(AnalyticsScreen.CLIENT_INTAKE)
    }

    /**
     * The intake card's edit action opens the intake editor.
     */
    fun onEditClicked() {
        // The navigator's activity serves as the Intent's context.
        navigator.startActivity(Intent(navigator.getActivity(), EditIntakeActivity::class.java))
    }

    /**
     * Every intake record has been written: the editor closes.
     */
    fun onIntakeSaved() {
        // Finishes whichever activity the navigator currently holds.
        navigator.getActivity().finish()
    }

    /**
     * Positions given to setSelectedMainGoal index the list passed to setGoalOptions, leading
     * entry included.
     */
    interface View {
        fun setGoalOptions(goals: List<Goal>)
        fun setSelectedMainGoal(position: Int)
        fun getSelectedGoalPosition(): Int
        fun setMainGoalText(value: String)
        fun setMainGoalDescription(description: String?)
        fun setMandatoryQuestionnaire(valid: Boolean)
        fun showQuestionnaire()
        fun hideQuestionnaire()
    }
}

/*
 * Runs the presenter's activity-definition clean task, suspending until it is done.
 */
package velrato.android.aldeno.presentation.screen.coach.access.presenter

suspend fun onAccessGrantedCleanup(presenter: CoachingAccessPresenter) {
    presenter.activityDefinitionCleanTask.clean()
}

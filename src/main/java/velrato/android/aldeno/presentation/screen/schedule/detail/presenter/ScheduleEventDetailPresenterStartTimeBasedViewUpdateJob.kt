/*
 * Suspends until the presenter's time-based view update job, if one exists, has finished.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

internal suspend fun startTimeBasedViewUpdateJob(presenter: ScheduleEventDetailPresenter) {
    presenter.timeBasedViewUpdateJob?.join()
}

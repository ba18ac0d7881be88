/*
 * Stores on the presenter whether the fitzone feature is enabled for the view's club.
 */
package velrato.android.aldeno.presentation.screen.schedule.detail.presenter

import velrato.android.common.domain.model.club.feature.ClubFeatureOption

suspend fun ScheduleEventDetailPresenter.loadFitzoneEnabled() {
    fitzoneEnabled = clubFeatureRepository.featureIsEnabledInClub(view.clubId, ClubFeatureOption.FITZONE)
}

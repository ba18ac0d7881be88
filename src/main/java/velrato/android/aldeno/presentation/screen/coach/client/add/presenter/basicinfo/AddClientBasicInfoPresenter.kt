/*
 * Supplies the language choices and opens the birth-date picker for the basic-info step of adding
 * a client.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.presenter.basicinfo

import velrato.android.common.data.Language
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.aldeno.presentation.screen.coach.client.edit.view.ClientBasicInfoView
import javax.inject.Inject

class AddClientBasicInfoPresenter @Inject constructor() {

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    lateinit var view: ClientBasicInfoView

    var isFirstLoad = true

    fun getLanguageNames(): List<String> {
        // Several locales can share one language, so names are deduplicated before sorting in
        // plain String order.
        return Language.getLocales().map { it.displayLanguage }.distinct().sorted()
    }

    fun initBirthdate() {
        val today = Timestamp.Factory.now()
        val calendar = today.toCalendar()
        val currentBirthdate = view.getBirthDate()
        if (currentBirthdate != null) {
            calendar.time = currentBirthdate
        } else {
            // Month 0 is January, so without a stored date the picker opens on 1 January 1980,
            // keeping today's time of day.
            calendar.set(1980, 0, 1)
        }
        // Passing now as the maximum keeps future birth dates out of the picker.
        val maxDate = Timestamp.Factory.now()
        view.showDatePicker(calendar, maxDate)
    }
}

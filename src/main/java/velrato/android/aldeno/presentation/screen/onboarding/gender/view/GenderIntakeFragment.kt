/*
 * Lets the user pick a gender during onboarding and saves it to the user details when the step
 * completes. After injection in onViewCreated, the profile gender seeds selectedGender and the
 * toggle labels are set. The two extra toggles appear when the club feature is on, or when the
 * stored gender needs one of them. Each toggle tap goes through selectGender, which stores the
 * choice and redraws all four toggles through updateSelection. loadContent later writes
 * selectedGender to userDetails and asks the listener to go back.
 */
package velrato.android.aldeno.presentation.screen.onboarding.gender.view

import android.os.Bundle
import android.view.View
import velrato.android.common.data.analytics.AnalyticsInteractor
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.club.feature.ClubFeatureOption
import velrato.android.common.domain.model.gender.Gender
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.common.presentation.widget.toggle.BrandAwareToggleOption
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class GenderIntakeFragment : BreadCrumbFragment() {

    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var clubFeatures: ClubFeatures
    @Inject lateinit var analyticsInteractor: AnalyticsInteractor

    /**
     * Seeded from the profile in onViewCreated and replaced on each tap. loadContent reads it, so
     * it must run after onViewCreated, or the lateinit access throws.
     */
    private lateinit var selectedGender: Gender

    override fun setupViews() {
    }

    /**
     * Saves whatever selectedGender holds. A stored UNKNOWN is saved unchanged unless a toggle was
     * tapped, even though the male toggle shows as on for it.
     */
    override fun loadContent() {
        userDetails.setGender(selectedGender)
        getListener()?.onBackClicked()
    }

    /**
     * Sets each toggle's on-state and rebinds its click handler, so one toggle is on for any
     * value. For example, FEMALE turns on only the female toggle, and UNKNOWN turns on the male
     * one. Hidden toggles are updated as well.
     */
    fun updateSelection(gender: Gender) {
        requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_male).setOptionState(gender == Gender.MALE || gender == Gender.UNKNOWN) { selectGender(Gender.MALE) }
        requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_female).setOptionState(gender == Gender.FEMALE) { selectGender(Gender.FEMALE) }
        requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_other).setOptionState(gender == Gender.OTHER) { selectGender(Gender.OTHER) }
        requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_prefer_not_to_say).setOptionState(gender == Gender.PREFER_NOT_TO_SAY) { selectGender(Gender.PREFER_NOT_TO_SAY) }
    }

    /**
     * The redraw passes the tapped value, so the previously selected toggle turns off.
     */
    private fun selectGender(gender: Gender) {
        selectedGender = gender
        updateSelection(gender)
    }

    override fun getAnalyticsScreen() = AnalyticsScreen.INTAKE_GENDER

    override fun onResume() {
        super.onResume()
        analyticsInteractor.trackScreen(AnalyticsScreen.INTAKE_GENDER)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before the userDetails and clubFeatures reads below.
        Injector.getFragmentComponent(this).inject(this)

        setTitle(R.string.intake_gender_title)
        setSubtitle(R.string.intake_gender_subtitle)
        val content = View.inflate(context, R.layout.fragment_intake_gender, null)
        setContentView(content)

        selectedGender = userDetails.profileGender

        requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_female).setText(resources.getString(Gender.FEMALE.nameResId))
        requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_male).setText(resources.getString(Gender.MALE.nameResId))
        // With the feature on, both extra options are labelled and shown. Otherwise an extra
        // option appears only when it matches the stored gender, and spacing_end is shown with it.
        if (clubFeatures.isFeatureEnabled(ClubFeatureOption.ADDITIONAL_GENDER_OPTIONS)) {
            requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_other).setText(resources.getString(Gender.OTHER.nameResId))
            UIExtensionsUtils.showView(requireView().findViewById<View>(R.id.option_gender_other))

            requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_prefer_not_to_say).setText(resources.getString(Gender.PREFER_NOT_TO_SAY.nameResId))
            UIExtensionsUtils.showView(requireView().findViewById<View>(R.id.option_gender_prefer_not_to_say))
        }
        else if (selectedGender == Gender.OTHER) {
            // Keep the user's current gender visible even without the additional options
            requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_other).setText(resources.getString(Gender.OTHER.nameResId))
            UIExtensionsUtils.showView(requireView().findViewById<View>(R.id.option_gender_other))
            UIExtensionsUtils.showView(requireView().findViewById<View>(R.id.spacing_end))
        }
        else if (selectedGender == Gender.PREFER_NOT_TO_SAY) {
            // Same as above
            requireView().findViewById<BrandAwareToggleOption>(R.id.option_gender_prefer_not_to_say).setText(resources.getString(Gender.PREFER_NOT_TO_SAY.nameResId))
            UIExtensionsUtils.showView(requireView().findViewById<View>(R.id.option_gender_prefer_not_to_say))
            UIExtensionsUtils.showView(requireView().findViewById<View>(R.id.spacing_end))
        }

        // Applies the first highlight and attaches the click handlers, which the toggles lack
        // until this call.
        updateSelection(selectedGender)
    }

    companion object
}

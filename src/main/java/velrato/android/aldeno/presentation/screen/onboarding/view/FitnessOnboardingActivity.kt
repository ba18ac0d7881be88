/*
 * Gives the base OnboardingActivity its injection and the ordered list of step fragments. The list
 * is built from the intent's newly-registered flag, the stored user details and the club features.
 */
package velrato.android.aldeno.presentation.screen.onboarding.view

import android.content.Context
import android.content.Intent
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.screen.breadcrumbfragment.BreadCrumbFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.model.connection.googlefit.GoogleFit
import velrato.android.aldeno.presentation.screen.onboarding.birthday.view.BirthdayIntakeFragment
import velrato.android.aldeno.presentation.screen.onboarding.coach.view.MyCoachBreadCrumbFragment
import velrato.android.aldeno.presentation.screen.onboarding.gender.view.GenderIntakeFragment
import velrato.android.aldeno.presentation.screen.onboarding.goal.GoalIntakeFragment
import velrato.android.aldeno.presentation.screen.onboarding.height.view.HeightIntakeFragment
import velrato.android.aldeno.presentation.screen.onboarding.name.NameIntakeFragment
import javax.inject.Inject

/**
 * The member intake after access. A new member goes through every step; a returning member only
 * through the steps whose data is missing, and with none missing the base class opens home.
 */
class FitnessOnboardingActivity : OnboardingActivity() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var googleFit: GoogleFit

    /**
     * The injected fields are only set once this has run.
     */
    override fun injectDependencies() {
        Injector.getActivityComponent(this).injectFitnessOnboardingActivity(this)
    }

    override fun getFragmentClasses(): List<Class<out BreadCrumbFragment>> {
        // A missing extra reads as false, so an intent without it takes the returning-member path.
        val isNewlyRegistered = intent.getBooleanExtra(EXTRA_IS_NEWLY_REGISTERED, false)
        val steps = ArrayList<Class<out BreadCrumbFragment>>()
        // Examples: a new member of a club with freemium coaching gets name, gender, birthday,
        // height, goal and coach, six steps, or five without coaching. A returning member with a
        // first name and a height of 0 gets only height, and one with both filled gets an empty
        // list.
        if (isNewlyRegistered || userDetails.firstName.isEmpty()) {
            steps.add(NameIntakeFragment::class.java)
        }
        if (isNewlyRegistered) {
            steps.add(GenderIntakeFragment::class.java)
            steps.add(BirthdayIntakeFragment::class.java)
        }
        // A height of 0 counts as missing.
        if (isNewlyRegistered || userDetails.heightCm == 0) {
            steps.add(HeightIntakeFragment::class.java)
        }
        if (isNewlyRegistered) {
            steps.add(GoalIntakeFragment::class.java)
            // The coach step is only for new members and always comes after the goal step.
            if (clubFeatures.isFreemiumCoaching) {
                steps.add(MyCoachBreadCrumbFragment::class.java)
            }
        }
        return steps
    }

    companion object {
        private const val EXTRA_IS_NEWLY_REGISTERED = "extra_is_newly_registered"

        /**
         * Always sets the flag explicitly, so callers choose between the full and the gap-filling
         * intake.
         */
        fun newIntent(context: Context, isNewlyRegistered: Boolean): Intent =
            Intent(context, FitnessOnboardingActivity::class.java)
                .putExtra(EXTRA_IS_NEWLY_REGISTERED, isNewlyRegistered)
    }
}

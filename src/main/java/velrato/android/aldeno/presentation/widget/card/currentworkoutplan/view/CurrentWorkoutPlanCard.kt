/*
 * Shows the current workout plan card. setupViews injects the fields, onCardShown inflates the
 * layout and registers the card with the presenter, and the presenter fills it through the public
 * setters. hasContent decides whether the card appears, and updateContent asks the presenter to
 * reload plans. Taps on the card, on the action bar and on any overflow item all open the workout
 * overview.
 */
package velrato.android.aldeno.presentation.widget.card.currentworkoutplan.view

import android.util.AttributeSet
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageQualityPath
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.currentworkoutplan.presenter.CurrentWorkoutPlanPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CurrentWorkoutPlanCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), View.OnClickListener {

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: CurrentWorkoutPlanPresenter

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var userDetails: UserDetails

    override fun onCardShown() {
        View.inflate(context, R.layout.widget_current_workout_plan_card, null).run {
            setContentView(this)
        }

        setTitle(resources.getString(R.string.card_workouts_title))

        // Registers this card with the presenter before anything else uses it, so the presenter
        // has a view to call into.
        presenter.setView(this)

        // Non-coaching users get the add-workout label plus the overflow menu; coaching users get
        // only the workouts action label and no overflow menu.
        if (presenter.userDetails.hasCoachingFeatures()) {
            setBottomActionBarTitle(presenter.resourceRetriever.getString(R.string.card_workouts_action))
        } else {
            setBottomActionBarTitle(presenter.resourceRetriever.getString(R.string.add_workout))
            showOverflowOptions()
        }
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Both branches open the overview at the current time; the non-coaching branch builds the
        // timestamp with Timestamp.factory.createNowUtc instead of Timestamp.now.
        if (presenter.userDetails.hasCoachingFeatures()) {
            presenter.navigator.openWorkoutOverview(Timestamp.now(), null)
        } else {
            presenter.navigator.openWorkoutOverview(Timestamp.factory.createNowUtc(), null)
        }
    }

    fun setImage(planImageId: String?) {
        // A null id and an empty id both fall back to the bundled drawable; any other id loads the
        // 1280x720 thumbnail, center-cropped into the view.
        if (!TextUtils.isEmpty(planImageId)) {
            imageLoader.loadThumbnail(planImageId, ImageQualityPath.IMAGE_1280_720).run {
                centerCrop()
                into(findViewById(R.id.current_workout_thumb))
            }
        } else {
            findViewById<ImageView>(R.id.current_workout_thumb).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.workout_fallback_image))
        }
    }

    fun setProgressPercentage(percentage: Int) {
        // The value is not clamped: it goes to the bar as given and to the label with a percent
        // sign, e.g. 40 shows as "40%".
        findViewById<ProgressBar>(R.id.current_workout_progress).progress = percentage
        findViewById<TextView>(R.id.current_workout_done_percentage).text = percentage.toString() + "%"
    }

    /**
     * The getter builds a new listener on every read, and the selected index is ignored, so every
     * overflow item opens the overview.
     */
    private val overflowOptionsOnItemSelectedListener: BaseCardView.OnOverflowClickedListener
        get() = object : BaseCardView.OnOverflowClickedListener {
            override fun onItemSelected(item: Int) {
                presenter.navigator.openWorkoutOverview(Timestamp.now(), null)
            }
        }

    override fun hasContent(): Boolean {
        // The card is shown only when the club has plans and either the user has no coaching
        // features or a coach client is selected, e.g. a coach with no client selected gets no
        // card.
        return ((userDetails.hasSelectedCoachClient() || !userDetails.hasCoachingFeatures()) && clubFeatures.hasPlans)
    }

    override fun setupViews() {
        // Fills the lateinit fields; reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        Injector.obtain(this).inject(this)
    }

    override fun updateContent() {
        presenter.updatePlans()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    fun showOverflowOptions() {
        setOverflowMenu(resources.getStringArray(R.array.workout_card_overflow_options), overflowOptionsOnItemSelectedListener)
    }

    fun setBottomActionBarTitle(title: String) {
        // Unlike onClick, this action always uses Timestamp.now, whatever the coaching state.
        setTopAction(title, View.OnClickListener {
            presenter.navigator.openWorkoutOverview(Timestamp.now(), null)
        })
    }

    fun setDuration(durationText: String) {
        findViewById<TextView>(R.id.current_workout_duration).text = durationText
    }

    fun setExercisesDone(exercisesDoneText: String) {
        findViewById<TextView>(R.id.current_workout_done_exercises).text = exercisesDoneText
    }

    fun setName(planName: String) {
        findViewById<TextView>(R.id.current_workout_title).text = planName
    }
}

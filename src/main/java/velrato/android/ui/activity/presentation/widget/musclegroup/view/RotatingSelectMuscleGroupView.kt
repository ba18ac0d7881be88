/*
 * Shows a body image with a vertical column of tappable labels over it, one per muscle group of
 * the shown side, and reports a tapped group's key and localized name to the listener. showFront
 * and showBack swap the image and rebuild the labels; the view also serves as the presenter's
 * View. Outside the layout editor the presenter is injected in init and given this view, and
 * clicks on the frame itself go to a ClickDispatcher.
 */
package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ClickDispatcher
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A body figure for picking a muscle group; a click turns it between its front and its back, and
 * each side offers its muscle groups (plain areas with the group's name) to pick.
 */
class RotatingSelectMuscleGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SelectMuscleGroupPresenter.View {

    @Inject
    lateinit var presenter: SelectMuscleGroupPresenter

    /**
     * Assigned only through setMuscleGroupClickedListener; labels read it at tap time, so a
     * listener set after the labels exist still receives their taps.
     */
    var muscleGroupClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener? = null
        private set

    private val bodyImage = ImageView(context)

    /**
     * Placed over the image at the top of the frame, as tall as its labels.
     */
    private val groupAreas = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
    }

    /** The muscle group keys the activity definitions name, with their names, per side. */
    private val frontGroups = listOf("shoulders" to R.string.activitysearch_filter_musclegroups_shoulders, "chest" to R.string.activitysearch_filter_musclegroups_chest,
        "arms" to R.string.activitysearch_filter_musclegroups_arms, "abs" to R.string.activitysearch_filter_musclegroups_abs, "legs" to R.string.activitysearch_filter_musclegroups_legs)
    /**
     * The back has no abs; shoulders, arms and legs appear on both sides with the same key, so the
     * key alone does not tell which side was tapped.
     */
    private val backGroups = listOf("shoulders" to R.string.activitysearch_filter_musclegroups_shoulders, "back" to R.string.activitysearch_filter_musclegroups_back,
        "arms" to R.string.activitysearch_filter_musclegroups_arms, "legs" to R.string.activitysearch_filter_musclegroups_legs)

    init {
        addView(bodyImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(groupAreas, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        // showFront needs the group lists, which Kotlin initializes in textual order before this
        // block; it uses only the child views, not the presenter, so it can run before injection.
        showFront()
        if (!isInEditMode) {
            InjectorActivityUI.getInjector(this).inject(this)
            // Only set outside edit mode, since the presenter exists only after injection.
            presenter.view = this
        }
        // Clicks that miss the labels land on this frame and go to the ClickDispatcher.
        setOnClickListener(ClickDispatcher(this, 10))
    }

    fun setMuscleGroupClickedListener(listener: SelectMuscleGroupPresenter.MuscleGroupClickedListener) {
        muscleGroupClickedListener = listener
    }

    override fun showFront() {
        bodyImage.setImageResource(R.drawable.man_front_full_body)
        showGroups(frontGroups)
    }

    override fun showBack() {
        bodyImage.setImageResource(R.drawable.man_back_full_body)
        showGroups(backGroups)
    }

    /** A tap on a group's area picks it; a tap on the figure around the areas turns it. */
    private fun showGroups(groups: List<Pair<String, Int>>) {
        // Twelve dp in pixels: at density 2 each side gets 24 px of padding.
        val padding = (12 * resources.displayMetrics.density).toInt()
        // Clears the previous side's labels so switching sides never stacks them.
        groupAreas.removeAllViews()
        groups.forEach { (key, nameResId) ->
            val name = context.getString(nameResId)
            groupAreas.addView(TextView(context).apply {
                text = name
                // Each label gets an opaque white background over the image.
                setBackgroundResource(R.color.white)
                setPadding(padding, padding, padding, padding)
                // The localized name is passed as the subMuscleGroup argument, after the key.
                setOnClickListener { muscleGroupClickedListener?.onMuscleGroupClicked(key, name) }
            }, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
    }
}

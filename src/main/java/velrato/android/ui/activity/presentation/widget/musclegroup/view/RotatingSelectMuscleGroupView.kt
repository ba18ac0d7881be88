package velrato.android.ui.activity.presentation.widget.musclegroup.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import app.click.ClickDispatcher
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.ui.activity.presentation.widget.musclegroup.presenter.SelectMuscleGroupPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * A body figure for picking a muscle group; a click turns it between its front and its back.
 */
class RotatingSelectMuscleGroupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), SelectMuscleGroupPresenter.View {

    @Inject
    lateinit var presenter: SelectMuscleGroupPresenter

    var muscleGroupClickedListener: SelectMuscleGroupPresenter.MuscleGroupClickedListener? = null
        private set

    private val bodyImage = ImageView(context)

    init {
        addView(bodyImage, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bodyImage.setImageResource(R.drawable.man_front_full_body)
        if (!isInEditMode) {
            InjectorActivityUI.getInjector(this).inject(this)
            presenter.view = this
        }
        setOnClickListener(ClickDispatcher(this, 10))
    }

    fun setMuscleGroupClickedListener(listener: SelectMuscleGroupPresenter.MuscleGroupClickedListener) {
        muscleGroupClickedListener = listener
    }

    override fun showFront() {
        bodyImage.setImageResource(R.drawable.man_front_full_body)
    }

    override fun showBack() {
        bodyImage.setImageResource(R.drawable.man_back_full_body)
    }
}

/*
 * Shows one achievement as a square badge. It shows the badge image once the achievement is
 * earned, and otherwise a progress chart with a percentage. On construction the view inflates its
 * layout and then injects its image loader, base URL and color through the achievements view
 * component. Callers must call bind before the badge shows anything useful.
 */
package velrato.android.features.achievements.presentation.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.url.PlatformUrl
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.injection.component.AchievementsViewComponent
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_achievement_badge.view.*
import javax.inject.Inject

class AchievementBadge(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var platformUrl: PlatformUrl
    @Inject
    lateinit var primaryColor: PrimaryColor

    lateinit var achievement: Achievement

    init {
        // Inflating first means the child views from the layout (thumb, chart_progress,
        // percentage) exist before bind looks them up.
        View.inflate(context, R.layout.widget_achievement_badge, this)

        // The component is looked up with this view as its context. The injected fields are unset
        // until injectBadge runs, so bind must not be called before init finishes.
        val appComponent = CommonInjector.getAppComponentFactory().getComponent(AchievementsViewComponent::class, this)
        (appComponent as AchievementsViewComponent).injectBadge(this)
    }

    fun bind(achievement: Achievement) {
        this.achievement = achievement
        if (achievement.isAchieved) {
            // INVISIBLE rather than GONE keeps each hidden child's layout space, so both states
            // lay out within the same square.
            thumb.visibility = View.VISIBLE
            chart_background.visibility = View.INVISIBLE
            chart_progress.visibility = View.INVISIBLE
            percentage.visibility = View.INVISIBLE
            percentage_sign.visibility = View.INVISIBLE

            // The image URL is the platform base URL, then "/images/achievements/", then the
            // badge's file name.
            imageLoader.load(platformUrl.url + "/images/achievements/" +
                    if (this.achievement.isAchieved) this.achievement.badge.fileName else "not_achieved.png")
                    .into(thumb)
        } else {
            val progress = achievement.progress

            chart_background.setVisible()
            chart_progress.setVisible()
            percentage.setVisible()
            percentage_sign.setVisible()

            thumb.visibility = View.INVISIBLE
            // The same progress value drives the chart and the label: a progress of 40 draws the
            // chart at 40f and shows the text "40" beside the percentage sign.
            chart_progress.setProgress(progress.toFloat())
            chart_progress.setColor(primaryColor.color)

            percentage.text = progress.toString()
        }
    }

    // Keeps the badge square by using the width spec for both dimensions.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}

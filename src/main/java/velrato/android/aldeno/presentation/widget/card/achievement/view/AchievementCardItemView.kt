/*
 * A single achievement slot. On construction it inflates its item layout into itself and gets
 * injected from the activity component. It holds the Achievement that AchievementCard assigns and
 * then reads back for the badge, the name and the new marker.
 */
package velrato.android.aldeno.presentation.widget.card.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.achievement.AchievementCardBus
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class AchievementCardItemView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject lateinit var bus: AchievementCardBus

    lateinit var achievement: Achievement

    init {
        inflate(context, R.layout.widget_achievement_card_item, this)
        val component = Injector.activityComponent(this)
        component.inject(this)
    }
}

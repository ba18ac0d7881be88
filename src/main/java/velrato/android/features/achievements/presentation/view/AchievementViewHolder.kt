/*
 * View holder for one achievement cell. It injects its own bus through a view-scoped component
 * that the shared component factory makes for its item view.
 */
package velrato.android.features.achievements.presentation.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.injection.CommonInjector
import velrato.android.features.achievements.domain.model.achievement.Achievement
import velrato.android.features.achievements.injection.component.AchievementsViewComponent
import velrato.android.features.achievements.presentation.AchievementBus
import javax.inject.Inject

class AchievementViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @Inject lateinit var bus: AchievementBus

    lateinit var achievement: Achievement
    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        val componentFactory = CommonInjector.instance.appComponentFactory()

        val viewComponent = componentFactory.createComponent(
            AchievementsViewComponent::class,
            itemView
        ) as AchievementsViewComponent
        // Runs in init, so bus is set before onBindViewHolder attaches the click listener that
        // uses it.
        viewComponent.injectViewHolder(this)
    }
}

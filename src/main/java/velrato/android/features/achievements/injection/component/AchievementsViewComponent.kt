/*
 * Dagger component at view scope that fills the @Inject fields of achievement view holders, badges
 * and dialogs; the view holder gets it from the shared component factory.
 */
package velrato.android.features.achievements.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.achievements.presentation.view.AchievementViewHolder
import velrato.android.features.achievements.presentation.widget.AchievementBadge
import velrato.android.features.achievements.presentation.widget.AchievementDialog

@Component
@ViewScope
interface AchievementsViewComponent {

    fun injectViewHolder(achievementViewHolder: AchievementViewHolder)

    fun injectBadge(achievementBadge: AchievementBadge)
    fun injectDialog(achievementDialog: AchievementDialog)
}

/*
 * View-scoped Dagger component, obtained through InjectorProgress.getViewComponent, that
 * member-injects the progress card widget and the view holders of the detail screen's list and
 * graph delegate adapters.
 */
package velrato.android.features.progress.injection.component

import dagger.Component
import velrato.android.common.injection.scope.ViewScope
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailGraphItemDelegateAdapter
import velrato.android.features.progress.presentation.screen.detail.view.list.ProgressDetailListItemDelegateAdapter
import velrato.android.features.progress.presentation.widget.card.view.ProgressCard

@Component
@ViewScope
interface ProgressViewComponent {
    fun injectProgressDetailViewHolder(viewHolder: ProgressDetailListItemDelegateAdapter.ViewHolder)
    fun injectProgressCard(card: ProgressCard)
    /**
     * Takes the graph adapter's ViewHolder, a different type from the list adapter's ViewHolder
     * taken by the first method.
     */
    fun injectProgressDetailGraphViewHolder(instance: ProgressDetailGraphItemDelegateAdapter.ViewHolder)
}

/*
 * Configures a bottom action menu for a day's diary selection and routes its item taps to a
 * listener. updateMenuForSelection reads the selector's selected items, diary items and full item
 * list, then sets the visibility and enabled state of the link, unlink, mark done and mark undone
 * entries and writes a plural title. Every view access goes through the nullable view, so with no
 * view attached the call changes nothing. The listener built by createMenuItemClickListener
 * forwards each handled menu id to menuListener, which is lateinit and must be assigned before the
 * first tap.
 */
package velrato.android.aldeno.presentation.screen.diary.detail.view.menu

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.selection.Selectable
import velrato.android.common.presentation.widget.menu.BottomMenu
import velrato.android.common.presentation.widget.menu.BottomMenuPresenter
import velrato.android.ui.activity.domain.model.activity.SelectionLinkableValidator
import velrato.android.aldeno.presentation.screen.diary.detail.model.ActivityDiaryDaySelector
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class TrainingDetailBottomMenuPresenter @Inject constructor() : BottomMenuPresenter() {

    @Inject lateinit var selectionLinkableValidator: SelectionLinkableValidator
    @Inject lateinit var resourceRetriever: ResourceRetriever

    lateinit var menuListener: TrainingDetailsMenuListener

    /**
     * Must be called again whenever the selection or the day's items change, since the menu state
     * is derived entirely from the selector's current contents.
     */
    fun updateMenuForSelection(dataSelector: ActivityDiaryDaySelector) {
        val isSelectionLinkable = selectionLinkableValidator.isLinkableSelection(dataSelector.selectedItems)
        val hasLinkedItems = selectionLinkableValidator.containsOnlyLinkedItems(dataSelector.selectedItems)
        var totalSelected = 0

        // An all-linked selection takes precedence over the linkable check: link is hidden and
        // unlink is shown and enabled.
        if (hasLinkedItems) {
            view?.let {
                it.menu.findItem(R.id.link).isVisible = false
                it.menu.findItem(R.id.unlink).isEnabled = true
                it.menu.findItem(R.id.unlink).isVisible = true
            }
        } else {
            if (isSelectionLinkable) {
                view?.let {
                    it.menu.findItem(R.id.link).isVisible = true
                    it.menu.findItem(R.id.link).isEnabled = true
                    it.menu.findItem(R.id.unlink).isVisible = false
                }
            } else {
                // When the selection cannot be linked, link stays visible but disabled and unlink
                // is hidden.
                view?.let {
                    it.menu.findItem(R.id.link).isVisible = true
                    it.menu.findItem(R.id.link).isEnabled = false
                    it.menu.findItem(R.id.unlink).isVisible = false
                }
            }
        }

        // anyExpandable becomes true if any diary item reports canExpand(); anyExpanded becomes
        // true as soon as any diary item reports isExpanded as false.
        var anyExpanded = false
        var anyExpandable = false
        for (data in dataSelector.diaryItems) {
            if (data.canExpand()) {
                anyExpandable = true
            }
            if (!data.isExpanded) {
                anyExpanded = true
            }
        }

        // With no expandable item both mark entries are hidden; otherwise mark_done shows when
        // anyExpanded is true and mark_undone shows when it is false. Example: items (canExpand
        // true, isExpanded true) and (canExpand false, isExpanded false) give anyExpandable true
        // and anyExpanded true, so mark_done is shown.
        if (anyExpandable) {
            if (anyExpanded) {
                view?.let {
                    it.menu.findItem(R.id.mark_done).isVisible = true
                    it.menu.findItem(R.id.mark_undone).isVisible = false
                }
            } else {
                view?.let {
                    it.menu.findItem(R.id.mark_undone).isVisible = true
                    it.menu.findItem(R.id.mark_done).isVisible = false
                }
            }
        } else {
            view?.let {
                it.menu.findItem(R.id.mark_undone).isVisible = false
                it.menu.findItem(R.id.mark_done).isVisible = false
            }
        }

        // The plural quantity is the number of selectable items in the list
        dataSelector.items.forEach { item ->
            if (item is Selectable && item.isSelectable()) {
                // Counts every selectable item of the day, selected or not, so the title reads as
                // selected out of total.
                totalSelected++
            }
        }
        // Example: 2 selected items among 5 selectable ones pick the plural form for 5 and fill
        // the format arguments with 2 and 5.
        val selectedItems = dataSelector.selectedItems.size
        view?.let {
            it.title = resourceRetriever.getQuantityStringWithArgsAndValues(
                R.plurals.activities_selected,
                totalSelected,
                selectedItems,
                totalSelected
            )
            it.show()
            it.show()
        }
    }

    override fun createMenuItemClickListener(): BottomMenu.OnMenuItemClickedListener {
        // Menu ids not listed in the when fall through with no action.
        return BottomMenu.OnMenuItemClickedListener { menuItem ->
            when (menuItem.itemId) {
                R.id.link -> menuListener.onModifyModeLink()
                R.id.unlink -> menuListener.onModifyModeUnlink()
                R.id.menu_move -> menuListener.onModifyModeMove()
                R.id.menu_duplicate -> menuListener.onModifyModeDuplicate()
                R.id.mark_done -> menuListener.onModifyModeMarkDone()
                R.id.mark_undone -> menuListener.onModifyModeMarkUndone()
                R.id.menu_delete -> menuListener.onModifyModeDelete()
            }
        }
    }

    /**
     * Implemented by the screen that owns the menu; each method matches one menu entry.
     */
    interface TrainingDetailsMenuListener {
        fun onModifyModeLink()
        fun onModifyModeUnlink()
        fun onModifyModeMove()
        fun onModifyModeDelete()
        fun onModifyModeDuplicate()
        fun onModifyModeMarkDone()
        fun onModifyModeMarkUndone()
    }
}

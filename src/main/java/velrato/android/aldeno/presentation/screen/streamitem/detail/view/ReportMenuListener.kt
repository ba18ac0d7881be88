/*
 * Reports the comment held by the holder whenever any menu entry is chosen, without checking which
 * entry was clicked. It passes the COMMENT type and the comment id to the holder's
 * ReportPresenter, then returns true to mark the click as handled.
 */
package velrato.android.aldeno.presentation.screen.streamitem.detail.view

import android.view.MenuItem
import androidx.appcompat.widget.PopupMenu
import velrato.android.aldeno.domain.reporting.ReportPresenter
import velrato.android.aldeno.presentation.screen.streamitem.detail.view.StreamItemDetailCommentItemDelegateAdapter.StreamItemDetailCommentItemViewHolder

class ReportMenuListener(
    private val holder: StreamItemDetailCommentItemViewHolder
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        holder.reportPresenter.report(ReportPresenter.Type.COMMENT, holder.item.commentId)
        return true
    }

}

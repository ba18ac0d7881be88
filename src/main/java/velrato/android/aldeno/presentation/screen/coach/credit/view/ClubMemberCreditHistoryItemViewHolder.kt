/*
 * Row holder for credit history entries that also turns an entry's timestamp into a short date,
 * formatted in the locale returned by Language.getLocale().
 */
package velrato.android.aldeno.presentation.screen.coach.credit.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.coaching.domain.model.credit.ClubMemberCreditHistoryItem
import velrato.android.common.data.Language
import java.text.DateFormat

class ClubMemberCreditHistoryItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    /**
     * A new DateFormat is built on each call, so the locale in effect when the row is bound is the
     * one used.
     */
    fun formatDate(item : ClubMemberCreditHistoryItem) : String {
        return DateFormat.getDateInstance(DateFormat.SHORT, Language.getLocale()).format(item.timestamp.toDate())
    }

}

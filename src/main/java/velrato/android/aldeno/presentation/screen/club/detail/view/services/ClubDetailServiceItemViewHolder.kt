/*
 * A RecyclerView row holder that gets its accentColor by injection while it is being constructed.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.services

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.domain.branding.AccentColor
import velrato.android.aldeno.data.injection.Injector
import javax.inject.Inject

class ClubDetailServiceItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @Inject lateinit var accentColor: AccentColor

    init {
        // Because injection runs in init, accentColor is set before any caller can read it.
        Injector.getViewComponent(view).inject(this);
    }
}

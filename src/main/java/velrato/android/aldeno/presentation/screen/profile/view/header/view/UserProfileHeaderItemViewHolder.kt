/*
 * A RecyclerView holder for the profile header row that runs injection on its item view as soon as
 * it is constructed.
 */
package velrato.android.aldeno.presentation.screen.profile.view.header.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.data.injection.Injector

class UserProfileHeaderItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    init {
        Injector.obtain(itemView).inject(this)
    }
}

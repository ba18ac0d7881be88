/*
 * Plain holder for a sub-header row; its delegate adapter binds it.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class ChallengeSubHeaderItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

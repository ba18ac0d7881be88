/*
 * Tells DiffUtil two challenges are the same entry when their remoteId matches, and unchanged only
 * when they are equal by ==.
 */
package velrato.android.aldeno.presentation.screen.challenge.overview.grid

import androidx.recyclerview.widget.DiffUtil

import velrato.android.aldeno.domain.model.challenge.Challenge

class ChallengeDifCallback : DiffUtil.ItemCallback<Challenge>() {
    override fun areContentsTheSame(oldItem: Challenge, newItem: Challenge): Boolean = oldItem == newItem


    override fun areItemsTheSame(oldItem: Challenge, newItem: Challenge): Boolean {
        return oldItem.remoteId == newItem.remoteId
    }
}

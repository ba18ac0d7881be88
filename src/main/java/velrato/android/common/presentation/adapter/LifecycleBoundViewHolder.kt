/*
 * Lets a view holder react when its adapter recycles it.
 */
package velrato.android.common.presentation.adapter

interface LifecycleBoundViewHolder {
    fun onRecycle()
}

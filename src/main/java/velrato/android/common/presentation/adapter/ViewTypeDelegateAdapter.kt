/*
 * Splits one row type of a multi-type list into a create step and a bind step. The on* entry
 * points that the adapter calls forward to the plain hooks, so each delegate overrides whichever
 * of the pair suits it.
 */
package velrato.android.common.presentation.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the view holders of one view type of a MultiViewTypeAdapter. Implementations
 * override either onCreateViewHolder or createViewHolder, and either onBindViewHolder or
 * bindViewHolder (a delegate with nothing to bind overrides neither).
 */
interface ViewTypeDelegateAdapter {
    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    /**
     * Throws when neither creation method is overridden, so a missing override fails on the first
     * row of this type.
     */
    fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        throw UnsupportedOperationException("${javaClass.name} creates no view holder")

    fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) = bindViewHolder(holder, item)

    fun bindViewHolder(holder: RecyclerView.ViewHolder, item: ListItem) {
    }
}

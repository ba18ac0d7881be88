/*
 * RecyclerView adapter for the connection screen that maps each view type to a delegate adapter;
 * the delegates and their listeners are registered only once the adapter is attached, and
 * getDelegates exposes that map to MultiViewTypeAdapter.
 */
package velrato.android.aldeno.presentation.screen.connectionoverview.base.view

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView
import velrato.android.common.presentation.adapter.MultiViewTypeAdapter
import velrato.android.common.presentation.adapter.ViewTypeDelegateAdapter
import javax.inject.Inject

class ConnectionOverviewAdapter @Inject constructor(): MultiViewTypeAdapter() {

    @Inject
    lateinit var headerItemDelegate: ConnectionHeaderItemDelegateAdapter
    @Inject
    lateinit var deviceItemDelegate: ConnectionDeviceItemDelegateAdapter
    @Inject
    lateinit var googleFitItemDelegate: ConnectionGoogleFitItemDelegateAdapter

    lateinit var deviceItemListener: ConnectionDeviceItemDelegateAdapter.Listener
    lateinit var googleFitItemListener: ConnectionGoogleFitItemDelegateAdapter.Listener
    /**
     * Empty until onAttachedToRecyclerView runs; put replaces by key, so attaching again does not
     * duplicate entries.
     */
    private var delegates = SparseArray<ViewTypeDelegateAdapter>()

    init {
        setHasStableIds(false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // Both listeners are lateinit and must be set before attachment, or reading them here
        // throws.
        deviceItemDelegate.listener = deviceItemListener
        googleFitItemDelegate.listener = googleFitItemListener

        delegates.put(ListItemType.HEADER, headerItemDelegate)
        delegates.put(ListItemType.NEW_DEVICE, deviceItemDelegate)
        delegates.put(ListItemType.GOOGLE_FIT, googleFitItemDelegate)
    }

    override fun getDelegates(): SparseArray<ViewTypeDelegateAdapter> {
        return delegates
    }

    class ListItemType {
        companion object {
            /**
             * HEADER is 0, the view type that ConnectionListHeaderItem returns.
             */
            const val HEADER = 0
            const val NEW_DEVICE = 1
            const val GOOGLE_FIT = 2
        }
    }

}

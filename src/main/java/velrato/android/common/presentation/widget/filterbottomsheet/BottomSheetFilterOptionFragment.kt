/*
 * Shows a bottom sheet of filter options that the user can toggle singly or in groups, and reports
 * the chosen set back through a Listener. setup() must run before the view is created; it stores
 * the original items and builds detached copies for editing. onViewCreated wires the toolbar, the
 * clear-all action and the list adapter to those copies. The show listener then attaches the
 * confirm button, which writes the copies' selection back into the originals and passes them to
 * the listener.
 */
package velrato.android.common.presentation.widget.filterbottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import velrato.android.common.extensions.addViewToBottomSheet
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.widget.bottomsheet.CustomBottomSheetDialog
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.logging.Logger
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

@StabilityInferred(parameters = 0)
class BottomSheetFilterOptionFragment : BottomSheetDialogFragment() {
    /**
     * Set by field injection, so it stays unset until the inject call in onViewCreated and must
     * not be read before then.
     */
    @Inject
    lateinit var adapter: BottomSheetFilterOptionAdapter
    private lateinit var listener: Listener
    private lateinit var title: String
    /**
     * The original list as passed to setup(); these same objects are updated and handed back on
     * confirm.
     */
    private var items: List<BottomSheetFilterOptionItem> = emptyList()
    // Working copies edited in the sheet; copied back to items on confirm
    private var currentItems: List<BottomSheetFilterOptionItem> = items
    private lateinit var selectionType: BottomSheetFilterOptionAdapter.SelectionType
    private lateinit var positiveButton: BrandAwareRaisedButton

    interface Listener {
        fun onItemsConfirmed(items: List<BottomSheetFilterOptionItem>)
    }

    /**
     * Nothing set here is saved to the Bundle, so a fragment rebuilt by the system arrives without
     * these values.
     */
    fun setup(
        title: String,
        selectionType: BottomSheetFilterOptionAdapter.SelectionType,
        items: List<BottomSheetFilterOptionItem>,
        listener: Listener,
    ) {
        this.items = items
        // copy() gives new objects, so toggles in the sheet leave the original items unchanged
        // until confirm.
        this.currentItems = this.items.map { it.copy(isSelected = it.isSelected) }
        this.listener = listener
        this.title = title
        this.selectionType = selectionType
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.fragment_filter_options_bottom_sheet,
        container,
        false,
    )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)

        // Every later step reads fields set by setup(), so without them the sheet closes at once
        // instead of failing on an uninitialized lateinit field.
        if (!::listener.isInitialized) {
            Logger.log("setup() was not called or fragment was GC'ed")
            dismissAllowingStateLoss()
            return
        }

        CommonInjector.instance.component(this).inject(this)

        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { dismiss() }
        requireView().findViewById<Toolbar>(R.id.toolbar).title = title

        if (selectionType == BottomSheetFilterOptionAdapter.SelectionType.SINGLE) {
            // INVISIBLE keeps the view's space in the toolbar layout; single mode offers no
            // clear-all action.
            requireView().findViewById<View>(R.id.top_action_text).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<View>(R.id.top_action_text).apply {
                setOnDebouncedClickListener {
                    // Clears only the working copies; the originals keep their state until
                    // confirm.
                    currentItems.forEach { it.isSelected = false }
                    adapter.notifyDataSetChanged()
                }
                setVisible()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        adapter.listener = object : BottomSheetFilterOptionAdapter.ViewHolder.Listener {
            override fun onItemCheckedChanged(
                item: BottomSheetFilterOptionItem,
                isChecked: Boolean,
            ) {
                // In single mode every copy is cleared first and only then does the toggled item
                // take its new state, so at most that one stays selected.
                if (adapter.selectionType == BottomSheetFilterOptionAdapter.SelectionType.SINGLE) {
                    currentItems.forEach { it.isSelected = false }
                    adapter.notifyDataSetChanged()
                }
                item.isSelected = isChecked
            }
        }
        adapter.selectionType = selectionType
        adapter.submitList(currentItems)

        // Stored before the dialog shows, since onDialogShow reads it from the fragment.
        positiveButton = view.findViewById<BrandAwareRaisedButton>(R.id.positive_button)

        dialog?.setOnShowListener { onDialogShow(this, it) }
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?,
    ): Dialog {
        val dialog = CustomBottomSheetDialog(requireContext())
        dialog.setOnShowBehavior()

        return dialog
    }

    companion object {
        private fun onDialogShow(
            fragment: BottomSheetFilterOptionFragment,
            dialogInterface: DialogInterface,
        ) {
            // The cast throws ClassCastException if the dialog is not a BottomSheetDialog.
            val dialog = dialogInterface as BottomSheetDialog

            val positiveButton: BrandAwareRaisedButton = fragment.positiveButton

            dialog.addViewToBottomSheet(positiveButton)
            positiveButton.setVisible()
            positiveButton.setOnDebouncedClickListener {
                // Matches by uniqueId, so original id 7 takes the selection of copy id 7;
                // originals with no matching copy keep their old state, and with duplicate ids the
                // first copy found wins.
                fragment.items.forEach { item ->
                    fragment.currentItems.find { it.uniqueId == item.uniqueId }?.let {
                        item.isSelected = it.isSelected
                    }
                }
                // The listener receives the original list objects, now carrying the confirmed
                // selection.
                fragment.listener.onItemsConfirmed(fragment.items)
            }
        }
    }
}

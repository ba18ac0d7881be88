/*
 * Keeps the item texts with two flag arrays of the same length: selectedFlags, which the dialog
 * edits, and initialFlags, the last committed picks. performClick saves the current picks into
 * initialFlags and opens a multi-choice dialog, whose taps land in selectedFlags through onClick.
 * OK copies selectedFlags into initialFlags and reports, Clear empties both arrays, and
 * dismissSelection copies initialFlags back over selectedFlags. After each committed change,
 * updateText rewrites the one row the spinner shows.
 */
package velrato.android.aldeno.presentation.widget.spinner;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

import ui.spinner.ResetSelectionListener;
import velrato.android.aldeno.pro.teamwave.R;

/**
 * A spinner that lets the user pick several items in a dialog. The spinner shows the picked items
 * joined by commas, or the empty text when none is picked. OK keeps the picks, Cancel restores
 * the previous ones and Clear removes them all.
 */
public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface OnMultipleItemsSelectedListener {
        void onItemsSelected(List<Integer> selectedItemPositions);

        void onStringsSelected(List<String> strings);

        void onSelectionCleared();
    }

    /** Holds the single row the spinner shows: the picked items or the empty text. */
    public final ArrayAdapter<CharSequence> simpleAdapter;

    /** The picks while the dialog is open. */
    public boolean[] selectedFlags = new boolean[0];

    /** The picks as they were when the dialog opened; Cancel goes back to these. */
    public boolean[] initialFlags = new boolean[0];

    private List<String> items = new ArrayList<>();

    private OnMultipleItemsSelectedListener listener;

    private String emptyText = "";

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        simpleAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        // The spinner only ever shows this adapter's row. The item texts go into the dialog, never
        // into an adapter.
        super.setAdapter(simpleAdapter);
    }

    /**
     * Puts the picks back to what they were when the dialog opened.
     */
    public static void dismissSelection(MultiSelectSpinner spinner) {
        // Copies initialFlags.length entries, which matches selectedFlags because setItems sizes
        // both arrays together.
        System.arraycopy(spinner.initialFlags, 0, spinner.selectedFlags, 0, spinner.initialFlags.length);
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        // The list is copied, so later changes to the caller's list do not reach the spinner. Both
        // flag arrays are replaced with all-false ones, so earlier picks are dropped.
        this.items = new ArrayList<>(items);
        selectedFlags = new boolean[items.size()];
        initialFlags = new boolean[items.size()];
        updateText();
    }

    public OnMultipleItemsSelectedListener getListener() {
        return listener;
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        updateText();
    }

    /** The picked items, in item order. */
    public List<String> getSelection() {
        List<String> selection = new ArrayList<>();
        // Relies on selectedFlags being as long as items, which setItems keeps true. For example,
        // items A, B, C with flags true, false, true give [A, C].
        for (int i = 0; i < items.size(); i++) {
            if (selectedFlags[i]) {
                selection.add(items.get(i));
            }
        }
        return selection;
    }

    /**
     * Picks exactly the given items; strings that are no item are ignored.
     */
    public void setSelection(List<String> selection) {
        // Both arrays are set, so these picks also become what a later cancel returns to. A string
        // listed twice counts once, and items sharing the same text are picked together.
        for (int i = 0; i < items.size(); i++) {
            selectedFlags[i] = selection.contains(items.get(i));
            initialFlags[i] = selectedFlags[i];
        }
        updateText();
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // Positions outside the flag array are ignored rather than written.
        if (which >= 0 && which < selectedFlags.length) {
            selectedFlags[which] = isChecked;
        }
    }

    @Override
    public boolean performClick() {
        // Saves the picks as they stand when the dialog opens, so a cancel can go back to them.
        System.arraycopy(selectedFlags, 0, initialFlags, 0, selectedFlags.length);
        // The dialog gets the selectedFlags array itself as its checked state, so it opens with
        // the current picks ticked.
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items.toArray(new CharSequence[0]), selectedFlags, this)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onSelectionConfirmed())
                .setNegativeButton(android.R.string.cancel, new ResetSelectionListener(this, 0))
                .setNeutralButton(R.string.multi_select_clear, (dialog, which) -> clearSelection())
                .show();
        // Returns true without calling the superclass, so the default spinner popup is never
        // shown.
        return true;
    }

    private void onSelectionConfirmed() {
        // Commits the picks, so the next dialog's cancel returns to these.
        System.arraycopy(selectedFlags, 0, initialFlags, 0, selectedFlags.length);
        updateText();
        if (listener != null) {
            // Positions are collected in ascending order. Flags true, false, true give [0, 2], and
            // onStringsSelected then gets the matching texts.
            List<Integer> positions = new ArrayList<>();
            for (int i = 0; i < selectedFlags.length; i++) {
                if (selectedFlags[i]) {
                    positions.add(i);
                }
            }
            listener.onItemsSelected(positions);
            listener.onStringsSelected(getSelection());
        }
    }

    private void clearSelection() {
        // Both arrays are cleared, so cancelling a later dialog does not bring the old picks back.
        // The listener hears onSelectionCleared, not the selected callbacks.
        for (int i = 0; i < selectedFlags.length; i++) {
            selectedFlags[i] = false;
            initialFlags[i] = false;
        }
        updateText();
        if (listener != null) {
            listener.onSelectionCleared();
        }
    }

    private void updateText() {
        // The adapter is emptied first, so it always holds exactly one row: the joined picks, or
        // emptyText when nothing is picked. For example, A and C picked give "A, C".
        simpleAdapter.clear();
        List<String> selection = getSelection();
        simpleAdapter.add(selection.isEmpty() ? emptyText : TextUtils.join(", ", selection));
        simpleAdapter.notifyDataSetChanged();
    }
}

/*
 * Keeps two parallel arrays of equal length, items and selected, plus an adapter that holds
 * exactly one string: the label the spinner shows. Every change to the items, the picks or the
 * empty text ends in showSelection, which rebuilds that label. A click opens an AlertDialog over
 * the same arrays, and each toggle updates the picks and the label at once. When the dialog is
 * dismissed, report passes the result to the listener.
 */
package velrato.android.virtuagym.presentation.widget.spinner;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinner whose dialog picks any number of its items. It shows the picked items joined by
 * commas, or the empty text when none is picked; the listener hears the picks when the dialog
 * closes.
 */
public class MultiSelectSpinner extends AppCompatSpinner implements DialogInterface.OnMultiChoiceClickListener {

    public interface OnMultipleItemsSelectedListener {
        void onItemsSelected(List<String> items);

        void onIndicesSelected(List<Integer> indices);

        /** The dialog closed with nothing picked. */
        default void onNothingSelected() {
        }

        /** The dialog closed. */
        default void onDropdownClosed() {
        }
    }

    private final ArrayAdapter<String> adapter;
    private String[] items = new String[0];
    private boolean[] selected = new boolean[0];
    private String emptyText = "";
    private OnMultipleItemsSelectedListener listener;

    public MultiSelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        super.setAdapter(adapter);
        // With no items yet, the label is the empty text.
        showSelection();
    }

    public void setItems(List<String> items) {
        // New items reset every pick, because selected is reallocated as all false at the new
        // length.
        this.items = items.toArray(new String[0]);
        selected = new boolean[this.items.length];
        showSelection();
    }

    public void setListener(OnMultipleItemsSelectedListener listener) {
        this.listener = listener;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        showSelection();
    }

    /** Picks exactly the items named. */
    public void setSelection(List<String> selection) {
        for (int i = 0; i < items.length; i++) {
            // Names not among the items are ignored, and an item that appears twice in items is
            // picked at both places.
            selected[i] = selection.contains(items[i]);
        }
        showSelection();
    }

    public List<Integer> getSelectedIndices() {
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            if (selected[i]) indices.add(i);
        }
        return indices;
    }

    public List<String> getSelectedStrings() {
        List<String> strings = new ArrayList<>();
        for (int index : getSelectedIndices()) strings.add(items[index]);
        return strings;
    }

    @Override
    public boolean performClick() {
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, selected, this)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> report())
                .show();
        return true;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the index into items, so it addresses the matching slot of selected.
        selected[which] = isChecked;
        showSelection();
    }

    private void report() {
        if (listener == null) return;
        List<Integer> indices = getSelectedIndices();
        listener.onItemsSelected(getSelectedStrings());
        listener.onIndicesSelected(indices);
        // The calls come in a fixed order: strings, then indices, then onNothingSelected only when
        // nothing is picked, then onDropdownClosed. With A and C picked from [A, B, C], the
        // listener gets [A, C] and [0, 2], and no nothing-selected call.
        if (indices.isEmpty()) listener.onNothingSelected();
        listener.onDropdownClosed();
    }

    private void showSelection() {
        List<String> picked = getSelectedStrings();
        adapter.clear();
        // For example, picks A and C show "A, C", and with no picks the empty text is shown.
        adapter.add(picked.isEmpty() ? emptyText : TextUtils.join(", ", picked));
    }
}

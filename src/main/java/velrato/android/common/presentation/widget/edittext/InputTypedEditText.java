/*
 * Builds its own EditText as the first child of a vertical LinearLayout and copies android:hint
 * and android:inputType from the layout XML onto it. Callers reach the field through getEditText
 * or through the text, input type, filter and done-action helpers, which all act on that one
 * EditText.
 */
package velrato.android.common.presentation.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A text field wrapped in a layout, set up by the kind of text it takes (e-mail, password or
 * numbers) and reporting the keyboard's done action.
 */
public class InputTypedEditText extends LinearLayout {

    public enum CustomInputType {
        /**
         * Each constant carries InputType flags that setInputTypes ORs together.
         */
        EMAIL(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
        PASSWORD(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD),
        NUMBERS(InputType.TYPE_CLASS_NUMBER);

        final int inputType;

        CustomInputType(int inputType) {
            this.inputType = inputType;
        }
    }

    public interface OnActionDoneListener {
        void onActionDone();
    }

    private final EditText editText;

    public InputTypedEditText(Context context) {
        this(context, null);
    }

    public InputTypedEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The layout's hint and input type are the field's (ids in ascending order, as read).
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.hint, android.R.attr.inputType });
        // Null when the layout sets no hint, leaving the field without one.
        editText.setHint(a.getText(0));
        // Without the attribute, the EditText keeps its own default input type.
        if (a.hasValue(1)) {
            editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_TEXT));
        }
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    @NonNull
    public EditText getEditText() {
        return editText;
    }

    @NonNull
    public String getInputText() {
        return editText.getText().toString();
    }

    public void setInputText(@NonNull String text) {
        editText.setText(text);
    }

    /** The field takes the combined kinds of text, e.g. only digits for NUMBERS. */
    public void setInputTypes(@NonNull CustomInputType... inputTypes) {
        int combined = 0;
        for (CustomInputType type : inputTypes) {
            combined |= type.inputType;
        }
        // With no arguments, combined stays 0, which is InputType.TYPE_NULL.
        editText.setInputType(combined);
    }

    public void setInputFilters(@NonNull InputFilter[] filters) {
        // Replaces every filter the field had rather than adding to them.
        editText.setFilters(filters);
    }

    public void setInputFilters(@NonNull InputFilter filter, @NonNull InputFilter... moreFilters) {
        InputFilter[] filters = new InputFilter[moreFilters.length + 1];
        filters[0] = filter;
        // The first filter stays first; the rest follow in the order given.
        System.arraycopy(moreFilters, 0, filters, 1, moreFilters.length);
        setInputFilters(filters);
    }

    public void setOnActionDoneListener(@NonNull OnActionDoneListener listener) {
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Replaces any earlier editor action listener. Only the done action is consumed; other
        // actions return false and get the default handling.
        editText.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                listener.onActionDone();
                return true;
            }
            return false;
        });
    }
}

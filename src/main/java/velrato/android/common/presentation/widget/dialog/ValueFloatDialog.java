/*
 * Lets callers read any picker's result as a float.
 */
package velrato.android.common.presentation.widget.dialog;

/** A picker dialog whose chosen value is a number. */
public interface ValueFloatDialog {
    float getValue();
}

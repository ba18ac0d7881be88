/*
 * Shows a dialog with only the OK button. onInit hides Cancel before handing over to the base
 * setup. The OK click handler reports the dialog itself to the optional listener and then always
 * dismisses it.
 */
package velrato.android.common.presentation.widget.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import velrato.android.aldeno.pro.teamwave.R;

/**
 * A dialog with a single OK button that closes it after telling the listener. Java, so that the
 * listener's dialog parameter is a platform type: callers override it as Dialog and as Dialog?.
 */
public abstract class OkDialog extends BrandAwareBaseDialog {

    public interface OkClickedListener {
        void onOkClicked(Dialog dialog);
    }

    /**
     * Null by default; a click then only dismisses.
     */
    private OkClickedListener okClickListener;

    public OkDialog(Context context) {
        super(context);
    }

    public OkClickedListener getOkClickListener() {
        return okClickListener;
    }

    public void setOkClickListener(OkClickedListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    @Override
    public void onInit() {
        Button cancel = findViewById(R.id.button_cancel);
        if (cancel != null) cancel.setVisibility(View.GONE);
        super.onInit();
    }

    @Override
    public void setOkButtonClickListener() {
        Button ok = findViewById(R.id.button_ok);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                // The listener is told first, while the dialog is still showing; dismissing
                // happens whether or not a listener is set.
                if (okClickListener != null) okClickListener.onOkClicked(this);
                dismiss();
            });
        }
    }
}

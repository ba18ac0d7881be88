/*
 * One listener class serves two BaseActivity actions: the index fixed at construction routes every
 * click to the primary or the secondary handler.
 */
package velrato.android.common.presentation.base;

import android.view.View;

public final class BaseActivityClickListener implements View.OnClickListener {

    public final int index;
    public final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity baseActivity, int index) {
        this.index = index;
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                BaseActivity.onPrimaryClick(activity, view);
                break;
            // Any index other than 0, negatives included, goes to the secondary handler.
            default:
                BaseActivity.onSecondaryClick(activity, view);
                break;
        }
    }
}

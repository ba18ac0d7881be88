package velrato.android.features.zallafen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent;

/**
 * View binding for the fragment that hosts the device connection bottom sheet. Its only child view
 * is the custom content widget.
 */
public final class FragmentDeviceConnectionBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * This is the feature's own DeviceConnectionBottomSheetContent view, so it brings the content
     * binding's views with it.
     */
    @NonNull
    public final DeviceConnectionBottomSheetContent content;

    public FragmentDeviceConnectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                                      @NonNull DeviceConnectionBottomSheetContent content) {
        this.rootView = rootView;
        this.content = content;
    }

    /**
     * Returns the outer ConstraintLayout, not the content widget.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

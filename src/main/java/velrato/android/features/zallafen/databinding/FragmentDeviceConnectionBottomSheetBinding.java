/*
 * Binds the device connection bottom sheet fragment layout, whose root ConstraintLayout holds a
 * single DeviceConnectionBottomSheetContent view. inflate inflates the layout, optionally adds it
 * to a parent, and hands the root to bind, which looks the content view up by id and stores both
 * in final fields.
 */
package velrato.android.features.zallafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import velrato.android.aldeno.pro.teamwave.R;
import velrato.android.features.zallafen.presentation.deviceconnection.DeviceConnectionBottomSheetContent;

/**
 * View binding for the device connection bottom sheet fragment
 * (layout fragment_device_connection_bottom_sheet).
 */
public final class FragmentDeviceConnectionBottomSheetBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DeviceConnectionBottomSheetContent content;

    /**
     * Private; instances come only from bind.
     */
    private FragmentDeviceConnectionBottomSheetBinding(@NonNull ConstraintLayout rootView,
                                                       @NonNull DeviceConnectionBottomSheetContent content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDeviceConnectionBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, with parent used only for layout params; a
        // true attachToParent with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.fragment_device_connection_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeviceConnectionBottomSheetBinding bind(@NonNull View rootView) {
        // The view under id content is returned as DeviceConnectionBottomSheetContent, so the
        // layout must declare that custom view there; the root must be a ConstraintLayout or the
        // cast fails.
        return new FragmentDeviceConnectionBottomSheetBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.content));
    }
}

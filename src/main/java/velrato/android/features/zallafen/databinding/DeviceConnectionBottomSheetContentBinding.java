/*
 * Wraps the views of the device connection bottom sheet content so callers reach them as typed
 * fields instead of repeated lookups. Callers go through inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on an already inflated root. bind looks up each
 * child by id once and hands all of them to the private constructor. The fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package velrato.android.features.zallafen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import velrato.android.aldeno.pro.teamwave.R;
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;

/**
 * View binding for the device connection bottom sheet content
 * (layout device_connection_bottom_sheet_content). Each field holds the view of the same id.
 */
public final class DeviceConnectionBottomSheetContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BrandAwareRoundedButton connectionPrimaryButton;
    @NonNull
    public final RecyclerView connectionScanningList;
    @NonNull
    public final View connectionScanningListDivider;
    @NonNull
    public final TextView connectionScanningTitleDots;
    @NonNull
    public final BrandAwareFlatButton connectionSecondaryButton;
    @NonNull
    public final ConstraintLayout initialState;
    @NonNull
    public final FrameLayout loader;
    @NonNull
    public final ConstraintLayout scanningState;

    /**
     * Private, so every instance comes from bind; it stores the views exactly as passed, with no
     * null checks.
     */
    private DeviceConnectionBottomSheetContentBinding(@NonNull ConstraintLayout rootView, @NonNull BrandAwareRoundedButton connectionPrimaryButton,
                                                      @NonNull RecyclerView connectionScanningList, @NonNull View connectionScanningListDivider,
                                                      @NonNull TextView connectionScanningTitleDots, @NonNull BrandAwareFlatButton connectionSecondaryButton,
                                                      @NonNull ConstraintLayout initialState, @NonNull FrameLayout loader,
                                                      @NonNull ConstraintLayout scanningState) {
        this.rootView = rootView;
        this.connectionPrimaryButton = connectionPrimaryButton;
        this.connectionScanningList = connectionScanningList;
        this.connectionScanningListDivider = connectionScanningListDivider;
        this.connectionScanningTitleDots = connectionScanningTitleDots;
        this.connectionSecondaryButton = connectionSecondaryButton;
        this.initialState = initialState;
        this.loader = loader;
        this.scanningState = scanningState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout, the type bind cast the root
        // to.
        return rootView;
    }

    @NonNull
    public static DeviceConnectionBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand that inflates with no parent and leaves the view detached; the caller must add
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceConnectionBottomSheetContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and always false for attaching, then adds the view
        // itself when asked; attachToParent true therefore needs a non-null parent, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.device_connection_bottom_sheet_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceConnectionBottomSheetContentBinding bind(@NonNull View rootView) {
        // rootView must be the ConstraintLayout at the top of this layout, or the cast throws
        // ClassCastException; findViewById returns null for any id missing from the tree, despite
        // the NonNull fields.
        return new DeviceConnectionBottomSheetContentBinding(
                (ConstraintLayout) rootView,
                rootView.findViewById(R.id.connection_primary_button),
                rootView.findViewById(R.id.connection_scanning_list),
                rootView.findViewById(R.id.connection_scanning_list_divider),
                rootView.findViewById(R.id.connection_scanning_title_dots),
                rootView.findViewById(R.id.connection_secondary_button),
                rootView.findViewById(R.id.initial_state),
                rootView.findViewById(R.id.loader),
                rootView.findViewById(R.id.scanning_state));
    }
}

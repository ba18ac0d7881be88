package velrato.android.features.zallafen.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import velrato.android.common.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.presentation.widget.button.BrandAwareRoundedButton;

/**
 * View binding for the device connection bottom sheet content. Each field holds one view of the
 * inflated layout, and every field is final and non-null once constructed.
 */
public final class DeviceConnectionBottomSheetContentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The rounded and flat buttons are brand-aware widgets from the common module, not plain
     * Android buttons.
     */
    @NonNull
    public final BrandAwareRoundedButton roundedButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View placeholderView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final BrandAwareFlatButton flatButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ConstraintLayout innerLayout;

    /**
     * Arguments are assigned in the same order as the fields are declared. Keep that order if a
     * view is added, since callers pass them by position.
     */
    public DeviceConnectionBottomSheetContentBinding(@NonNull ConstraintLayout rootView, @NonNull BrandAwareRoundedButton roundedButton,
                                                     @NonNull RecyclerView recyclerView, @NonNull View placeholderView,
                                                     @NonNull TextView textView, @NonNull BrandAwareFlatButton flatButton,
                                                     @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameLayout,
                                                     @NonNull ConstraintLayout innerLayout) {
        this.rootView = rootView;
        this.roundedButton = roundedButton;
        this.recyclerView = recyclerView;
        this.placeholderView = placeholderView;
        this.textView = textView;
        this.flatButton = flatButton;
        this.contentLayout = contentLayout;
        this.frameLayout = frameLayout;
        this.innerLayout = innerLayout;
    }

    /**
     * The root is the outer ConstraintLayout. contentLayout and innerLayout are separate views
     * below it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

package velrato.android.features.zallafen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for one item in the connection scanning list. The root is a CardView holding an
 * icon and a title.
 */
public final class ViewHolderConnectionScanningItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView titleView;

    public ViewHolderConnectionScanningItemBinding(@NonNull CardView rootView,
                                                   @NonNull ImageView imageView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
    }

    /**
     * Returns the CardView, so list code can treat the whole card as the item view.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}

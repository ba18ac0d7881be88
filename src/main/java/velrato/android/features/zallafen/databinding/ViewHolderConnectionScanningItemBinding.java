/*
 * Binds one row view of the connection scanning list. It offers only bind, so the caller inflates
 * the row itself and passes its root; bind finds the icon and name by id and keeps them with the
 * root in final fields.
 */
package velrato.android.features.zallafen.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import velrato.android.aldeno.pro.teamwave.R;

/**
 * View binding for one item in the connection scanning list
 * (layout view_holder_connection_scanning_item). The root is a CardView holding an icon and a name.
 */
public final class ViewHolderConnectionScanningItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;

    private ViewHolderConnectionScanningItemBinding(@NonNull CardView rootView,
                                                    @NonNull ImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * rootView must be the CardView root of the row, or the cast throws ClassCastException; a
     * missing image or name id yields a null field.
     */
    @NonNull
    public static ViewHolderConnectionScanningItemBinding bind(@NonNull View rootView) {
        return new ViewHolderConnectionScanningItemBinding((CardView) rootView,
                rootView.findViewById(R.id.image), rootView.findViewById(R.id.name));
    }
}

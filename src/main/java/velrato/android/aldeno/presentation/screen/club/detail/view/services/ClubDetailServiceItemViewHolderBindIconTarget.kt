/*
 * A Picasso target that shows a loaded bitmap in the holder's icon view on the holder's accent
 * colour, and hides that icon when loading fails.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.services

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.media.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

class ClubDetailServiceItemViewHolderBindIconTarget : Target {
    /**
     * Must be assigned before Picasso calls back, because reading an unset lateinit throws.
     */
    lateinit var viewHolder: ClubDetailServiceItemViewHolder

    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        viewHolder.itemView .findViewById<ImageView>(R.id.icon).setImageBitmap(bitmap);
        viewHolder.itemView.findViewById<ImageView>(R.id.icon).setBackgroundColor(viewHolder.accentColor.getColor());
    }

    /**
     * GONE also frees the space the icon took in the layout.
     */
    override fun onBitmapFailed(errorDrawable: Drawable?) {
        viewHolder.itemView.findViewById<ImageView>(R.id.icon).setVisibility(View.GONE);
    }

    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {}
}

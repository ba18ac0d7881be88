/*
 * An empty holder for one measurement row; the adapter looks up its views on each bind.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ZallaFenOnyxMeasurementAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

}

/*
 * Renders measurement items as rows of metric name and value, using a single view type. A
 * highlighted item shows its value in the primary text colour, and any other item shows "-" with
 * its name and value in the disabled colour. The activity replaces items and calls
 * notifyDataSetChanged itself.
 */
package velrato.android.aldeno.presentation.screen.measurement.result.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import velrato.android.aldeno.presentation.screen.measurement.result.model.ZallaFenOnyxMeasurementItem
import velrato.android.aldeno.pro.teamwave.R

class ZallaFenOnyxMeasurementAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set from outside; the adapter never notifies itself when this changes.
     */
    var items: List<ZallaFenOnyxMeasurementItem> = ArrayList()

    /**
     * The cast holds because onCreateViewHolder only ever creates this holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ZallaFenOnyxMeasurementAdapterViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.view_holder_measurement_list_item, parent, false)
        return ZallaFenOnyxMeasurementAdapterViewHolder(view)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Both branches set text and colour, so a recycled row never keeps the previous item's state.
     * For example, a non-highlighted item with value "72" still shows "-" in the disabled colour.
     */
    private fun ZallaFenOnyxMeasurementAdapterViewHolder.bind(item: ZallaFenOnyxMeasurementItem) {
        if (item.highlighted) {
            itemView.findViewById<TextView>(R.id.device_measurement_metric).setTextColor(itemView.resources.getColor(R.color.fg_text_primary))
        } else {
            itemView.findViewById<TextView>(R.id.device_measurement_metric).setTextColor(itemView.resources.getColor(R.color.fg_text_disabled))
        }
        itemView.findViewById<TextView>(R.id.device_measurement_metric).text = item.metricName

        if (item.highlighted) {
            itemView.findViewById<TextView>(R.id.device_measurement_metric_value).text = item.value
            itemView.findViewById<TextView>(R.id.device_measurement_metric_value).setTextColor(itemView.resources.getColor(R.color.fg_text_primary))
        } else {
            itemView.findViewById<TextView>(R.id.device_measurement_metric_value).text = "-"
            itemView.findViewById<TextView>(R.id.device_measurement_metric_value).setTextColor(itemView.resources.getColor(R.color.fg_text_disabled))
        }
    }
}

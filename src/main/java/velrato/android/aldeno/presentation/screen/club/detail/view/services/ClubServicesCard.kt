/*
 * A card view that inflates the services layout into itself and, through setData, fills its
 * flexbox grid with one chip per service name after a 400 ms delay.
 */
package velrato.android.aldeno.presentation.screen.club.detail.view.services

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.android.flexbox.FlexboxLayout
import velrato.android.aldeno.domain.extensions.addChip
import velrato.android.aldeno.pro.teamwave.R

class ClubServicesCard(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    companion object {
        @JvmField val DEFAULT_VALUE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Attaching to this view makes the layout's grid a child of the card, which setData then
        // finds by id.
        inflater.inflate(R.layout.view_holder_club_detail_services_item, this, true)
    }

    fun setData(item: ClubServicesItem) {
        val servicesLayout = findViewById<FlexboxLayout>(R.id.club_services_grid);

        // Two setData calls within 400 ms post two runs, and the later run clears the first run's
        // chips and leaves only its own.
        servicesLayout.postDelayed({
            // The grid is cleared before adding chips so that rebinding never duplicates them.
            servicesLayout.removeAllViews()
            for (clubServiceItem in item.serviceItems) {
                servicesLayout.addChip(clubServiceItem.serviceName)
            }
        }, 400L)
    }
}

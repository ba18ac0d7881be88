/*
 * Shows the text of one carousel page. The creator sets its fields before the view exists, and
 * onViewCreated copies them into one of two sets of views in fragment_access_text. The front-page
 * set fills a large title, a large subtitle and a front-page subtitle; the normal set fills only a
 * title and a text view.
 */
package velrato.android.common.presentation.widget.fragment.carousel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.inflateView
import velrato.android.aldeno.pro.teamwave.R

class AccessTextFragment : Fragment() {

    /**
     * Must be set before onViewCreated runs; a later change does not update the shown text.
     */
    var frontPage: Boolean = false

    var title = ""

    var subtitle = ""

    var frontPageSubtitle = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container, no view is returned, so onViewCreated does not run and no text is
        // set.
        return if (container == null) {
            null
        } else {
            container.inflateView(R.layout.fragment_access_text, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (frontPage) {
            requireView().findViewById<TextView>(R.id.big_title).text = title
            requireView().findViewById<TextView>(R.id.big_subtitle).text = subtitle
            requireView().findViewById<TextView>(R.id.front_page_subtitle).text = frontPageSubtitle
        } else {
            requireView().findViewById<TextView>(R.id.title_view).text = title
            requireView().findViewById<TextView>(R.id.text_view).text = subtitle
        }
    }
}

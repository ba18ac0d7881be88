package velrato.android.aldeno.presentation.screen.coach.register.main.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.aldeno.pro.teamwave.R

class WelcomeTextFragment : Fragment() {
    var title: String = ""
    var subtitle: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            title = it.getString("title", title)
            subtitle = it.getString("subtitle", subtitle)
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("title", title)
        outState.putString("subtitle", subtitle)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // title and subtitle have to be set before the view is created, because they are read only
        // here; they are kept across recreation through the saved instance state.
        requireView().findViewById<TextView>(R.id.title_view).text = title
        requireView().findViewById<TextView>(R.id.subtitle_view).text = subtitle
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied to its root.
        return inflater.inflate(R.layout.fragment_welcome_text, null, false)
    }
}

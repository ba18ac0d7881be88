package velrato.android.common.presentation.widget.tab

import androidx.fragment.app.Fragment

/** One page of a tabbed pager: its tab title and its fragment. */
data class Tab(val title: String, val fragment: Fragment)

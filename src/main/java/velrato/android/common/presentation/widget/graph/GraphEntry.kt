package velrato.android.common.presentation.widget.graph

import velrato.android.common.data.unit.Timestamp

/** One value of a graph, on its day. */
class GraphEntry(val value: Float, val timestamp: Timestamp)

package velrato.android.common.presentation.widget.graph

import velrato.android.common.data.unit.Timestamp

/** A period a graph can show: its label (e.g. "3 months"), where it starts and its duration text. */
class TimeFrame(val length: String, val start: Timestamp, val durationString: String)

package velrato.android.features.zallafen.domain.model.jstyle.common.response.model

import velrato.android.common.data.unit.Timestamp
import java.util.Locale

class DetailedActivityForDay(
    val timestamp: Timestamp?,
    val sleepTill6PM: Int,
    val sleepFrom6PM: Int
) : Comparable<DetailedActivityForDay> {

    init {
        // Rejects a timestamp at or before epoch second zero. A null one marks a day without data,
        // which is never published, so the later !! uses only meet dated days.
        require(timestamp == null || timestamp.toSeconds() > 0) { "Invalid timestamp" }
    }

    override fun compareTo(other: DetailedActivityForDay): Int {
        // Returns 1 only when strictly later, otherwise -1.
        return when (timestamp!!.toMillis() > other.timestamp!!.toMillis()) {
            true -> 1
            else -> -1
        }
    }

    override fun toString(): String {
        // Uses the English locale so the %d values are formatted the same way on every device.
        return String.format(
            Locale.ENGLISH,
            "Date: %s | SleepTill6PM: %d | SleepFrom6PM: %d",
            timestamp!!.toDate().toString(),
            sleepTill6PM,
            sleepFrom6PM
        )
    }
}

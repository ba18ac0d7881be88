/*
 * Reduces a time-ordered list to at most one merged item per fixed time bucket. Subclasses supply
 * the bucket count, the timestamp of an item and the merge. It uses the first and last items as
 * the earliest and latest times, so the list is expected in ascending order.
 */
package velrato.android.common.data

import velrato.android.common.data.unit.Timestamp
import kotlin.math.ceil

abstract class ListSquasher<T> {

    abstract val maxBuckets: Int
    abstract fun T.toTimestamp(): Timestamp
    abstract fun merge(bucket: List<T>, bucketTimestamp: Timestamp): T

    open fun squash(list: List<T>): List<T> {
        // Short lists are not bucketed; only the first item for each whole second is kept.
        if (list.size <= maxBuckets) {
            return list
                    .distinctBy { it.toTimestamp().toSeconds() }
                    .toList()
        }

        val winsorizeTimestamp = list[0].toTimestamp().toSeconds()
        // For example, times 0 to 40 with maxBuckets 2 give a span of ceil(40/2) = 20, and buckets
        // end at 20, 40 and so on.
        val bucketSpan: Long = ceil((list[list.size - 1].toTimestamp().toSeconds() - winsorizeTimestamp).toFloat() / maxBuckets).toInt().toLong()
        var nextBucketStart = winsorizeTimestamp + bucketSpan
        val currentBucket = mutableListOf<T>()
        val squashedList = mutableListOf<T>()
        var bucketIndex = 1

        list.forEach { item ->
            val itemTimestamp = item.toTimestamp().toSeconds()

            if (itemTimestamp < nextBucketStart) {
                currentBucket.add(item)
            } else {
                // Each merged item is stamped with its bucket's end, not its start. With items at
                // 0, 10, 20, 30 and 40, this gives three outputs stamped 20, 40 and 60.
                squashedList.add(merge(currentBucket, Timestamp.fromSeconds(nextBucketStart)))

                val secondsSinceLastBucket = (itemTimestamp - nextBucketStart).toInt()
                // Skips empty buckets. With a span of 20, if the next bucket starts at 20 and the
                // item is at 65, then 45/20 = 2 and bucketIndex rises by 3, so the next bucket
                // starts at 80.
                val numberOfBucketsSinceLastBucket: Int = (secondsSinceLastBucket / bucketSpan.toFloat()).toInt()
                bucketIndex += numberOfBucketsSinceLastBucket + 1
                nextBucketStart = winsorizeTimestamp + (bucketIndex * bucketSpan)
                currentBucket.clear()
                currentBucket.add(item)
            }
        }
        // Flushes the last bucket, which always holds at least the final item.
        squashedList.add(merge(currentBucket, Timestamp.fromSeconds(nextBucketStart)))

        return squashedList
    }

}

/*
 * Saves one timestamp for each of two member ids under the ACTIVITY option, clears that option
 * once, and expects both ids to load back as zero millis.
 */
package velrato.android.common.domain.sync.timestamptracker

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.sync.timestamptracker.CoachClientSyncTimestampTracker.Options

/** A coach's sync keeps a timestamp per client and resource, and can forget them for a resource. */
@RunWith(RobolectricTestRunner::class)
class CoachClientSyncTimestampTrackerTest {

    @Test
    fun `clearing a resource forgets the timestamps of all its members`() {
        CoachClientSyncTimestampTracker.saveMemberTimestamp(Options.ACTIVITY, 42, Timestamp.fromMillis(1_700_000_000_000))
        CoachClientSyncTimestampTracker.saveMemberTimestamp(Options.ACTIVITY, 43, Timestamp.fromMillis(1_700_000_000_000))
        // The clear takes only the option and no member id, so this one call has to reach both
        // saved entries.
        CoachClientSyncTimestampTracker.clearMemberTimestamp(Options.ACTIVITY)
        // After the clear each load is expected to give 0 millis; the same result for id 43 shows
        // no member under the option kept its timestamp.
        assertEquals(0L, CoachClientSyncTimestampTracker.loadMemberTimestamp(Options.ACTIVITY, 42).toMillis())
        assertEquals(0L, CoachClientSyncTimestampTracker.loadMemberTimestamp(Options.ACTIVITY, 43).toMillis())
    }
}

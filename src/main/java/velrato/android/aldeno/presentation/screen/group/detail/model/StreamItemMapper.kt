/*
 * Turns database cursor rows into stream items. It maps each row through `socialUpdateMapper` and
 * wraps the result in a `StreamItem`.
 */
package velrato.android.aldeno.presentation.screen.group.detail.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

class StreamItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<StreamItem> {

    @Inject internal lateinit var socialUpdateMapper: SocialUpdateMapper

    /**
     * Reads whichever row the cursor is currently on; moving the cursor is left to the caller.
     */
    override fun fromCursor(cursor: Cursor): StreamItem {
        return StreamItem(socialUpdateMapper.map(cursor))
    }
}

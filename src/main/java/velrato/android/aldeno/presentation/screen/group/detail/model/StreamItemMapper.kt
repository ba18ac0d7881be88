package velrato.android.aldeno.presentation.screen.group.detail.model

import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.domain.model.socialupdate.SocialUpdateMapper
import velrato.android.aldeno.presentation.widget.stream.model.StreamItem
import javax.inject.Inject

class StreamItemMapper @Inject constructor() : Mapper(), Mapper.CursorMapper {

    @Inject internal lateinit var socialUpdateMapper: SocialUpdateMapper

    /**
     * The cast is unchecked: callers must expect a StreamItem, or a ClassCastException appears
     * where the result is used.
     */
    override fun <T : Any> map(cursor: Cursor): T {
        @Suppress("UNCHECKED_CAST")
        return StreamItem(socialUpdateMapper.map(cursor)) as T
    }
}

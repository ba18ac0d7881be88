/*
 * Reads club_subscribed_content rows of one content type and turns each result row into a
 * SubscribedContent through the injected mapper. The SQL is assembled step by step with
 * SqlQueryBuilder and then run through the inherited query.
 */
package velrato.android.common.domain.db.clubsubscribedcontent

import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.clubsubscribedcontent.ClubSubscribedContentMapper
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContent
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContentType
import javax.inject.Inject

class ClubSubscribedContentRepository @Inject constructor() : Repository<SubscribedContent>() {
    @Inject
    lateinit var mapper: ClubSubscribedContentMapper

    @Inject
    lateinit var userDetails: UserDetails

    fun getSubscribedContentByType(contentType: SubscribedContentType): List<SubscribedContent> {
        val queryBuilder = SqlQueryBuilder()
        queryBuilder.selectAll()
        queryBuilder.from(ClubSubscribedContentTable.TABLE)
        queryBuilder.where(ClubSubscribedContentTable.COLUMN_CONTENT_TYPE)
        queryBuilder.equalTo(contentType.technicalValue)
        // Grouping on the content-club column keeps one row per distinct content_club_club_Id.
        // With selectAll, SQLite takes each group's other columns from one of its rows, and which
        // row it uses is not defined.
        queryBuilder.groupBy(ClubSubscribedContentTable.COLUMN_CONTENT_CLUB_ID)

        return query(queryBuilder.build().sql, mapper)
    }
}

/*
 * Defines the socialupdate table for SQLite. createTable builds the full schema for a new
 * database. upgradeTable adds the columns that older databases lack, chosen by the version they
 * come from. Columns added later are nullable in both places, so fresh and upgraded tables end up
 * with the same layout. Indexes are kept on stream_type and update_order.
 */
package velrato.android.common.domain.db.socialupdate

import android.database.sqlite.SQLiteDatabase
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils

class SocialUpdateTable : DatabaseTable {

    override fun createTable(database: SQLiteDatabase) {

        val builder = DatabaseUtils.createTableBuilder(database, "socialupdate")
        builder.addColumnWithConstraints("stream_type", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        // UNIQUE makes the database reject a second row with the same update_id, unless the write
        // uses a conflict strategy such as replace.
        builder.addColumnWithConstraints("update_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.UNIQUE, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("user_avatar", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("user_id", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("user_displayname", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("nr_comments", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("nr_likes", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("user_liked", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("timestamp", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumnWithConstraints("message", DatabaseUtils.TYPE.TEXT, DatabaseUtils.CONSTRAINT.NOTNULL)
        // message_id stays nullable because it arrives through the upgrade from version 1, and
        // SQLite's ALTER TABLE cannot add a NOT NULL column without a default.
        builder.addColumn("message_id", DatabaseUtils.TYPE.INTEGER)
        builder.addColumnWithConstraints("update_order", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.indexLastColumn()
        builder.addColumnWithConstraints("comments_allowed", DatabaseUtils.TYPE.INTEGER, DatabaseUtils.CONSTRAINT.NOTNULL)
        builder.addColumn("image", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("activity_previews", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("detail_title", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("detail_subtitle", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("detail_text", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("detail_image", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("app_link", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("highlighted_msg_text", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("highlighted_msg_app_link", DatabaseUtils.TYPE.TEXT)
        // The comment and comment_user_ columns are all nullable, so a row may leave every one of
        // them empty.
        builder.addColumn("comment", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("comment_user_id", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("comment_user_avatar", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("comment_user_displayname", DatabaseUtils.TYPE.TEXT)
        builder.addColumn("comment_timestamp", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("derived_from_message", DatabaseUtils.TYPE.INTEGER)
        // image_width, image_height and posted_by_employee are nullable for the same reason as
        // message_id: each arrives through ALTER TABLE in upgradeTable.
        builder.addColumn("image_width", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("image_height", DatabaseUtils.TYPE.INTEGER)
        builder.addColumn("posted_by_employee", DatabaseUtils.TYPE.INTEGER)
        builder.create()
    }

    /**
     * Each branch matches one exact old version. Coming from 1 adds message_id, from 12 adds
     * posted_by_employee, and from 13 adds the two image size columns. Any other version changes
     * nothing.
     */
    override fun upgradeTable(db: SQLiteDatabase, oldVersion: Int) {
        when (oldVersion) {
            1 -> DatabaseUtils.tryExecute(db, "alter table socialupdate add column message_id INTEGER")
            12 -> DatabaseUtils.tryExecute(db, "alter table socialupdate add column posted_by_employee INTEGER")
            13 -> {
                DatabaseUtils.tryExecute(db, "alter table socialupdate add column image_width INTEGER")
                DatabaseUtils.tryExecute(db, "alter table socialupdate add column image_height INTEGER")
            }
        }
    }

    companion object
}

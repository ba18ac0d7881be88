/*
 * Builds and migrates the app's SQLite schema on top of DatabaseHelper. The tables property lists
 * the tables a new database holds. getTablesForVersion creates the tables that first appear at one
 * schema version and returns new instances of them. onUpgrade first calls the base implementation.
 * It then walks every version between the old and new number inside one transaction, altering
 * tables and rewriting preferences and sync timestamps held by VelratoAppBase and
 * CommonSyncTimestampTracker. The boolean resource read by hasCoachingFeatures changes which
 * tables and steps a build gets, and a downgrade or same-version call drops five core tables and
 * calls onCreate.
 */
package velrato.android.aldeno.domain.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.db.activitydefinition.ActivityDefinitionTable
import velrato.android.activity_core.domain.db.activityinstruction.ActivityInstructionTable
import velrato.android.activity_core.domain.db.plandefinition.PlanDefinitionTable
import velrato.android.activity_core.domain.db.planinstance.PlanInstanceTable
import velrato.android.activity_core.trainingsessions.db.TrainingSessionActivityTable
import velrato.android.activity_core.trainingsessions.db.TrainingSessionTable
import velrato.android.coaching.domain.db.client.CoachClientTable
import velrato.android.coaching.domain.db.medical.MedicalInfoTable
import velrato.android.coaching.domain.db.note.MemberNoteTable
import velrato.android.coaching.domain.db.permission.MemberPermissionsTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseHelper
import velrato.android.common.domain.db.DatabaseTable
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.banner.BannerTable
import velrato.android.common.domain.db.bodymetric.BodyMetricTable
import velrato.android.common.domain.db.bodymetricdefinition.BodyMetricDefinitionTable
import velrato.android.common.domain.db.checkinbarcode.CheckInBarcodeTable
import velrato.android.common.domain.db.club.ClubTable
import velrato.android.common.domain.db.clubfeatures.ClubFeatureTable
import velrato.android.common.domain.db.clubgoal.ClubGoalTable
import velrato.android.common.domain.db.clubmember.ClubMemberTable
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentTable
import velrato.android.common.domain.db.customhomescreensettings.CustomHomeScreenSettingsTable
import velrato.android.common.domain.db.foodplan.FoodPlanTable
import velrato.android.common.domain.db.group.GroupTable
import velrato.android.common.domain.db.navigationitem.NavigationItemTable
import velrato.android.common.domain.db.socialupdate.SocialUpdateTable
import velrato.android.common.domain.db.user.UserTable
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.common.domain.sync.CommonSyncTimestampTracker
import velrato.android.features.achievements.domain.db.achievementdefinition.AchievementDefinitionTable
import velrato.android.features.achievements.domain.db.achievementinstance.AchievementInstanceTable
import velrato.android.features.habits.domain.db.habit.HabitTable
import velrato.android.features.vod.domain.db.VideoOnDemandVideoTable
import velrato.android.logging.Logger
import velrato.android.aldeno.BuildFlavourConfig
import velrato.android.aldeno.domain.db.clubevent.ClubEventTable
import velrato.android.aldeno.domain.db.fcm.deviceregistration.DeviceRegistrationDataMapper
import velrato.android.aldeno.domain.db.notification.NotificationTable
import velrato.android.aldeno.domain.db.recentsearch.RecentSearchTable
import velrato.android.aldeno.pro.teamwave.R

import java.util.Random

import rx.functions.Actions

/**
 * The context is kept as a property because hasCoachingFeatures reads a resource from it and
 * version 106 compares its package name.
 */
class FitnessDatabase(val context: Context) : DatabaseHelper(context) {
    /**
     * Creates the tables introduced at the given version directly on db and returns fresh
     * instances of them, separate from the ones used to create them. An unlisted version returns
     * an empty list; for example, 100 matches no branch and gives an empty list.
     */
    override fun getTablesForVersion(db: SQLiteDatabase, version: Int): List<DatabaseTable> {
        val tableListForVersion: ArrayList<DatabaseTable> = ArrayList()
        when (version) {
            78 -> {
                FoodPlanTable().createTable(db)
                tableListForVersion.add(FoodPlanTable())
            }
            // Versions 81 and 89 carry opposite conditions, so each build creates ClubMemberTable
            // at only one of them: coaching builds at 81 (together with MemberPermissionsTable)
            // and other builds at 89.
            81 -> if (hasCoachingFeatures()) {
                ClubMemberTable().createTable(db)
                tableListForVersion.add(ClubMemberTable())
                MemberPermissionsTable().createTable(db)
                tableListForVersion.add(MemberPermissionsTable())
            }
            89 -> if (!hasCoachingFeatures()) {
                ClubMemberTable().createTable(db)
                tableListForVersion.add(ClubMemberTable())
            }
            102 -> {
                ClubEventTable().createTable(db)
                tableListForVersion.add(ClubEventTable())
            }
            104 -> {
                HabitTable().createTable(db)
                tableListForVersion.add(HabitTable())
            }
            106 -> {
                ClubGoalTable().createTable(db)
                tableListForVersion.add(ClubGoalTable())
                // Only this package name starts loading the device registration; the two empty
                // lambdas subscribe with no-op handlers, so neither the result nor an error
                // reaches this method.
                if (context.packageName == "velrato.aldeno.client.android") {
                    DeviceRegistrationDataMapper().loadDeviceRegistration().subscribe({ }, { })
                }
            }
            113 -> {
                ClubSubscribedContentTable().createTable(db)
                tableListForVersion.add(ClubSubscribedContentTable())
            }
            120 -> {
                RecentSearchTable().createTable(db)
                tableListForVersion.add(RecentSearchTable())
            }
            123 -> {
                VideoOnDemandVideoTable().createTable(db)
                tableListForVersion.add(VideoOnDemandVideoTable())
            }
            126 -> {
                TrainingSessionTable().createTable(db)
                tableListForVersion.add(TrainingSessionTable())
                TrainingSessionActivityTable().createTable(db)
                tableListForVersion.add(TrainingSessionActivityTable())
            }
        }
        return tableListForVersion
    }

    /**
     * Builds a new list of new table instances on every read: 29 tables for every build, plus four
     * coaching tables when hasCoachingFeatures is true (33 in total). Every table that
     * getTablesForVersion creates also appears here, with MemberPermissionsTable behind the same
     * coaching check.
     */
    override val tables: List<DatabaseTable>
        get() {
        val tableList: MutableList<DatabaseTable> = ArrayList()
        tableList.add(AchievementDefinitionTable())
        tableList.add(AchievementInstanceTable())
        tableList.add(ActivityInstructionTable())
        tableList.add(ActivityDefinitionTable())
        tableList.add(ActivityTable())
        tableList.add(BannerTable())
        tableList.add(BodyMetricDefinitionTable())
        tableList.add(BodyMetricTable())
        tableList.add(CheckInBarcodeTable())
        tableList.add(ClubTable())
        tableList.add(ClubFeatureTable())
        tableList.add(ClubMemberTable())
        tableList.add(CustomHomeScreenSettingsTable())
        tableList.add(FoodPlanTable())
        tableList.add(GroupTable())
        tableList.add(NavigationItemTable())
        tableList.add(NotificationTable())
        tableList.add(PlanDefinitionTable())
        tableList.add(PlanInstanceTable())
        tableList.add(SocialUpdateTable())
        tableList.add(UserTable())
        tableList.add(ClubEventTable())
        tableList.add(HabitTable())
        tableList.add(ClubGoalTable())
        tableList.add(ClubSubscribedContentTable())
        tableList.add(RecentSearchTable())
        tableList.add(VideoOnDemandVideoTable())
        tableList.add(TrainingSessionTable())
        tableList.add(TrainingSessionActivityTable())
        if (hasCoachingFeatures()) {
            tableList.add(CoachClientTable())
            tableList.add(MedicalInfoTable())
            tableList.add(MemberNoteTable())
            tableList.add(MemberPermissionsTable())
        }
        return tableList
    }

    /**
     * Executes the sql in a try/catch block.
     *
     * @return Returns true if there was an exception while trying the sql
     */
    fun executeSafely(db: SQLiteDatabase, sql: String): Boolean {
        // The return value is true on failure, the opposite of a success flag. No caller in this
        // class reads it. It lets an ALTER TABLE ADD COLUMN for a column that already exists,
        // which SQLite rejects, be logged without stopping the rest of the upgrade.
        var hasException = false
        try {
            db.execSQL(sql)
        } catch (e: Exception) {
            Logger.recordException(e)
            hasException = true
        }

        return hasException
    }

    /**
     * Runs each statement in order with no catch, so the first failing statement throws to the
     * caller and the statements after it never run.
     */
    fun executeAll(db: SQLiteDatabase, vararg sql: String) {
        for (s in sql) {
            db.execSQL(s)
        }
    }

    /**
     * Logs the schema version each time the database opens, after the base class has finished its
     * own open handling.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        Logger.logWithTag("onOpen: version=" + db.version, null)
    }

    /**
     * Only a strictly higher newVersion migrates. Equal or lower versions take the
     * drop-and-recreate branch at the end, after super.onUpgrade has already run for both cases.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        super.onUpgrade(db, oldVersion, newVersion)
        if (newVersion > oldVersion) {
            Logger.logWithTag("onUpgrade: Upgrade needed: old version=" + oldVersion + ", new version=" + newVersion,
                    null)
            // All steps share this single transaction, which is only marked successful after the
            // loop finishes. Preference and sync-timestamp writes are calls on other objects, not
            // on db.
            db.beginTransaction()

            // Every intermediate version step is applied in order.
            var i = oldVersion

            while (i < newVersion) {
                // The counter is raised before the when, so the step run is the version being
                // reached. For example, an upgrade from 70 to 73 runs steps 71, 72 and 73 and
                // never re-runs step 70.
                i++
                Logger.logWithTag("onUpgrade: upgrading database from version " + oldVersion + " to version " + i, null)
                // Versions with no branch, such as 57 to 61 or 63, fall to the else branch and are
                // only logged.
                when (i) {
                    // Adds two plan flags and then fills every existing row: is_custom with 0 and
                    // is_public with 1.
                    25 -> {
                        executeSafely(db, "alter table plan add column is_custom integer")
                        executeSafely(db, "alter table plan add column is_public integer")
                        executeSafely(db, "UPDATE plan set is_custom=0")
                        executeSafely(db, "UPDATE plan set is_public=1")
                    }
                    // Versions 27 and 28 share one block, so a device passing both repeats it. The
                    // repeated column adds fail inside executeSafely, and the indexes are dropped
                    // before being created again.
                    27, 28 -> {
                        DatabaseUtils.dropTable(db, "planactinst")
                        DatabaseUtils.dropIndexes(db)
                        executeSafely(db, ActivityTable.INDEX_ACTDEFID_SQL)
                        executeSafely(db, ActivityTable.INDEX_PLANID_SQL)
                        executeSafely(db, ActivityTable.INDEX_TIMESTAMP_SQL)
                        executeSafely(db, "alter table actinst add column " + ActivityTable.DAY_ID + " integer")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.DAY_NAME + " text")
                    }
                    29 -> {
                        executeSafely(db, "alter table plan add column timestamp integer")
                        executeSafely(db, "alter table plan add column modified integer")
                        executeSafely(db, "alter table plan add column deleted integer")
                    }
                    // A device passing both 30 and 31 runs this twice. The second add of mapimg
                    // fails quietly, and the club sync timestamp is reset each time.
                    30, 31 -> {
                        executeSafely(db, "alter table club add column mapimg text")
                        VelratoAppBase.syncTimestamps().resetTimestamp("club")
                    }
                    32 -> {
                        // The same millisecond value is written to the activitydef sync timestamp
                        // and to the modified column of every row in activitydef and plan.
                        VelratoAppBase.syncTimestamps().setTimestamp("activitydef", 1394806823000L)
                        executeSafely(db, "alter table activitydef add column modified integer")
                        val values = ContentValues()
                        values.put("modified", 1394806823000L)
                        // A null where clause makes db.update touch every row. Unlike
                        // executeSafely, an error from db.update is not caught here.
                        db.update("activitydef", values, null, null)
                        DatabaseUtils.addIndex(db, "activitydef", "modified")
                        // This relies on the plan.modified column added at step 29; a device that
                        // skipped that step would make this update throw.
                        db.update("plan", values, null, null)
                        DatabaseUtils.addIndex(db, "plan", "modified")
                        DatabaseUtils.addIndex(db, "plan", "timestamp")
                        DatabaseUtils.addIndex(db, "plan", "lastused")
                        DatabaseUtils.addIndex(db, "plan", "equipment")
                    }
                    35 -> {
                        // Version 35 creates the banner table and extends activitydef with three
                        // columns and three indexes.
                        BannerTable().createTable(db)
                        executeSafely(db, "alter table activitydef add column youtube_id text")
                        executeSafely(db, "alter table activitydef add column addable integer")
                        DatabaseUtils.addIndex(db, "activitydef", "actdefid")
                        DatabaseUtils.addIndex(db, "activitydef", "name")
                        DatabaseUtils.addIndex(db, "activitydef", "addable")
                    }
                    37 -> executeSafely(db, "alter table activitydef add column url_id text")
                    39 -> {
                        // Drops both club event tables along with their rows.
                        DatabaseUtils.dropTable(db, "clubevent")
                        DatabaseUtils.dropTable(db, "clubeventschedule")
                    }
                    40 -> BodyMetricDefinitionTable().createTable(db)
                    // The plan sync timestamp is reset in the same step that adds plan.clubid and
                    // its index.
                    41 -> {
                        VelratoAppBase.syncTimestamps().resetTimestamp("plan")
                        executeSafely(db, "alter table plan add column clubid integer")
                        DatabaseUtils.addIndex(db, "plan", "clubid")
                    }
                    42, 43 -> {
                        // Shared by 42 and 43, so a device passing both adds these five club
                        // columns once; the repeated adds fail inside executeSafely.
                        executeSafely(db, "alter table club add column club_info_cover_image TEXT")
                        executeSafely(db, "alter table club add column city TEXT")
                        executeSafely(db, "alter table club add column lang TEXT")
                        executeSafely(db, "alter table club add column android_application_id TEXT")
                        executeSafely(db, "alter table club add column ios_app_id TEXT")
                    }
                    44 -> {
                        SocialUpdateTable().createTable(db)
                        GroupTable().createTable(db)
                        UserTable().createTable(db)
                    }
                    45 -> {
                        // name_safe is added here and again at 46. A device upgrading from 44 or
                        // lower gets a logged duplicate-column error at 46, while one already at
                        // 45 gets the column at 46.
                        executeSafely(db, "alter table activitydef add column equipment TEXT")
                        executeSafely(db, "alter table activitydef add column equipment_keys TEXT")
                        executeSafely(db, "alter table activitydef add column name_safe TEXT")
                    }
                    46 -> executeSafely(db, "alter table activitydef add column name_safe TEXT")
                    47 -> NavigationItemTable().createTable(db)
                    48 -> {
                        // The new club column comes with the club sync timestamp set to 0; step 49
                        // does the same for club and navigation_item.
                        executeSafely(db, "alter table club add column portal_group_id integer")
                        VelratoAppBase.syncTimestamps().setTimestamp("club", 0L)
                    }
                    49 -> {
                        executeSafely(db, "alter table club add column accent_color INTEGER")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.COACH_NOTE + " TEXT")
                        VelratoAppBase.syncTimestamps().setTimestamp("club", 0L)
                        VelratoAppBase.syncTimestamps().setTimestamp("navigation_item", 0L)
                    }
                    50 -> {
                        // Step 50 adds the column and then assigns the user's primary club id,
                        // read from prefs, to every navigation_item row. WHERE 1 matches all rows,
                        // and the id is concatenated into the SQL text.
                        executeSafely(db, "alter table navigation_item add column club_id INTEGER")
                        val query = StringBuilder()
                        query.append("UPDATE ")
                                .append("navigation_item")
                                .append(" SET ")
                                .append("club_id")
                                .append(" = ")
                                .append(VelratoAppBase.prefs().getPrimaryClubId())
                                .append(" WHERE 1")
                        executeSafely(db, query.toString())
                    }
                    // Steps 51 to 53 change no schema; they only rewrite a sync timestamp or a
                    // preference.
                    51 -> VelratoAppBase.syncTimestamps().setTimestamp("activitydef", 0L)
                    52 -> VelratoAppBase.syncTimestamps().setTimestamp("bodymetrics", 0L)
                    53 -> VelratoAppBase.prefs().saveInt("usersettings.selected_period", 0)
                    54 -> {
                        executeSafely(db, "alter table club add column services TEXT")
                        executeSafely(db, "alter table club add column print_logo TEXT")
                        VelratoAppBase.syncTimestamps().setTimestamp("club", 0L)
                    }
                    // DEFAULT(1) gives every existing bodymetrics row manual = 1, and NOT NULL is
                    // allowed on an existing table only because a default is given.
                    55 -> executeSafely(db, "alter table bodymetrics add column manual INTEGER NOT NULL DEFAULT(1)")
                    56 -> CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                    62 -> {
                        // Every fitgroup row is deleted before the new NOT NULL column is added,
                        // and five sync timestamps are reset in the same step.
                        executeSafely(db, "DELETE FROM fitgroup")
                        executeSafely(db, "alter table fitgroup add column pending_invitation INTEGER NOT NULL DEFAULT(0)")
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
                    }
                    64 -> {
                        // Steps 64 and 67 reset the same three plan definition timestamps.
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    }
                    65 -> {
                        executeSafely(db, "alter table actinst add column " + ActivityTable.EXTERNAL_ORIGIN + " TEXT")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.EXTERNAL_ACTIVITY_ID + " TEXT")
                    }
                    66 -> CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    67 -> {
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    }
                    68 -> {
                        // Besides six timestamp resets, this step creates two tables and adds
                        // club.superclub_id.
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.BANNER)

                        ClubFeatureTable().createTable(db)
                        CustomHomeScreenSettingsTable().createTable(db)
                        executeSafely(db, "alter table club add column superclub_id INTEGER")
                    }
                    69 -> {
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                        // Step 69 creates both achievement tables and adds one column to actinst
                        // and one to club.
                        AchievementDefinitionTable().createTable(db)
                        AchievementInstanceTable().createTable(db)

                        executeSafely(db, "alter table actinst add column " + ActivityTable.CLIENT_ID + " TEXT")
                        executeSafely(db, "alter table club add column affiliate_shop_link TEXT")
                    }
                    70 -> {
                        // Dropping plan discards every stored plan row before PlanDefinitionTable
                        // creates the table again.
                        DatabaseUtils.dropTable(db, "plan")
                        PlanDefinitionTable().createTable(db)

                        executeSafely(db, "alter table actinst add column " + ActivityTable.PLAN_DEFINITION_LOCAL_ID + " INTEGER")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.PLAN_ID + " INTEGER")
                        executeSafely(db, ActivityDefinitionTable.createIndexSql)

                        // Re-sync all plans with the newly created columns.
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    }
                    // The flavour list is matched exactly against BuildFlavourConfig.flavour. A
                    // flavour outside the list takes the else branch, which does nothing for
                    // coaching builds.
                    71 -> if (listOf("samplecoachpt", "sportyx", "lijfstijl", "evitazorg").contains(BuildFlavourConfig.flavour)) {
                        // These flavours get the version 70 plan table rebuild.
                        DatabaseUtils.dropTable(db, "plan")
                        PlanDefinitionTable().createTable(db)

                        executeSafely(db, "alter table actinst add column " + ActivityTable.PLAN_DEFINITION_LOCAL_ID + " INTEGER")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.PLAN_ID + " INTEGER")
                        executeSafely(db, ActivityDefinitionTable.createIndexSql)

                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                    } else {
                        if (!hasCoachingFeatures()) {
                            // Non-coaching builds of other flavours get the notification table
                            // here, and loadDeviceRegistration is called without a subscribe.
                            NotificationTable().createTable(db)
                            DeviceRegistrationDataMapper().loadDeviceRegistration()
                        }
                    }
                    72 -> {
                        // Adds user and plan instance links to actinst and a user_id column to
                        // bodymetrics.
                        executeSafely(db, "alter table actinst add column " + ActivityTable.USER_ID + " INTEGER")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.PLANINST_LOCAL_ID + " INTEGER")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.PLANINST_ID + " INTEGER")
                        executeSafely(db, "alter table bodymetrics add column user_id INTEGER")
                        // Only actinst rows with a non-null timestamp get the current user id from
                        // prefs, while every bodymetrics row gets it in the next statement. In
                        // both cases the id is concatenated into the SQL.
                        executeSafely(db, "UPDATE actinst SET " + ActivityTable.USER_ID + " = " + VelratoAppBase.prefs().getUserId() + " WHERE " +
                                ActivityTable.TIMESTAMP +
                                " IS NOT NULL")
                        executeSafely(db, "UPDATE bodymetrics SET user_id = " + VelratoAppBase.prefs().getUserId())
                        // For non-coaching builds the indexes go through executeAll, so an index
                        // failure here throws out of onUpgrade instead of being logged.
                        if (!hasCoachingFeatures()) {
                            executeAll(db, ActivityTable.INDEX_USER_ID_SQL)
                            executeAll(db, BodyMetricTable.indexTypeUserIdSql)
                            PlanInstanceTable().createTable(db)
                        }
                    }
                    73 -> CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    74 -> CheckInBarcodeTable().createTable(db)
                    75 -> {
                        // Rebuilds plan_instance empty and resets its sync timestamp.
                        DatabaseUtils.dropTable(db, "plan_instance")
                        PlanInstanceTable().createTable(db)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_INSTANCE)
                    }
                    76 -> {
                        // NOT NULL DEFAULT 0 gives set type 0 to every existing actinst row; the
                        // two text columns start as null.
                        executeSafely(db, "alter table actinst add column " + ActivityTable.SET_TYPE + " INTEGER NOT NULL DEFAULT 0")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.SECONDS_IN_SETS + " TEXT")
                        executeSafely(db, "alter table actinst add column " + ActivityTable.RESTS_AFTER_SETS + " TEXT")
                        // convert REST_PERIOD to RESTS_AFTER_SETS
                        var query = StringBuilder()
                        // SQLite's || joins five copies of the rest period with no separator, and
                        // rows with a null rest period are left alone. For example, a rest period
                        // of 60 becomes the text 6060606060.
                        query.append(" UPDATE ")
                                .append("actinst")
                                .append(" SET ")
                                .append(ActivityTable.RESTS_AFTER_SETS)
                                .append(" = ").append(ActivityTable.INST_REST_PERIOD)
                                .append(" || ").append(ActivityTable.INST_REST_PERIOD)
                                .append(" || ").append(ActivityTable.INST_REST_PERIOD)
                                .append(" || ").append(ActivityTable.INST_REST_PERIOD)
                                .append(" || ").append(ActivityTable.INST_REST_PERIOD)
                                .append(" WHERE ").append(ActivityTable.INST_REST_PERIOD).append(" IS NOT NULL")
                        executeSafely(db, query.toString())

                        // The same conversion is done for activitydef, using the literal column
                        // names def_rests_after_sets and rest_period.
                        executeSafely(db, "alter table activitydef add column def_set_type INTEGER NOT NULL DEFAULT 0")
                        executeSafely(db, "alter table activitydef add column def_seconds_in_sets TEXT")
                        executeSafely(db, "alter table activitydef add column def_rests_after_sets TEXT")
                        // convert REST_PERIOD to RESTS_AFTER_SETS
                        query = StringBuilder()
                        query.append(" UPDATE ")
                                .append("activitydef")
                                .append(" SET ")
                                .append("def_rests_after_sets")
                                .append(" = ").append("rest_period")
                                .append(" || ").append("rest_period")
                                .append(" || ").append("rest_period")
                                .append(" || ").append("rest_period")
                                .append(" || ").append("rest_period")
                                .append(" WHERE ").append("rest_period").append(" IS NOT NULL")
                        executeSafely(db, query.toString())
                    }
                    77 -> {
                        // The socialupdate table is dropped and created again, so its existing
                        // rows are lost.
                        DatabaseUtils.dropTable(db, "socialupdate")
                        SocialUpdateTable().createTable(db)

                        executeSafely(db, "alter table actinst add column " + ActivityTable.INST_REST_AFTER_EXERCISE + " INTEGER NOT NULL DEFAULT 0")
                    }
                    79 -> {
                        // fitgroup is rebuilt empty and the GROUPS sync timestamp is reset.
                        DatabaseUtils.dropTable(db, "fitgroup")
                        GroupTable().createTable(db)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.GROUPS)
                    }
                    80 -> executeSafely(db, "alter table plan add column equipment_keys TEXT")
                    86, 87 -> {
                        // Runs for both 86 and 87, so a device passing both hits a logged
                        // duplicate-column error on the second add.
                        executeSafely(db, "alter table plan add column privacy_setting INTEGER")
                        // The tables-version preference is saved only when the upgrade ends at 86
                        // or 87. For example, 85 to 87 saves it, but 85 to 90 does not.
                        if (newVersion <= 87) {
                            VelratoAppBase.prefs().saveInt("database_tables_version", 5)
                        }
                    }
                    92 -> {
                        // Lowers the stored filter level by one. When the preference is unset,
                        // getInt returns the default 0, so -1 is stored.
                        val filterLevel = VelratoAppBase.prefs().getInt("usersettings.workout_filter_level", 0)
                        VelratoAppBase.prefs().saveInt("usersettings.workout_filter_level", filterLevel - 1)
                    }
                    95 -> {
                        // Move the default 9:00 workout reminder to a random time between 16:00 and 17:00.
                        val reminderHour = VelratoAppBase.prefs().getInt("usersettings.reminder.workout.hourofday", 0)
                        val reminderMinute = VelratoAppBase.prefs().getInt("usersettings.reminder.workout.minute", 0)
                        // Unset preferences default to hour 0, so only a stored 9:00 is moved.
                        if (reminderHour == 9 && reminderMinute == 0) {
                            var newHour = 16
                            // nextInt(13) returns 0 to 12, so the minute is 0 to 60 in steps of 5.
                            // A 60 becomes 17:00, giving 13 equally likely times; for example, 7
                            // gives 16:35.
                            var randomMinute = Random().nextInt(13) * 5
                            if (randomMinute == 60) {
                                newHour = 17
                                randomMinute = 0
                            }
                            VelratoAppBase.prefs().saveInt("usersettings.reminder.workout.hourofday", newHour)
                            VelratoAppBase.prefs().saveInt("usersettings.reminder.workout.minute", randomMinute)
                        }
                    }
                    96 -> {
                        // Steps 96 and 98 save this same seconds-based timestamp for the mine and
                        // club plan options.
                        val timestamp: Timestamp = Timestamp.fromSeconds(1543665600L)
                        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE, timestamp)
                        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB, timestamp)
                    }
                    // Club sync resets recur at steps 97, 112, 113, 119 and 125.
                    97 -> CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    98 -> {
                        val timestamp: Timestamp = Timestamp.fromSeconds(1543665600L)
                        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE, timestamp)
                        CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB, timestamp)
                    }
                    105 -> {
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_USED)
                    }
                    109 -> {
                        // Marks every plan with is_mine = 1 as dirty and resets the mine
                        // timestamp.
                        executeSafely(db, "UPDATE plan SET dirty = 1 WHERE is_mine = 1")
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.PLAN_DEFINITION_MINE)
                    }
                    112 -> {
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    }
                    113 -> CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    // Removes a preference entirely instead of writing a new value.
                    116 -> VelratoAppBase.prefs().remove("usersettings.activity_list_item_display_density_option")
                    // Copies the current isProUser result into the member.pro boolean.
                    117 -> VelratoAppBase.prefs().saveBoolean("member.pro",
                            VelratoAppBase.prefs().isProUser())
                    // The activity timestamp is set to 90 days before the upgrade time instead of
                    // being reset.
                    118 -> CommonSyncTimestampTracker.saveTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY, Timestamp.daysFromNow(-90))
                    119 -> CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    123 -> CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.BODYMETRIC_DEFINITION)
                    // Only coaching builds delete the device token at step 124.
                    124 -> if (hasCoachingFeatures()) {
                        DeviceRegistrationDataMapper().deleteToken()
                    }
                    125 -> {
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.ACTIVITY_DEFINITION_CLUB)
                        CommonSyncTimestampTracker.resetTimestamp(CommonSyncTimestampTracker.Options.CLUB)
                    }
                    130 -> {
                        // A default of -1 separates an unset preference from a stored 0. For
                        // example, an upgrade from 52 runs step 53, which saves 0; step 130 then
                        // reads 0 and saves 1.
                        val selectedPeriod = VelratoAppBase.prefs().getInt("usersettings.selected_period", -1)
                        if (selectedPeriod != -1) {
                            val prefs: VelratoPrefs = VelratoAppBase.prefs()
                            prefs.saveInt("usersettings.selected_period", selectedPeriod + 1)
                        }
                    }
                    else -> Logger.logWithTag("onUpgrade: hit default branch!", "VelratoDB")
                }
            }
            // Commits every step at once. If any step throws before this line, neither this call
            // nor endTransaction runs.
            db.setTransactionSuccessful()
            db.endTransaction()
        } else {
            // Reached when newVersion is not higher than oldVersion, including equal versions.
            // Only these five tables are dropped, and if exists lets a missing table pass before
            // onCreate runs.
            Logger.recordMessage("Drop database")
            db.execSQL("drop table if exists plan")
            db.execSQL("drop table if exists activitydef")
            db.execSQL("drop table if exists instructions")
            db.execSQL("drop table if exists actinst")
            db.execSQL("drop table if exists bodymetrics")

            onCreate(db)
        }
    }

    /**
     * Reads the boolean resource on every call without caching it. The result gates the tables
     * list, versions 81 and 89 in getTablesForVersion, and steps 71, 72 and 124 of onUpgrade.
     */
    fun hasCoachingFeatures(): Boolean {
        return context.resources.getBoolean(R.bool.has_coaching_features)
    }

    companion object
}

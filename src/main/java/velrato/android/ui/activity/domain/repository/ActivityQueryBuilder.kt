/*
 * Assembles a raw SQLite SELECT over activitydef as a string. The column list comes from the
 * result type, followed by fixed filters for rows that are not readonly, are addable and are not
 * deleted. Club, search, equipment, muscle, difficulty, content type, GPS and class filters
 * follow, driven by the mutable properties. For ACTIVITY_DEFINITION and GPS_TRACKABLES it also
 * adds ordering and optional paging. Callers set the properties, then call buildQuery or toString;
 * each call rebuilds the text and rereads the club ids from the app prefs.
 */
package velrato.android.ui.activity.domain.repository

import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.model.difficulty.Difficulty
import kotlin.math.max

/**
 * Builds the raw SQL query for activity definitions.
 */
class ActivityQueryBuilder(val resultType: ResultType) {

    /**
     * The result type picks the selected columns and whether ORDER BY and paging are added; the
     * two video types also switch content_type to 1.
     */
    enum class ResultType {
        COUNT,
        ACTIVITY_DEFINITION,
        GPS_TRACKABLES,
        EQUIPMENT_LIST_ACTIVITY_DEFINITION,
        VIDEO_WORKOUT,
        EQUIPMENT_LIST_VIDEO_WORKOUT
    }

    var searchText: String? = null
    var muscleGroup: String? = null
    var includeLastUsed = false
    var excludeClasses = false
    var page: Int? = null
    var pageSize: Int? = null
    /**
     * "all_equipment" turns the equipment filter off, and "without_equipment" matches rows with
     * NULL equipment_keys.
     */
    var equipmentKeys = setOf<String>()
    var difficulties = listOf<Difficulty>()
    /**
     * Extra clauses are appended verbatim after the built-in filters and before ORDER BY, so each
     * must carry its own leading " AND ".
     */
    val extraClauses = mutableListOf<String>()

    fun buildQuery(): String {
        val tableName = "activitydef"

        val query = StringBuilder()

        when (resultType) {
            // COUNT returns a single row named count and gets no ordering or paging.
            ResultType.COUNT -> query.append("SELECT COUNT(0) AS count")

            ResultType.EQUIPMENT_LIST_ACTIVITY_DEFINITION,
            ResultType.EQUIPMENT_LIST_VIDEO_WORKOUT -> query.append("SELECT def.equipment, def.equipment_keys")

            ResultType.ACTIVITY_DEFINITION,
            ResultType.GPS_TRACKABLES -> query.append("SELECT def.actdefid, def.thumbnail, def.thumbnail_female, def.activitytype, def.name, def.musc_prim, def.equipment, def.pro")

            ResultType.VIDEO_WORKOUT -> query.append("SELECT def.actdefid, def.still, def.activitytype, def.name, def.musc_prim, def.equipment, def.difficulty, def.external_content_id, def.def_duration, def.pro, def.category")
        }

        // Include last used column
        if (listOf(ResultType.ACTIVITY_DEFINITION, ResultType.GPS_TRACKABLES).contains(resultType) && includeLastUsed) {
            // A correlated subquery gives the latest modified time of the non-deleted instances of
            // each definition, or NULL if there are none; the ORDER BY below sorts on it under the
            // same flag.
            val lastUsedSubquery = " ,( SELECT MAX(i.${ActivityTable.MODIFIED}) FROM actinst AS i WHERE i.${ActivityTable.DELETED} = 0 AND i.${ActivityTable.ACTIVITY_DEFINITION_ID} = def.actdefid ) as last_used"
            query.append(lastUsedSubquery)
        }

        // FROM activitydef AS def
        query.append(" FROM $tableName AS def")

        // WHERE def.readonly = 0
        query.append(" WHERE def.readonly = 0")

        // AND def.addable = 1
        query.append(" AND def.addable = 1")

        // AND def.deleted = 0
        query.append(" AND def.deleted = 0")

        // Select which club/superclub items to show: need both null/0 values and specific IDs as well
        val clubId = VelratoAppBase.getPrefs().getPrimaryClubId()
        val superClubId = VelratoAppBase.getPrefs().getLong("primary_club.superclub_id", 0L)
        // An id of zero or less counts as no club, and a superclub is added only when a primary
        // club exists.
        val shouldIncludeSingleClubItems = clubId > 0
        val shouldIncludeSplitClubItems = superClubId > 0
        val sharedClubIDExpressions = mutableListOf<String>()
        // Video types with a primary club show only club-specific rows. For example, VIDEO_WORKOUT
        // with club 5 and superclub 9 gives "(club_id = 5 OR club_id = 9)". ACTIVITY_DEFINITION
        // with club 0 gives "(club_id IS NULL OR club_id = 0)".
        if (resultType !in listOf(ResultType.VIDEO_WORKOUT, ResultType.EQUIPMENT_LIST_VIDEO_WORKOUT) || !shouldIncludeSingleClubItems) {
            sharedClubIDExpressions.add("club_id IS NULL")
            sharedClubIDExpressions.add("club_id = 0")
        }
        if (shouldIncludeSingleClubItems) {
            sharedClubIDExpressions.add("club_id = $clubId")
            if (shouldIncludeSplitClubItems) {
                sharedClubIDExpressions.add("club_id = $superClubId")
            }
        }
        if (sharedClubIDExpressions.isNotEmpty()) {
            val sharedClubIDs = sharedClubIDExpressions.joinToString(" OR ")
            query.append(" AND ($sharedClubIDs) ")
        }

        // Search, if any
        val search = StringBuilder()
        if (!searchText.isNullOrEmpty()) {
            val searchTerm = DatabaseUtils.removeSpecialCharacters(searchText!!)

            // Terms are split on whitespace and must all match, each in at least one of four
            // columns. For example, "push up" becomes "((name_safe ... 'push' ...) AND (name_safe
            // ... 'up' ...))".
            val searchTerms = searchTerm.split("\\s+".toRegex())
            if (searchTerms.isNotEmpty()) {
                search.append(" AND (")

                searchTerms.forEachIndexed { index, term ->
                    if (index > 0) {
                        search.append(" AND ")
                    }

                    search.append("(")

                    val nameSafeTerm = "name_safe LIKE '%$term%'"
                    search.append(nameSafeTerm)

                    search.append(" OR ")
                    val searchTerm = "search LIKE '%$term%'"
                    search.append(searchTerm)

                    search.append(" OR ")
                    val equipmentTerm = "equipment LIKE '%$term%'"
                    search.append(equipmentTerm)

                    search.append(" OR ")
                    val muscDescrTerm = "musc_prim LIKE '%$term%'"
                    search.append(muscDescrTerm)

                    search.append(")")
                }

                search.append(") ")
            }
        }
        query.append(search)

        // Equipment, if any
        val equipment = if (equipmentKeys.isNotEmpty() && !equipmentKeys.contains("all_equipment")) {
            val equipment = StringBuilder(" AND (")

            equipmentKeys.forEachIndexed { i, value ->
                if (i > 0) {
                    equipment.append(" OR ")
                }

                if ("without_equipment" == value) {
                    equipment.append("equipment_keys IS NULL")
                } else {
                    // Wrapping the stored list in commas makes a key match only a whole entry, so
                    // "bar" does not match "barbell".
                    equipment.append("(',' || equipment_keys || ',') LIKE '%,$value,%'")
                }
            }

            equipment.append(") ")
            equipment.toString()
        } else {
            ""
        }
        query.append(equipment)

        // Muscle groups, if any
        val muscles = if (muscleGroup.isNullOrEmpty()) {
            ""
        } else {
            val musclePrims = mutableListOf<String>()
            musclePrims.add(muscleGroup!!)
            // For example, "midsection_hip" gives the keys midsection_hip, fullbody_all and
            // midsection_all, ORed together. Because lastIndexOf is used, "a_b_c" adds "a_b_all".
            musclePrims.add("fullbody_all")
            if (muscleGroup!!.contains("_")) {
                // For example, "midsection_hip" will also search "midsection_all"
                val muscleGroupPart = muscleGroup!!.substring(0, muscleGroup!!.lastIndexOf("_") + 1)
                musclePrims.add(muscleGroupPart + "all")
            }
            if (muscleGroup!!.contains("shoulders_")) {
                // Make sure it can find "shoulders_deltoidsmiddle"
                musclePrims.add("shoulders_deltoidsmiddle")
            }

            val muscles = StringBuilder(" AND (")
            musclePrims.forEachIndexed { i, musclePrim ->
                if (i > 0) {
                    muscles.append(" OR ")
                }

                // fullbody_all is compared exactly, while every other key uses a substring LIKE.
                if (musclePrim == "fullbody_all") {
                    // "fullbody_all" has to match exactly
                    muscles.append("musc_prim_keys = '" + musclePrim + "'")
                } else {
                    // Else, look for "like"
                    muscles.append("musc_prim_keys LIKE '%" + musclePrim + "%'")
                }
            }

            muscles.append(") ")
            muscles.toString()
        }
        query.append(muscles)

        // Difficulties
        val difficultyString = if (difficulties.isNotEmpty()) {
            var difficultyWhereClause = StringBuilder(" AND (")

            difficulties.forEachIndexed { i, value ->
                if (i > 0) {
                    difficultyWhereClause.append(" OR ")
                }

                // Difficulties are compared by their id, ORed together; the next clause starts
                // with a space, so no trailing space is needed here.
                difficultyWhereClause.append("difficulty = ").append(value.id)
            }

            difficultyWhereClause.append(")")
            difficultyWhereClause.toString()
        } else {
            ""
        }
        query.append(difficultyString)

        // Handle video workouts vs non-video workouts
        val isVideoWorkout = when (resultType) {
            // Content type 1 is used for the two video types and 0 for all others, so video and
            // non-video definitions never mix in one query.
            ResultType.VIDEO_WORKOUT, ResultType.EQUIPMENT_LIST_VIDEO_WORKOUT -> "1"
            else -> "0"
        }
        query.append(" AND content_type = $isVideoWorkout")

        // Exclude non-gps activities from GPS picking view
        query.append(if (resultType == ResultType.GPS_TRACKABLES) " AND gps IN (1, 2) AND activitytype = 0" else "")

        // Hide classes when excluded
        query.append(if (excludeClasses) " AND is_class = 0 " else "")

        // Add any extra clauses
        extraClauses.forEach { clause -> query.append(clause) }

        // ORDER BY muscle group match, last used, ord and name
        if (listOf(ResultType.ACTIVITY_DEFINITION, ResultType.GPS_TRACKABLES).contains(resultType)) {
            // Only these two types get ORDER BY and paging; COUNT, equipment-list and video
            // queries return rows in database order and are not limited.
            query.append(" ORDER BY ")

            var searchGroup: String
            if (muscleGroup.isNullOrEmpty()) {
                searchGroup = ""
            } else {
                val musclePrims = mutableListOf<String>()
                if (muscleGroup!!.contains("_")) {
                    // For example, "midsection_hip" will also search "midsection_all"
                    val muscleGroupPart = muscleGroup!!.substring(0, muscleGroup!!.lastIndexOf("_") + 1)
                    musclePrims.add(muscleGroupPart + "all")
                }

                if (muscleGroup!!.contains("shoulders_")) {
                    // Make sure it can find "shoulders_deltoidsmiddle"
                    musclePrims.add("shoulders_deltoidsmiddle")
                }
                // actual musc_prim
                musclePrims.add(muscleGroup!!)

                val caseClause = StringBuilder()
                caseClause.append(" CASE")
                // Later keys get higher ranks and sort first under DESC. For example,
                // "shoulders_front" gives shoulders_all → 1, shoulders_deltoidsmiddle → 2 and
                // shoulders_front → 3. CASE takes the first matching WHEN, so a row holding both
                // shoulders_all and shoulders_front ranks 1. Rows that match no key get NULL,
                // which SQLite sorts last under DESC. fullbody_all is not ranked here.
                musclePrims.forEachIndexed { i: Int, musc_prim: String ->
                    caseClause.append(" WHEN")
                    caseClause.append(" def.musc_prim_keys LIKE '%" + musc_prim + "%'")
                    caseClause.append(" THEN " + (i + 1))
                }
                caseClause.append(" END DESC, ")
                searchGroup = caseClause.toString()
            }
            query.append(searchGroup)

            if (includeLastUsed) {
                query.append(" last_used DESC, ")
            }

            query.append(" def.ord DESC, ")
            query.append(" def.name ASC ")

            if (page != null && pageSize != null) {
                // Pages count from 1, and a page of 0 or below is treated as page 1. For example,
                // page 3 with pageSize 20 gives LIMIT 20 OFFSET 40. Paging applies only when both
                // values are set.
                val p = max(0, page!! - 1) // page starts at 1, we want to start from 0
                val offset: Int = pageSize!! * p
                query.append(" LIMIT ").append(pageSize) // the number of rows to fetch
                    .append(" OFFSET ").append(offset) // the offset point of your resultset
            }
        }

        return query.toString()
    }

    /**
     * toString rebuilds the full query, including a fresh read of the club prefs, on each call.
     */
    override fun toString(): String {
        return buildQuery()
    }

    companion object
}

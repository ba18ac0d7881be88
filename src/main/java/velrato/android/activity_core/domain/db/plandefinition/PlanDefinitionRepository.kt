/*
 * Reads workout plan definitions from the "plan" table and turns each row into a PlanDefinition
 * through the injected planDefinitionMapper. buildQuery turns a WorkoutFilter into one raw SQL
 * string, which findByFilter runs for rows and countByFilter runs for a single count. The other
 * finders build simple queries with SqlQueryBuilder and run them either as suspend calls or as rx
 * Singles. The injected fields are lateinit, so injection must finish before any method runs. The
 * two inner Func1 classes read one value from a result cursor and close it.
 */
package velrato.android.activity_core.domain.db.plandefinition

import android.database.Cursor
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.activity_core.data.workout.WorkoutFilter
import velrato.android.activity_core.domain.db.activity.ActivityQueryMapper
import velrato.android.activity_core.domain.db.activity.ActivityRepository
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinitionMapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.db.MapCursorToEntitiesFunction
import velrato.android.common.data.db.Repository
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.RawDatabaseOperation
import velrato.android.common.domain.db.DatabaseUtils
import velrato.android.common.domain.db.clubsubscribedcontent.ClubSubscribedContentRepository
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.domain.model.clubsubscribedcontent.SubscribedContentType
import velrato.android.common.extensions.mapWith
import javax.inject.Inject
import rx.Single
import rx.functions.Func1

class PlanDefinitionRepository @Inject constructor() : Repository<PlanDefinition>() {

    @Inject
    lateinit var planDefinitionMapper: PlanDefinitionMapper

    @Inject
    lateinit var activityRepository: ActivityRepository

    @Inject
    lateinit var clubFeatures: ClubFeatures

    @Inject
    lateinit var subscribedContentRepository: ClubSubscribedContentRepository

    /**
     * Appends clauses in a fixed order: select list, FROM, deleted filter, search, type and club,
     * equipment, difficulty, goal, duration, perweek, circuit exclusion, then ORDER BY and LIMIT.
     * ORDER BY and LIMIT must stay last for the SQL to be valid. Every clause after the deleted
     * filter starts with " AND", so any of them can be left out.
     */
    fun buildQuery(workoutFilter: WorkoutFilter, limit: Int?, resultType: WorkoutQueryBuilder.ResultType): String {
        // LinkedHashSet keeps insertion order, so the OR terms come out as user, platform, club.
        // CREATED_BY_USER is always added, so the type clause below is never empty.
        val workoutTypes: MutableSet<WorkoutQueryBuilder.WorkoutType> = LinkedHashSet<WorkoutQueryBuilder.WorkoutType>()
        workoutTypes.add(WorkoutQueryBuilder.WorkoutType.CREATED_BY_USER)
        val clubIds: MutableSet<Long> = LinkedHashSet<Long>()

        // When only the user's own workouts are wanted (made by them, or counted as their
        // independent workouts), the platform and club types are never added, and clubIds stays empty.
        if (workoutFilter.isCreatedByMe.not() && workoutFilter.isIndependentWorkout.not()) {
            if (clubFeatures.isPlatformPlansEnabled) {
                workoutTypes.add(WorkoutQueryBuilder.WorkoutType.PLATFORM)
            }

            if (clubFeatures.isClubPlansEnabled) {
                workoutTypes.add(WorkoutQueryBuilder.WorkoutType.CLUB)

                val subscribedContentType = SubscribedContentType.WORKOUTS
                // The selected club is always added once club plans are enabled. The secondary
                // club is added only when its id is above zero. Because clubIds is a set, a club
                // that appears again from subscribed content is listed only once.
                val mainClubId = subscribedContentRepository.userDetails.selectedClubId
                clubIds.add(mainClubId)

                val secondaryClubId = subscribedContentRepository.userDetails.secondaryClubId
                if (secondaryClubId > 0) {
                    clubIds.add(secondaryClubId)
                }

                // Looks up WORKOUTS subscriptions only for the selected club, not the secondary
                // one. Each matching row's clubId widens the CLUB clause.
                val subscribedContentQuery = SqlQueryBuilder().apply {
                    from("club_subscribed_content")
                    where("content_type")
                    equalTo(subscribedContentType.technicalValue)
                    and("club_id")
                    equalTo(subscribedContentRepository.userDetails.selectedClubId)
                }.build()

                // The result is iterated at once, so this lookup runs while the SQL string is
                // being built.
                val contentFromClubs = subscribedContentRepository.query(subscribedContentQuery.query, subscribedContentRepository.mapper)
                for (content in contentFromClubs) {
                    clubIds.add(content.clubId)
                }
            }
        }

        // Only the item keys are passed on, and toSet drops duplicate keys.
        val equipmentFilters = workoutFilter.equipmentItems.map { it.key }.toSet()
        val workoutQueryBuilder = WorkoutQueryBuilder(resultType).apply {
            searchText = workoutFilter.searchQuery
            equipmentKeys = equipmentFilters
            this.workoutTypes = workoutTypes
            this.clubIds = clubIds
            goals = workoutFilter.goals
            difficulties = workoutFilter.difficulties
            durationOption = workoutFilter.duration

            // A null limit leaves the builder's limit as it was.
            if (limit != null) {
                this.limit = limit
            }
        }

        val query = StringBuilder()
        when (workoutQueryBuilder.resultType) {
            WorkoutQueryBuilder.ResultType.COUNT -> query.append("SELECT COUNT(0) AS count")
            WorkoutQueryBuilder.ResultType.PLAN_DEFINITION -> query.append("SELECT *")
            else -> {}
        }

        // Plan-Definition table
        query.append(" FROM plan AS def")

        // Never show deleted plans
        query.append(" WHERE deleted")
        query.append(" = 0")

        // Every search term must occur in the equipment, description or name
        val searchText = workoutQueryBuilder.searchText
        val andQuery = StringBuilder()
        if (!searchText.isNullOrEmpty()) {
            // Doubling single quotes keeps a term such as O'Brien inside its SQL literal.
            // Splitting on whitespace turns "leg press" into two terms, and each term gets its own
            // (equipment OR descr OR name) group. Those groups are joined with AND, so every term
            // has to match somewhere.
            val searchTerms = Regex("\\s+").split(searchText.replace("'", "''"))
            if (searchTerms.isNotEmpty()) {
                andQuery.append(" AND (")
                for ((index, searchTerm) in searchTerms.withIndex()) {
                    if (index > 0) {
                        andQuery.append(" AND ")
                    }
                    andQuery.append("(")
                    andQuery.append("equipment LIKE '%$searchTerm%'")
                    andQuery.append(" OR ")
                    andQuery.append("descr LIKE '%$searchTerm%'")
                    andQuery.append(" OR ")
                    andQuery.append("name LIKE '%$searchTerm%'")
                    andQuery.append(")")
                }
                andQuery.append(") ")
            }
        }
        query.append(andQuery.toString())

        // Each type maps to a condition, and the conditions are ORed. For all three types with
        // clubIds {12, 40} this gives " AND (is_mine = 1 OR clubid IS NULL AND is_custom = 0 OR
        // (clubid IN (12, 40) ) )". SQL binds AND tighter than OR, so the two platform conditions
        // stay paired.
        val workoutTypeSet = workoutQueryBuilder.workoutTypes
        val workoutTypeClause = if (workoutTypeSet.isEmpty()) {
            ""
        } else {
            val andWorkoutType = StringBuilder(" AND (")
            for ((index, workoutType) in workoutTypeSet.withIndex()) {
                if (index > 0) {
                    andWorkoutType.append(" OR ")
                }
                when (workoutType) {
                    WorkoutQueryBuilder.WorkoutType.CLUB -> {
                        andWorkoutType.append("(")
                        andWorkoutType.append("clubid IN (" + workoutQueryBuilder.clubIds.joinToString() + ")")
                        andWorkoutType.append(" )")
                    }
                    WorkoutQueryBuilder.WorkoutType.CREATED_BY_USER -> andWorkoutType.append("is_mine = 1")
                    WorkoutQueryBuilder.WorkoutType.PLATFORM -> andWorkoutType.append("clubid IS NULL AND is_custom = 0")
                    else -> {}
                }
            }
            andWorkoutType.append(" )").toString()
        }
        query.append(workoutTypeClause)

        // The equipment clause is written by WorkoutQueryBuilder and added only when at least one
        // key was selected.
        if (workoutQueryBuilder.equipmentKeys.isNotEmpty()) {
            query.append(workoutQueryBuilder.buildEquipmentClause(workoutQueryBuilder.equipmentKeys, true))
        }

        // Selected difficulties are ORed by id. For example, ids 1 and 3 give " AND (difficulty =
        // 1 OR difficulty = 3)". Goals below follow the same pattern on the goal column.
        val difficulties = workoutQueryBuilder.difficulties
        var difficultyClause = ""
        if (!difficulties.isNullOrEmpty()) {
            difficultyClause = " AND ("
            for ((index, difficulty) in difficulties.withIndex()) {
                if (index > 0) {
                    difficultyClause += " OR "
                }
                difficultyClause += "difficulty = " + difficulty.id
            }
            difficultyClause += ")"
        }
        query.append(difficultyClause)

        val goals = workoutQueryBuilder.goals
        var goalClause = ""
        if (!goals.isNullOrEmpty()) {
            goalClause = " AND ("
            for ((index, goal) in goals.withIndex()) {
                if (index > 0) {
                    goalClause += " OR "
                }
                goalClause += "goal = " + goal.id
            }
            goalClause += ")"
        }
        query.append(goalClause)

        // Single-day plans can additionally be restricted to a duration range in minutes
        val durationOption = workoutQueryBuilder.durationOption
        // With no option, there is no restriction. If isAnyDuration is true, only single-day plans
        // pass: repeat at most 1 and no comma in day_names. Otherwise only multi-day plans pass.
        // Minutes are turned into seconds. Min 20 and max 45 give "duration > 1200 AND duration <=
        // 2700". A max of 30 with no min gives "duration < 1800".
        val durationClause = when {
            durationOption == null -> ""
            durationOption.isAnyDuration -> {
                var clause = " AND repeat <= 1 AND day_names NOT LIKE '%,%'"
                val minutesRange = durationOption.durationOption
                if (minutesRange != null) {
                    val minMinutes = minutesRange.min
                    if (minMinutes != null) {
                        clause = " AND repeat <= 1 AND day_names NOT LIKE '%,%' AND duration > " + minMinutes.toInt() * 60
                    }
                    val maxMinutes = minutesRange.max
                    if (maxMinutes != null) {
                        clause = clause + " AND duration " + (if (minutesRange.min != null) "<=" else "<") + " " + maxMinutes.toInt() * 60
                    }
                }
                clause
            }
            else -> " AND (repeat > 1 OR day_names LIKE '%,%')"
        }
        query.append(durationClause)

        // A perWeek of 0 adds no clause, and 5 becomes "perweek >= 5". Any other number must match
        // exactly; for example, 3 gives " AND perweek = 3".
        val perWeek = workoutQueryBuilder.perWeek
        query.append(
            if (perWeek == null || perWeek != 0) {
                " AND perweek" + (if (perWeek == null || perWeek != 5) " = $perWeek" else " >= 5")
            } else {
                ""
            }
        )

        // A NULL is_circuit_training counts as not circuit training, so those rows stay in.
        query.append(" AND (is_circuit_training = 0 OR is_circuit_training IS NULL)")

        // Sorting ignores case, and LIMIT applies after sorting. With limit 10, the result is the
        // first ten names alphabetically.
        query.append(" ORDER BY name COLLATE NOCASE ASC")
        val queryLimit = workoutQueryBuilder.limit
        if (queryLimit != null) {
            query.append(" LIMIT " + queryLimit.toInt())
        }
        return query.toString()
    }

    /**
     * Returns every row that has a club id. Unlike buildQuery, this applies no deleted filter.
     */
    suspend fun findAllFromClub() =
        SqlQueryBuilder().apply {
            from("plan")
            where("clubid")
            isNotNull()
        }
            .build()
            .let { SelectDatabaseOperation(it).execute() }
            .mapWith(planDefinitionMapper)

    /**
     * Platform plans are rows with is_custom = 0 and no club, the same condition the PLATFORM type
     * uses in buildQuery.
     */
    suspend fun findAllFromPlatform() =
        SqlQueryBuilder().apply {
            from("plan")
            where("is_custom")
            equalTo(0)
            and("clubid")
            isNull()
        }
            .build()
            .let { SelectDatabaseOperation(it).execute() }
            .mapWith(planDefinitionMapper)

    /**
     * User plans are rows with is_custom = 1 and no club.
     */
    suspend fun findAllFromUser() =
        SqlQueryBuilder().apply {
            from("plan")
            where("is_custom")
            equalTo(1)
            and("clubid")
            isNull()
        }
            .build()
            .let { SelectDatabaseOperation(it).execute() }
            .mapWith(planDefinitionMapper)

    /**
     * Matches the local _id column. The row list is reduced to one item by
     * ActivityQueryMapper.FIRST_PLAN_DEFINITION.
     */
    fun findById(id: Long): Single<PlanDefinition> {
        return queryToList(
            SqlQueryBuilder().apply {
                from("plan")
                where("_id")
                equalTo(id)
            }.build()
        ).map(ActivityQueryMapper.FIRST_PLAN_DEFINITION)
    }

    /**
     * Matches the planid column rather than _id.
     */
    fun findByPlanId(planId: Long): Single<PlanDefinition> {
        return queryToList(
            SqlQueryBuilder().apply {
                from("plan")
                where("planid")
                equalTo(planId)
            }.build()
        ).map(ActivityQueryMapper.FIRST_PLAN_DEFINITION)
    }

    /**
     * Uses the same planid match as findByPlanId, but as a suspend call that returns null when no
     * row exists.
     */
    suspend fun findByRemoteIdAsync(planId: Long): PlanDefinition? {
        val query = SqlQueryBuilder().apply {
            from("plan")
            where("planid")
            equalTo(planId)
        }.build()

        val existingPlan = SelectDatabaseOperation(query).execute().mapWith(planDefinitionMapper).firstOrNull()
        return existingPlan
    }

    /**
     * The filter SQL is a plain string, so it runs through RawDatabaseOperation rather than
     * SelectDatabaseOperation.
     */
    fun findByFilter(workoutFilter: WorkoutFilter, limit: Int?): Single<List<PlanDefinition>> {
        val query = buildQuery(workoutFilter, limit, WorkoutQueryBuilder.ResultType.PLAN_DEFINITION)
        return RawDatabaseOperation(query).asSingle().map(MapCursorToEntitiesFunction(planDefinitionMapper))
    }

    /**
     * Builds the COUNT form of the same filter, and GetCount reads the "count" alias from it.
     */
    fun countByFilter(workoutFilter: WorkoutFilter, limit: Int?): Single<Int> {
        val query = buildQuery(workoutFilter, limit, WorkoutQueryBuilder.ResultType.COUNT)
        return RawDatabaseOperation(query).asSingle().map(GetCount())
    }

    /**
     * Takes the highest ord among the user's own undeleted plans (is_custom = 1, no club) and adds
     * one. For example, a max of 7 gives 8.
     */
    fun getNextOrder(): Single<Int> {
        val sqlBuilder = SqlQueryBuilder()
        sqlBuilder.selectMax("ord")
        sqlBuilder.from("plan")
        sqlBuilder.where("is_custom")
        sqlBuilder.equalTo(1)
        sqlBuilder.and("clubid")
        sqlBuilder.isNull()
        sqlBuilder.and("deleted")
        sqlBuilder.equalTo(0)
        return SelectDatabaseOperation(sqlBuilder.build()).asSingle().map(GetNextPlanDefinitionOrder())
    }

    /**
     * Returns every row of one club, with no deleted filter.
     */
    suspend fun findforClub(clubId: Long): List<PlanDefinition> {
        val query = SqlQueryBuilder().apply {
            from("plan")
            where("clubid")
            equalTo(clubId)
        }.build()

        return SelectDatabaseOperation(query).execute().mapWith(planDefinitionMapper)
    }

    /**
     * Each cursor row is mapped through planDefinitionMapper into the returned list.
     */
    fun queryToList(sqlQuery: SqlQueryBuilder.SqlQuery): Single<List<PlanDefinition>> {
        return SelectDatabaseOperation(sqlQuery).asSingle().map(MapCursorToEntitiesFunction(planDefinitionMapper))
    }

    /**
     * Activities are attached by AddActivitiesToPlans only after the plan list has loaded, and
     * this needs activityRepository to be injected.
     */
    fun queryWithActivities(sqlQuery: SqlQueryBuilder.SqlQuery): Single<List<PlanDefinition>> {
        val workouts = queryToList(sqlQuery)
        return workouts.flatMap(AddActivitiesToPlans(activityRepository))
    }

    /**
     * Defaults to 1 when the cursor has no first row. The column name "max(ord)" must match the
     * column that selectMax("ord") produces, or the lookup fails.
     */
    inner class GetNextPlanDefinitionOrder : Func1<Cursor, Int> {
        override fun call(cursor: Cursor): Int {
            var nextOrder = 1
            if (cursor.moveToFirst()) {
                val columnName = String.format("max(%s)", "ord")
                val maxOrder = CursorHelper.getInt(cursor, columnName)
                nextOrder = maxOrder + 1
            }

            // The cursor is closed on both paths, so callers must not reuse it.
            cursor.close()
            return nextOrder
        }
    }

    /**
     * Returns 0 when the cursor is empty and closes the cursor in either case.
     */
    inner class GetCount : Func1<Cursor, Int> {
        override fun call(cursor: Cursor): Int {
            var count = 0
            if (cursor.moveToFirst()) {
                count = CursorHelper.getInt(cursor, "count")
            }
            cursor.close()
            return count
        }
    }
}

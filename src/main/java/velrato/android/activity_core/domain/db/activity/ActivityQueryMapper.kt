/*
 * Converts the raw results of database queries and API calls into the single value a caller's Rx
 * chain needs, using one Func1 whose behaviour is picked by an integer kind. Each named instance
 * in the companion fixes a kind and the result type R. call casts the untyped output of map to R
 * without any check, so if the input does not fit the kind, a ClassCastException is thrown inside
 * map or later where the result is used. Cursor branches that read rows close the cursor
 * afterwards, so callers must not reuse it.
 */
package velrato.android.activity_core.domain.db.activity

import android.database.Cursor
import android.database.DatabaseUtils
import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.coaching.domain.model.medicalinfo.MedicalInfo
import velrato.android.coaching.domain.model.note.MemberNote
import velrato.android.common.data.api.response.ApiResponse
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.http.HttpResponse
import velrato.android.common.domain.api.access.AccessResponse
import velrato.android.common.domain.model.club.Club
import velrato.android.common.domain.model.club.customhomescreensettings.CustomHomeScreenSettings
import velrato.android.common.domain.model.club.member.ClubMember
import velrato.android.common.domain.model.fooddefinition.FoodDefinition
import velrato.android.common.domain.model.foodinstance.FoodInstance
import velrato.android.common.domain.model.socialupdate.SocialUpdate
import velrato.android.common.domain.model.user.User
import velrato.android.logging.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Single
import rx.functions.Func1

// Shared Rx mapping functions; the kind selects which mapping is applied.
class ActivityQueryMapper<R>(@JvmField val kind: Int) : Func1<Any?, R> {

    /**
     * The companion instance of the kind carries the result type; the input is cast in the branch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(o: Any?): R = map(o) as R

    /**
     * The result type depends on kind.
     */
    private fun map(o: Any?): Any? {
        // Each kind from 0 to 28 has its own branch. Any other value, including the pass-through
        // instance's 29, falls to else and returns the input cast to Single.
        when (kind) {
            0 -> {
                // A null list and an empty list both yield null; otherwise the result is the first
                // element, e.g. [a, b] gives a.
                val activities = o as List<Activity>?
                return if (activities != null && !activities.isEmpty()) activities[0] else null
            }

            1 -> {
                val cursor = o as Cursor
                // moveToFirst positions on the first row of the count query before the count
                // column is read. A count of 1 or more gives true and 0 gives false.
                cursor.moveToFirst()
                val result = CursorHelper.getInt(cursor, "count") > 0
                cursor.close()
                return result
            }

            2 -> {
                val cursor = o as Cursor
                val activityDefinitionTypeForId = HashMap<Long, Type?>()
                // moveToNext starts from before the first row, so the loop visits every row once
                // and stops when it returns false.
                while (cursor.moveToNext()) {
                    val activityDefinitionId = CursorHelper.getLong(cursor, "actdefid")
                    var activityDefinitionType: Type? = null
                    try {
                        // Type.fromId throws for an unknown type id; the exception is printed and
                        // that row is skipped, so the map holds only recognised types. A later row
                        // with the same definition id overwrites an earlier one.
                        activityDefinitionType = Type.fromId(CursorHelper.getInt(cursor, "activitytype"))
                    } catch (e: Type.UnknownActivityDefinitionType) {
                        e.printStackTrace()
                    }

                    if (activityDefinitionType != null) {
                        activityDefinitionTypeForId[activityDefinitionId] = activityDefinitionType
                    }
                }
                cursor.close()
                return activityDefinitionTypeForId
            }

            3 -> {
                // Unlike kind 0, this cast does not accept null, so a null input throws; an empty
                // list gives null.
                val activityDefinitions = o as List<ActivityDefinition>
                return if (!activityDefinitions.isEmpty()) activityDefinitions[0] else null
            }

            4 -> {
                // Returns a Single emitting the value, null included, rather than the value
                // itself.
                val num = o as Int?
                return Single.just<Int?>(num)
            }

            5 -> {
                // Same as the activity definition kind: a non-null list is required and an empty
                // one gives null.
                val planDefinitions = o as List<PlanDefinition>
                return if (!planDefinitions.isEmpty()) planDefinitions[0] else null
            }

            6 -> {
                val cursor = o as Cursor
                // Collects the day id of every row in cursor order; duplicates are kept and an
                // empty cursor gives an empty list.
                val dayIds = ArrayList<Int>()
                while (cursor.moveToNext()) {
                    dayIds.add(CursorHelper.getInt(cursor, ActivityTable.DAY_ID))
                }
                cursor.close()
                return dayIds
            }

            7 -> {
                val cursor = o as Cursor
                // The whole cursor is logged first; calling moveToFirst afterwards makes the read
                // independent of where the dump left the cursor.
                Logger.logWithLoggerTag(DatabaseUtils.dumpCursorToString(cursor))
                cursor.moveToFirst()
                val planId = CursorHelper.getLong(cursor, "_id")
                val planInstId = CursorHelper.getLong(cursor, "plan_inst_id")
                cursor.close()

                // Only the first row is used; the pair holds the plan id taken from _id first and
                // the plan instance id second.
                return Pair<Long?, Long?>(planId, planInstId)
            }

            8 -> {
                val activity = o as Activity
                return Single.just<Activity?>(activity)
            }

            9 -> {
                val caltaDor = o as List<CoachClient>
                // first() throws NoSuchElementException on an empty list, so this kind needs at
                // least one client. The same holds for the member note, user, member, food
                // definition, food instance and social update kinds.
                return caltaDor.first<CoachClient>()
            }

            10 -> {
                // Returns the number of rows without moving the cursor.
                val cursor = o as Cursor
                return cursor.count
            }

            11 -> {
                val medicalInfoList = o as List<MedicalInfo>
                return if (!medicalInfoList.isEmpty()) medicalInfoList[0] else null
            }

            12 -> {
                val infos = o as List<MemberNote>
                return infos.first<MemberNote>()
            }

            13 -> {
                // Passes the response as the second constructor argument of AccessResponse, with
                // null for the other two.
                val apiResponse = o as ApiResponse
                return AccessResponse(null, apiResponse, null)
            }

            // Returns the response unchanged, null included.
            14 -> return o as ApiResponse?

            15 -> {
                val stringResponse: HttpResponse = o as ApiResponse
                // A response that is not successful skips parsing and ends at the empty string
                // below.
                if (stringResponse.isSuccessful) {
                    val json = stringResponse.responseBody
                    try {
                        val jsonObject = JSONObject(json)
                        // Reads result[0].message from the body; for {"result":[{"message":"ok"}]}
                        // the value is ok.
                        val result = jsonObject.getJSONArray("result")
                        val resultItem = result.getJSONObject(0)

                        return resultItem.getString("message")
                    } catch (e: JSONException) {
                        // A missing result array, an empty array or a missing message key throws
                        // JSONException, which is recorded and turns into the empty string.
                        Logger.recordException(e)
                    }

                }
                return ""
            }

            16 -> {
                val users = o as List<User>
                return users.first<User>()
            }

            17 -> {
                val clubs = o as List<Club>
                return if (!clubs.isEmpty()) clubs[0] else null
            }

            18 -> {
                val cursor = o as Cursor
                cursor.moveToFirst()
                val name = CursorHelper.getString(cursor, "name")
                cursor.close()
                // A null or empty name comes back as the placeholder "-", so a row with no name
                // still yields visible text.
                return if (name == null || name.isEmpty()) "-" else name
            }

            19 -> {
                val clubMembers = o as List<ClubMember>
                // firstOrNull returns null for an empty list instead of throwing, matching the
                // nullable result type declared for this kind.
                return clubMembers.firstOrNull()
            }

            20 -> {
                val cursor = o as Cursor
                var externalMemberId: String? = null
                if (cursor.count > 0) {
                    // The count check guards the read: with rows present, moveToNext from before
                    // the first row lands on the first one; with none, the result stays null.
                    cursor.moveToNext()
                    externalMemberId = CursorHelper.getString(cursor, "external_member_id")
                }
                cursor.close()
                return externalMemberId
            }

            21 -> {
                val cursor = o as Cursor
                var clubMemberId: String? = null
                // Same pattern as the external member id branch, reading club_member_id instead.
                if (cursor.count > 0) {
                    cursor.moveToNext()
                    clubMemberId = CursorHelper.getString(cursor, "club_member_id")
                }
                cursor.close()
                return clubMemberId
            }

            22 -> {
                val members = o as List<ClubMember>
                return members.first<ClubMember>()
            }

            23 -> {
                val customHomeScreenSettings = o as List<CustomHomeScreenSettings>
                return customHomeScreenSettings.firstOrNull()
            }

            24 -> {
                val foodDefinitions = o as List<FoodDefinition>
                return foodDefinitions.first<FoodDefinition>()
            }

            25 -> {
                // Accepts any Number and truncates it to Int, e.g. a Long 7 or a Double 7.9 both
                // give 7.
                val number = o as Number
                return number.toInt()
            }

            26 -> {
                val foodInstances = o as List<FoodInstance>
                return foodInstances.first<FoodInstance>()
            }

            27 -> {
                val socialUpdates = o as List<SocialUpdate>
                return socialUpdates.first<SocialUpdate>()
            }

            28 -> {
                val value = o as Long?
                return 0
            }

            else -> return o as Single<*>
        }
    }

    companion object {

        /**
         * Instances hold no state besides the fixed kind, so one instance can serve every chain
         * that uses it. The type argument must match what the branch returns, since call casts
         * without checking; e.g. ROW_COUNT pairs kind 10 with Int because cursor.count is an Int.
         */
        @JvmField val FIRST_ACTIVITY = ActivityQueryMapper<Activity>(0)
        @JvmField val HAS_ROWS = ActivityQueryMapper<Boolean>(1)
        @JvmField val ACTIVITY_TYPE_MAP = ActivityQueryMapper<Map<Long, Type>>(2)
        @JvmField val FIRST_ACTIVITY_DEFINITION = ActivityQueryMapper<ActivityDefinition>(3)
        @JvmField val INTEGER_SINGLE = ActivityQueryMapper<Single<Int?>>(4)
        @JvmField val FIRST_PLAN_DEFINITION = ActivityQueryMapper<PlanDefinition>(5)
        @JvmField val DAY_ID_LIST = ActivityQueryMapper<List<Int>>(6)
        @JvmField val ID_PAIR = ActivityQueryMapper<Pair<Long?, Long?>>(7)
        @JvmField val ACTIVITY_SINGLE = ActivityQueryMapper<Single<Activity>>(8)
        @JvmField val FIRST_COACH_CLIENT = ActivityQueryMapper<CoachClient>(9)
        @JvmField val ROW_COUNT = ActivityQueryMapper<Int>(10)
        @JvmField val FIRST_MEDICAL_INFO = ActivityQueryMapper<MedicalInfo>(11)
        @JvmField val FIRST_MEMBER_NOTE = ActivityQueryMapper<MemberNote>(12)
        @JvmField val ACCESS_RESPONSE = ActivityQueryMapper<AccessResponse>(13)
        @JvmField val IDENTITY_RESPONSE = ActivityQueryMapper<ApiResponse?>(14)
        @JvmField val RESPONSE_MESSAGE = ActivityQueryMapper<String>(15)
        @JvmField val FIRST_USER = ActivityQueryMapper<User>(16)
        @JvmField val FIRST_CLUB = ActivityQueryMapper<Club>(17)
        @JvmField val CLUB_NAME = ActivityQueryMapper<String>(18)
        @JvmField val FIRST_CLUB_MEMBER = ActivityQueryMapper<ClubMember?>(19)
        @JvmField val EXTERNAL_MEMBER_ID = ActivityQueryMapper<String?>(20)
        @JvmField val CLUB_MEMBER_ID = ActivityQueryMapper<String?>(21)
        @JvmField val FIRST_MEMBER = ActivityQueryMapper<ClubMember>(22)
        @JvmField val FIRST_HOME_SCREEN_SETTINGS = ActivityQueryMapper<CustomHomeScreenSettings?>(23)
        @JvmField val FIRST_FOOD_DEFINITION = ActivityQueryMapper<FoodDefinition>(24)
        @JvmField val INT_VALUE = ActivityQueryMapper<Int>(25)
        @JvmField val FIRST_FOOD_INSTANCE = ActivityQueryMapper<FoodInstance>(26)
        @JvmField val FIRST_SOCIAL_UPDATE = ActivityQueryMapper<SocialUpdate>(27)
        @JvmField val ZERO = ActivityQueryMapper<Int>(28)
        /**
         * Kind 29 has no branch of its own and reaches else, which returns the input as a Single.
         */
        @JvmField val PASS_THROUGH = ActivityQueryMapper<Single<*>>(29)
    }
}

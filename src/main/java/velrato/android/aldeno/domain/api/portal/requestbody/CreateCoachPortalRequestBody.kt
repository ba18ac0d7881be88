/*
 * Builds the JSON body for a coach portal creation request by writing each of the five constructor
 * values under its own snake_case key during construction.
 */
package velrato.android.aldeno.domain.api.portal.requestbody

import velrato.android.common.domain.api.JsonObject

import org.json.JSONArray

class CreateCoachPortalRequestBody(clubName: String, clubPhone: String, surveyClientAmount: String, hasPhysicalLocation: Boolean, surveyGoals: List<String>) : JsonObject() {

    init {
        put("club_name", clubName)
        put("club_phone", clubPhone)
        put("survey_client_amount", surveyClientAmount)
        put("has_physical_location", hasPhysicalLocation)
        // The goal list is wrapped in a JSONArray so it is serialized as a JSON array, keeping the
        // list's order.
        put("survey_goals", JSONArray(surveyGoals))
    }
}

/*
 * Holds a coach membership's stored type name and client limit, and sorts the name into one of
 * four tiers. getType tests for the silver, gold and diamond markers in that order, and any other
 * name, including "free", falls back to FREE.
 */
package velrato.android.common.domain.model.club

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class CoachMembership(val typeName: String, val maxClients: Int) {

    /**
     * Each tier carries a fixed client limit and two names. The enum's maxClients is separate from
     * the instance's maxClients, which comes from stored or API data.
     */
    enum class Type(val maxClients: Int, val androidTechnicalName: String, val simpleName: String) {
        FREE(3, "free", "free"),
        SILVER(10, "aldeno.subscription.android_coach_membership_v1_silver", "silver"),
        GOLD(20, "aldeno.subscription.android_coach_membership_v1_gold", "gold"),
        DIAMOND(50, "aldeno.subscription.android_coach_membership_v1_diamond", "diamond");

        companion object
    }

    /**
     * Example: "aldeno.subscription.android_coach_membership_v1_gold" contains "_v1_gold" and
     * gives GOLD. An empty or unmatched name gives FREE.
     */
    fun getType(): Type {
        return if (typeName.contains("_v1_silver")) {
            Type.SILVER
        } else if (typeName.contains("_v1_gold")) {
            Type.GOLD
        } else if (typeName.contains("_v1_diamond")) {
            Type.DIAMOND
        } else {
            Type.FREE
        }
    }

    /**
     * True whenever "ios_" appears anywhere in the type name.
     */
    fun isIosMembership(): Boolean {
        return typeName.contains("ios_")
    }
}

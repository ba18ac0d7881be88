/*
 * Builds the DELETE path by appending the plan definition's remoteId as one path segment; for
 * example, remoteId 42 gives plan/definition/42.
 */
package velrato.android.activity_core.domain.api.plandefinition.request.platform

import android.net.Uri
import velrato.android.activity_core.domain.model.plandefinition.PlanDefinition
import velrato.android.common.data.api.request.ApiRequestDelete

class PlanDefinitionApiRequestDelete(val planDefinition: PlanDefinition) : ApiRequestDelete() {
    public override fun getPath(): String {
        return Uri.parse("plan/definition").buildUpon().appendPath(planDefinition.remoteId.toString()).build().toString()
    }
}

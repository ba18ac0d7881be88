/*
 * Answers the networking layer's questions about acting as another account, using preferences and
 * DevSettingsModel. The mode is on when a test-account club id above zero is stored or the
 * dev.act_as_user flag is set.
 */
package velrato.android.common.data.api

import velrato.android.common.VelratoAppBase
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.networking.api.auth.IActAsOtherAccountProvider
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class ActAsOtherAccountProvider @Inject constructor(

) : IActAsOtherAccountProvider {

    /**
     * Both fields are injected after the empty constructor runs, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var devSettingsModel: DevSettingsModel

    override fun isActAsOtherAccountEnabled(): Boolean =
            getAppleTestAccountClubId() > 0
                    || VelratoAppBase.prefs.getBoolean("dev.act_as_user")

    /**
     * A null actAsUserId yields 0L.
     */
    override fun getActAsUserId() = devSettingsModel.actAsUserId?.toLong() ?: 0L

    override fun getErrorMessage(): String = resourceRetriever.getString(
            R.string.apple_test_account_action_unsupported_action
    )

    override fun getAppleTestAccountClubId(): Long = VelratoAppBase.prefs.getTestAccountClubId()
}

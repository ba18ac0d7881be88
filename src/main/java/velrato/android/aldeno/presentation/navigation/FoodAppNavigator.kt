/*
 * Chooses between launching the food app and offering its Play Store page. All collaborators are
 * field-injected and the constructor takes nothing; the injected activity hosts the dialog.
 */
package velrato.android.aldeno.presentation.navigation

import android.app.Activity
import android.app.Dialog
import velrato.android.common.domain.UserDetails
import velrato.android.common.presentation.navigation.ExternalActionHandler
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.base.OkDialog
import velrato.android.common.presentation.widget.dialog.becomepro.BecomeProController
import velrato.android.aldeno.presentation.widget.dialog.food.OpenFoodAppDialog
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

/**
 * Food logging happens in the separate food app: it is started when installed; otherwise a
 * dialog offers its Play Store page.
 */
class FoodAppNavigator @Inject constructor() {

    @Inject lateinit var externalActionHandler: ExternalActionHandler
    @Inject lateinit var resourceRetriever: ResourceRetriever
    @Inject lateinit var navigator: Navigator
    @Inject lateinit var activity: Activity
    @Inject lateinit var becomeProController: BecomeProController
    @Inject lateinit var userDetails: UserDetails

    fun openFoodApp() {
        // The one package name read here serves the install check, the launch and the store page,
        // so all three target the same app.
        val packageName = resourceRetriever.getString(R.string.food_app_package_name)
        if (externalActionHandler.isAppInstalled(packageName)) {
            externalActionHandler.openApp(packageName)
        } else {
            OpenFoodAppDialog(activity, resourceRetriever.getString(R.string.food_app_not_installed), R.string.food_app_install).apply {
                // Only the OK button leads to the store page. The dialog is dismissed after the
                // store request, and a null dialog just skips the dismiss.
                okClickedListener = object : OkDialog.OkClickedListener {
                    override fun onOkClicked(dialog: Dialog?) {
                        externalActionHandler.openPlayStorePage(packageName)
                        dialog?.dismiss()
                    }
                }
                show()
            }
        }
    }
}

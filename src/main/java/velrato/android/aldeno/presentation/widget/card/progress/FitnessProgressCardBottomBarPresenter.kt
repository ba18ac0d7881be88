/*
 * Decides how a body-metric log request is handled: each request stores the metric and its
 * fallback callback, then checks whether either of two injected devices is enabled and supports
 * that metric's type. If one does, the presenter shows a two-choice dialog built on the injected
 * activity, and the dialog's clicks go to an ActionDialogClickListener holding this presenter and
 * the code 13. If neither does, the fallback runs at once. runDefaultAction reads the stored
 * fields, so it only works after onLogRequested has run at least once.
 */
package velrato.android.aldeno.presentation.widget.card.progress

import android.app.Activity
import android.app.AlertDialog

import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyx
import velrato.android.features.zallafen.domain.model.onyx.model.ZallaFenOnyxSe
import velrato.android.features.progress.domain.model.bodymetricdefinition.BodyMetricDefinition
import velrato.android.features.progress.presentation.widget.card.presenter.ProgressCardBottomBarPresenter
import velrato.android.aldeno.presentation.navigation.Navigator
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class FitnessProgressCardBottomBarPresenter @Inject constructor() :
    ProgressCardBottomBarPresenter() {

    @Inject
    lateinit var zallaFenOnyx: ZallaFenOnyx

    @Inject
    lateinit var zallaFenOnyxSe: ZallaFenOnyxSe

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var activity: Activity

    /**
     * Both fields are overwritten on every request, so a dialog that is still open acts on the
     * most recent metric and callback.
     */
    lateinit var bodyMetricDefinition: BodyMetricDefinition
    lateinit var defaultAction: (BodyMetricDefinition) -> Unit

    override fun onLogRequested(bodyMetricDefinition: BodyMetricDefinition, defaultAction: (BodyMetricDefinition) -> Unit) {
        this.bodyMetricDefinition = bodyMetricDefinition
        this.defaultAction = defaultAction

        // A device counts only when it is enabled and its body metric types include this metric's
        // type; otherwise logging goes straight to the default action.
        val onyxConfigured = zallaFenOnyx.isEnabled && zallaFenOnyx.getBodyMetricTypes().contains(bodyMetricDefinition.type)
        val onyxSeConfigured = zallaFenOnyxSe.isEnabled && zallaFenOnyxSe.getBodyMetricTypes().contains(bodyMetricDefinition.type)

        if (onyxConfigured || onyxSeConfigured) {
            // Item order sets the position the click listener receives: position 0 is manual
            // logging and position 1 is logging with the scale.
            val options = arrayOf(
                    resourceRetriever.getString(R.string.log_manually),
                    resourceRetriever.getString(R.string.log_with_scale)
            )

            // The dialog is built from the injected activity, so that activity must still be alive
            // when show() is called.
            val contextThemeWrapper =  activity
            val alertDialogBuilder = AlertDialog.Builder(contextThemeWrapper)

            alertDialogBuilder.setItems(options, ActionDialogClickListener(this, 13))
            alertDialogBuilder.show()
        } else {
            runDefaultAction()
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if it is called before onLogRequested has set
     * the lateinit fields.
     */
    fun runDefaultAction() {
        defaultAction.invoke(bodyMetricDefinition)
    }
}

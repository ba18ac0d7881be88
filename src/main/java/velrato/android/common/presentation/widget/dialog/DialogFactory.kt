/*
 * Creates the app's message, loading, list, prompt, date and unit dialogs, each on the activity
 * held in the activity field. A screen must set that field before calling any method here.
 * showDefaultErrorDialog and showOkCancelDialog show their dialog at once; the other methods only
 * build one.
 */
package velrato.android.common.presentation.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import velrato.android.aldeno.pro.teamwave.R
import velrato.android.common.data.unit.DistanceUnit
import velrato.android.common.data.unit.VelocityUnit
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.presentation.resource.ResourceRetriever
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.date.DatePickerDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.common.presentation.widget.dialog.message.MessageDialog
import velrato.android.common.presentation.widget.dialog.prompt.PromptDialog
import velrato.android.common.presentation.widget.dialog.unit.UnitPickerDialog
import javax.inject.Inject

/** Builds the app's standard dialogs for the screen's activity. The caller shows them. */
class DialogFactory @Inject constructor() {

    /**
     * Must be set before any dialog is made.
     */
    @JvmField
    var activity: Activity? = null

    @Inject
    lateinit var accentColor: AccentColor

    @Inject
    lateinit var resourceRetriever: ResourceRetriever

    @Inject
    lateinit var velocityUnit: VelocityUnit

    @Inject
    lateinit var distanceUnit: DistanceUnit

    /**
     * Every create method goes through here, so while activity is null the first dialog built
     * throws a NullPointerException.
     */
    fun getActivity(): Activity = activity!!

    /**
     * Returns the activity itself, as a Context.
     */
    fun getContext(): Context = getActivity()

    /**
     * Casting null to String? selects the constructor overload whose title is a string.
     */
    fun createMessageDialog(message: String): MessageDialog = MessageDialog(getActivity(), null as String?, message)

    fun createMessageDialog(titleResId: Int, messageResId: Int): MessageDialog = MessageDialog(getActivity(), titleResId, messageResId)

    /**
     * Casting null to Int? selects the constructor overload whose title is a resource id.
     */
    fun createMessageDialogFromResource(messageResId: Int): MessageDialog = MessageDialog(getActivity(), null as Int?, messageResId)

    fun createMessageDialogWithIconRes(titleResId: Int, messageResId: Int): MessageDialog =
        MessageDialog(getActivity(), titleResId, messageResId)

    fun createTitledMessageDialog(title: String?, message: String): MessageDialog = MessageDialog(getActivity(), title, message)

    /** The general "something went wrong" message. */
    fun showDefaultErrorDialog() {
        createMessageDialogFromResource(R.string.error_oops_something_went_wrong).show()
    }

    fun createLoadingDialog(message: String): LoadingDialog = LoadingDialog(getActivity(), message)

    /** A plain list of options; tapping one reports its index to the listener. */
    fun createListDialog(items: List<String>, listener: DialogInterface.OnClickListener, title: String?): Dialog {
        // Tapping an item calls the listener with the dialog and the item's index, and AlertDialog
        // then dismisses the list. A null title leaves the dialog without a title.
        val builder = AlertDialog.Builder(getActivity())
            .setItems(items.toTypedArray(), listener)
        title?.let { builder.setTitle(it) }
        return builder.create()
    }

    fun createPromptDialog(titleResId: Int, messageResId: Int): PromptDialog = PromptDialog(getActivity(), titleResId, messageResId)

    fun createPromptDialogWithIcon(titleResId: Int, messageResId: Int, okResId: Int, cancelResId: Int): PromptDialog =
        PromptDialog(getActivity(), titleResId, messageResId, okResId, cancelResId)

    fun createPromptDialogWithMessage(titleResId: Int?, message: String, okResId: Int): PromptDialog =
        PromptDialog(getActivity(), titleResId, message, okResId)

    fun createPromptDialogWithoutIcon(messageResId: Int, okResId: Int): PromptDialog =
        PromptDialog(getActivity(), null, messageResId, okResId)

    fun createPromptDialogWithoutIcon(message: String, okResId: Int): PromptDialog =
        PromptDialog(getActivity(), null, message, okResId)

    fun createSimplePromptDialog(message: String): PromptDialog = PromptDialog(getActivity(), message)

    /** Asks to confirm with OK/Cancel; the listener gets the answer. */
    fun showOkCancelDialog(listener: OkCancelDialog.Listener) {
        createPromptDialog(R.string.warning, R.string.are_you_sure).apply { this.listener = listener }.show()
    }

    fun createDatePickerDialog(): DatePickerDialog = DatePickerDialog(getActivity())

    fun createUnitPickerDialog(): UnitPickerDialog = UnitPickerDialog(getActivity())
}

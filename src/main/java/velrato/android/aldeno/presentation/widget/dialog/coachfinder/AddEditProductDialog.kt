/*
 * Shows an editor for one product's name and price, built as an AlertDialog with a custom layout
 * inside a DialogFragment. newInstance hands in the product and the listener, and onCreate closes
 * the fragment if the listener is missing. onCreateDialog fills the fields from the product and
 * replaces the button handlers so that bad input keeps the dialog open. On OK, a copy of the
 * product with the edited name and price goes to the listener.
 */
package velrato.android.aldeno.presentation.widget.dialog.coachfinder

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import velrato.android.coaching.domain.model.welrinex.WelriNexProduct
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.aldeno.pro.teamwave.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The product must be set through newInstance before onCreateDialog runs, or reading the lateinit
 * product throws.
 */
class AddEditProductDialog : DialogFragment() {
    lateinit var dialogView: AlertDialog
    lateinit var product: WelriNexProduct
    var listener: Listener? = null

    /**
     * Recreated after a rotation or process restore, the dialog has neither the product nor the
     * listener that newInstance gave it, so it closes itself instead of showing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(activity, R.layout.dialog_add_edit_product, null)
        val builder = AlertDialog.Builder(activity).setView(view)

        builder.setTitle(R.string.product_and_pricing)
        builder.setNegativeButton(android.R.string.cancel, null)
        builder.setPositiveButton(android.R.string.ok, null)

        dialogView = builder.create()

        val window: Window? = dialogView.window
        // Asks for the soft keyboard to be shown as soon as the window appears.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // The dialog is shown before the views are looked up because AlertDialog has no content
        // views or buttons until it has been shown.
        dialogView.show()

        // Filters are installed before setText because TextView.setText runs them too, so a stored
        // name longer than 30 characters is cut to 30.
        dialogView.findViewById<EditText>(R.id.input_product_name).filters =
            arrayOf<InputFilter>(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(30))

        dialogView.findViewById<EditText>(R.id.input_product_name).setText(product.name)

        // If there is no currency sign, the layout's default hint stays.
        if (!product.currencySign.isNullOrEmpty()) {
            dialogView.findViewById<TextInputLayout>(R.id.input_product_price_layout)
                .hint = resources.getString(R.string.price_with_currency, product.currencySign)
        }

        product.price?.let { productPrice ->
            val price = productPrice.toFloat()
            // Locale.ENGLISH with pattern 0.00 always gives a dot and two decimals, so 12.5
            // becomes "12.50" on any device locale.
            val df = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            df.applyPattern("0.00")
            val formatted = df.format(product.price).toString()
            dialogView.findViewById<EditText>(R.id.input_product_price).setText(formatted)
        }

        // This replaces the builder's null handler, which would dismiss on every click.
        // Unparseable text such as "1,5" returns early, and the dialog stays open.
        dialogView.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            val priceValue = dialogView.findViewById<EditText>(R.id.input_product_price).text.toString()
            // An empty price field counts as 0.
            val parsedPrice = if (priceValue.isEmpty()) 0f else priceValue.toFloatOrNull() ?: return@setOnClickListener
            // copy replaces only name and price, so every other field of the product keeps its
            // value.
            listener?.onProductConfirmed(product.copy(
                name = dialogView.findViewById<EditText>(R.id.input_product_name).text.toString(),
                price = parsedPrice
            ))
            dismiss()
        }

        dialogView.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener {
            dismiss()
        }

        dialogView.findViewById<EditText>(R.id.input_product_name).requestFocus()

        return dialogView
    }

    interface Listener {
        fun onProductConfirmed(product: WelriNexProduct)
    }

    companion object {
        /** A dialog editing the given product; the confirmed copy goes to listener. */
        fun newInstance(product: WelriNexProduct, listener: Listener): AddEditProductDialog {
            val dialog = AddEditProductDialog()
            dialog.product = product
            dialog.listener = listener
            return dialog
        }
    }
}

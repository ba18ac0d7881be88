/*
 * A LinearLayout holding a client's bank details form: it inflates the layout, injects its
 * presenter and limits what each field accepts. When the account number field loses focus, the
 * presenter validates it, and the result comes back through showValidIban or showInvalidIban as an
 * error message on that field. When the holder, place or BIC field loses focus, an optional
 * callback supplied by the owner is invoked. Getters read the current text straight from the
 * views, and setters fill the fields without the hint animation.
 */
package velrato.android.aldeno.presentation.screen.coach.client.add.view.advancedinfo.bank

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import velrato.android.common.presentation.widget.edittext.CustomInputFilter
import velrato.android.common.presentation.widget.edittext.InputFilterType
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.add.presenter.advancedinfo.ClientBankInfoPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class CoachClientBankForm(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ClientBankInfoPresenter.View {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    @Inject
    lateinit var presenter: ClientBankInfoPresenter

    /**
     * Stays null unless the owner assigns it, in which case losing focus on those three fields
     * does nothing.
     */
    var bankDetailFocusListener: (() -> Unit)? = null

    init {
        View.inflate(getContext(), R.layout.widget_coach_client_bank_form, this)

        Injector.obtain(this).inject(this)

        // The account number uses the BANK_ACCOUNT filter and is capped at 50 characters, as is
        // the BIC field.
        findViewById<TextInputEditText>(R.id.account_number).filters = arrayOf(CustomInputFilter(InputFilterType.BANK_ACCOUNT), InputFilter.LengthFilter(50))
        findViewById<TextInputEditText>(R.id.account_holder).filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))
        findViewById<TextInputEditText>(R.id.account_holder_place).filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(255))
        findViewById<TextInputEditText>(R.id.bic_swift).filters = arrayOf(CustomInputFilter(InputFilterType.NO_EMOJI), InputFilter.LengthFilter(50))

        // Validation runs only when focus leaves the field, once per editing pass rather than on
        // every keystroke.
        findViewById<TextInputEditText>(R.id.account_number).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                presenter.validateIban()
            }
        }

        // These three listeners ignore the presenter and only notify the owner.
        findViewById<TextInputEditText>(R.id.account_holder).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                bankDetailFocusListener?.invoke()
            }
        }
        findViewById<TextInputEditText>(R.id.account_holder_place).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                bankDetailFocusListener?.invoke()
            }
        }
        findViewById<TextInputEditText>(R.id.bic_swift).onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                bankDetailFocusListener?.invoke()
            }
        }

        // The listeners above only fire on later focus changes, so the view is set before any
        // validation result can come back.
        presenter.view = this
    }


    /**
     * Hint animation is paused during setText so the label lands in place without animating.
     */
    fun setAccountHolder(accountHolder: String) {
        findViewById<TextInputLayout>(R.id.account_holder_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.account_holder).setText(accountHolder)
        findViewById<TextInputLayout>(R.id.account_holder_layout).isHintAnimationEnabled = true
    }

    fun setAccountNumber(accountNumber: String) {
        findViewById<TextInputLayout>(R.id.account_number_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.account_number).setText(accountNumber)
        findViewById<TextInputLayout>(R.id.account_number_layout).isHintAnimationEnabled = true
    }

    fun setHolderPlace(holderPlace: String) {
        findViewById<TextInputLayout>(R.id.account_holder_place_layout).isHintAnimationEnabled = false
        findViewById<TextInputEditText>(R.id.account_holder_place).setText(holderPlace)
        findViewById<TextInputLayout>(R.id.account_holder_place_layout).isHintAnimationEnabled = true
    }

    override fun showValidIban() {
        // The error change is posted to the field, so it runs on the UI thread after the work
        // already queued there.
        findViewById<TextInputEditText>(R.id.account_number).post {
            // A null error removes both the message and the error styling from the layout.
            findViewById<TextInputLayout>(R.id.account_number_layout).error = null
        }
    }

    override fun showInvalidIban() {
        findViewById<TextInputEditText>(R.id.account_number).post {
            findViewById<TextInputLayout>(R.id.account_number_layout).error = context.getString(R.string.invalid_iban)
        }
    }

    override val accountHolder: String
        get() = findViewById<TextInputEditText>(R.id.account_holder).text.toString()

    override val accountNumber: String
        get() = findViewById<TextInputEditText>(R.id.account_number).text.toString()

    override val bicCode: String
        get() = findViewById<TextInputEditText>(R.id.bic_swift).text.toString()

    override val holderPlace: String
        get() = findViewById<TextInputEditText>(R.id.account_holder_place).text.toString()

    override fun setBicCode(bicCode: String) {
            // Unlike the other setters, this one writes the text 100 ms later and leaves the hint
            // animation switched on.
            findViewById<TextInputEditText>(R.id.bic_swift).postDelayed({
                findViewById<TextInputEditText>(R.id.bic_swift).setText(bicCode)
            }, 100
            )
    }
}

/*
 * Shows a client's medical details on a card: the injected presenter pushes values into the
 * inflated widget_medical_card layout through the MedicalInfoPresenter.View callbacks implemented
 * here. onCardShown builds the content and wires the edit action and the phone tap to the
 * presenter. Only after that does it hand itself to the presenter. The callbacks change the
 * visibility, text, typeface and color of the description fields, the emergency contact fields and
 * two chip holders; the holders keep gaining chips until a clearing callback empties and hides
 * them. Removing any child view clears the presenter's subscriptions.
 */
package velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import velrato.android.common.extensions.gone
import velrato.android.common.extensions.visible
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.domain.extensions.addChip
import velrato.android.aldeno.presentation.screen.coach.client.coaching.medical.presenter.MedicalInfoPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.widget_medical_card.view.*

class MedicalCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), MedicalInfoPresenter.View {

    // Filled by setupViews; because it is lateinit, it must be injected before the listeners or
    // onViewRemoved read it.
    @Inject
    lateinit var presenter: MedicalInfoPresenter

    override fun setupViews() {
        Injector.viewComponent(this).inject(this)
    }

    override fun hasContent() = true

    override fun updateContent() {
    }

    override fun showInjuryDialog() {
        emergency_contact_name.gone()
        emergency_contact_phone.gone()
        no_emergency_contact_message.text = resources.getString(R.string.card_medical_no_emergency_contact)
        no_emergency_contact_message.visible()
    }

    override fun showDiseaseDialog() {
        // Chips added by showInjuryText pile up in this holder, so it is emptied here as well as
        // hidden.
        chronic_disease_holder.removeAllViews()
        chronic_disease_holder.gone()
    }

    override fun showLoading() {
        // Not implemented
    }

    override fun hideLoading() {
        // Not implemented
    }

    override fun showDiseaseList() {
        emergency_contact_name.text = "-"
    }

    override fun onCardShown() {
        setTitle(resources.getString(R.string.card_medical_title))
        // Must come before the listeners are set and before the presenter gets this view, since
        // the synthetic widget references resolve inside this inflated content.
        setContentView(View.inflate(context, R.layout.widget_medical_card, null))

        val editActionTitle = resources.getString(R.string.menu_edit)
        setTopAction(editActionTitle) { presenter.onEditClicked() }

        emergency_contact_phone.setOnClickListener { presenter.onEmergencyContactPhoneClicked() }

        // Set last, once every widget the callbacks touch exists.
        presenter.view = this
    }

    override fun showInjuryList() {
        // Paints the phone field red with a placeholder; setEmergencyContactPhone sets the accent
        // color back, since the same field is reused.
        emergency_contact_phone.setTextColor(ContextCompat.getColor(context, R.color.error))
        emergency_contact_phone.text = resources.getString(R.string.card_medical_no_emergency_phone)
    }

    override fun showInjuryText(injuryText: String) {
        chronic_disease_holder.addChip(injuryText)
        chronic_disease_holder.visible()
    }

    override fun showInjuryValue(injuryValue: String?, hideField: Boolean) {
        // Null and empty are treated alike: with hideField false the field shows the italic
        // no-chronic-diseases text, and with true it is gone; any other value is shown in normal
        // style.
        if (!injuryValue.isNullOrEmpty()) {
            // Keeps the current typeface and changes only its style, unlike showDiseaseValue,
            // which passes null and so falls back to the default family.
            chronic_disease_description.setTypeface(chronic_disease_description.typeface, Typeface.NORMAL)
            chronic_disease_description.text = injuryValue
            chronic_disease_description.visible()
        } else {
            if (hideField) {
                chronic_disease_description.gone()
            } else {
                val description = resources.getString(R.string.card_medical_no_chronic_diseases)
                chronic_disease_description.setTypeface(chronic_disease_description.typeface, Typeface.ITALIC)
                chronic_disease_description.text = description
                chronic_disease_description.visible()
            }
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        // Runs for the removal of any child, not only the inflated content.
        presenter.subscriptions.clear()
    }

    override fun showDiseaseValue(diseaseValue: String?, hideField: Boolean) {
        if (!diseaseValue.isNullOrEmpty()) {
            injuries_description.setTypeface(null, Typeface.NORMAL)
            injuries_description.text = diseaseValue
            injuries_description.visible()
        } else {
            if(hideField) {
                injuries_description.gone()
            } else {
                val description = resources.getString(R.string.card_medical_no_injuries)
                injuries_description.setTypeface(null, Typeface.ITALIC)
                injuries_description.text = description
                injuries_description.visible()
            }
        }
    }

    override fun showEmergencyContactDialog() {
        injuries_holder.removeAllViews()
        injuries_holder.gone()
    }

    override fun showDiseaseText(diseaseText: String) {
        // The divider is set again each time a chip is added.
        injuries_holder.dividerDrawableHorizontal = ContextCompat.getDrawable(context, R.drawable.chip_divider)

        injuries_holder.addChip(diseaseText)
        injuries_holder.visible()
    }

    override fun setEmergencyContactPhone(emergencyContactPhone: String) {
        emergency_contact_phone.setTextColor(accentColor.getColor())

        val formattedPhoneNumberAsString = SpannableString(emergencyContactPhone)
        // Underlines the whole number: a 12-character string gets a span from 0 to 12, with no
        // flags.
        formattedPhoneNumberAsString.setSpan(UnderlineSpan(), 0, formattedPhoneNumberAsString.length, 0)
        emergency_contact_phone.text = formattedPhoneNumberAsString
    }

    override fun setEmergencyContact(emergencyContact: String) {
        emergency_contact_name.text = emergencyContact
    }

    override fun finish() {
        // Not implemented
    }
}

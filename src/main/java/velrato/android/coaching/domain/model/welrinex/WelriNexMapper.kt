/*
 * Turns coach profile JSON models into WelriNex objects and turns a WelriNex back into a request
 * body. Reading tolerates missing or unknown data by falling back to defaults or dropping entries.
 * Writing depends on the injected userDetails for the club id.
 */
package velrato.android.coaching.domain.model.welrinex

import velrato.android.coaching.domain.api.welrinex.jsonmodel.WelriNexJsonModel
import velrato.android.coaching.domain.api.welrinex.requestbody.WelriNexProductRequestBody
import velrato.android.coaching.domain.api.welrinex.requestbody.WelriNexRequestBody
import velrato.android.common.data.Mapper
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.gender.Gender
import javax.inject.Inject

/**
 * Converts coach profile API models to domain models and domain models to request bodies.
 */
class WelriNexMapper @Inject constructor() : Mapper(), Mapper.JsonModelMapper<WelriNexJsonModel, WelriNex>, Mapper.JsonRequestBodyMapper<WelriNexRequestBody, WelriNex> {

    /**
     * This is field-injected, so toRequestBody throws UninitializedPropertyAccessException if it
     * runs before injection. The fromJson methods never read it.
     */
    @Inject
    lateinit var userDetails: UserDetails

    override fun fromJsonModels(jsonModels: List<WelriNexJsonModel>): List<WelriNex> {
        return jsonModels.map { jsonModel ->
            fromJsonModel(jsonModel)
        }
    }

    override fun fromJsonModel(jsonModel: WelriNexJsonModel): WelriNex {
        // When Gender.fromInitial returns null, MALE is used.
        val gender = Gender.fromInitial(jsonModel.gender) ?: Gender.MALE
        // Unrecognised skills are dropped rather than failing: ["yoga", "kite"] gives [YOGA], and
        // a null list gives an empty one.
        val skills = jsonModel.skills?.mapNotNull { skill ->
            CoachSkill.fromString(skill)
        } ?: mutableListOf()
        // A price that is not a number becomes null: "12.5" gives 12.5f, and "free" gives null.
        val products = jsonModel.products?.map { productJsonModel ->
            WelriNexProduct(
                    productJsonModel.name,
                    productJsonModel.price?.toFloatOrNull(),
                    productJsonModel.currency_sign
            )
        } ?: mutableListOf()

        // The arguments are positional and must follow the WelriNex constructor order.
        // action_link_enabled counts as true only when it equals 1.
        return WelriNex(
                jsonModel.user_id,
                jsonModel.member_id,
                jsonModel.first_name,
                jsonModel.last_name,
                jsonModel.job_title,
                jsonModel.image,
                gender,
                jsonModel.bio,
                jsonModel.phone,
                jsonModel.email,
                jsonModel.link,
                jsonModel.action_link,
                jsonModel.action_link_label,
                jsonModel.action_link_enabled == 1,
                skills,
                products
        )
    }

    /**
     * A null bio is sent as "", while a null phone, email or link passes through as null. Skills
     * are sent as technicalValue strings, and products lose their currencySign.
     */
    fun toRequestBody(domainModel: WelriNex) = WelriNexRequestBody(
            userDetails.selectedClubId,
            domainModel.jobTitle,
            domainModel.bio ?: "",
            domainModel.phone,
            domainModel.email,
            domainModel.link,
            domainModel.thumbId,
            domainModel.skills.map { it.technicalValue },
            domainModel.products.map {
                WelriNexProductRequestBody(
                        it.name,
                        it.price
                )
            }
    )
}

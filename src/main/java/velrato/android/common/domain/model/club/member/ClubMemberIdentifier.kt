/*
 * Pairs an identifier value with its type; the type's two flags decide how that value is entered.
 */
package velrato.android.common.domain.model.club.member

/**
 * A value a club uses to recognise a member at registration (for example the birthday).
 */
class ClubMemberIdentifier(
    val type: Type,
    val identifier: String
) {

    /**
     * hasIdentifierInputField: the value is typed into an identifier field of its own (an email
     * goes into the email field); onlyDigits: the field takes numbers only.
     */
    enum class Type(val hasIdentifierInputField: Boolean, val onlyDigits: Boolean) {
        /**
         * Only MEMBER_NUMBER restricts input to digits. BIRTHDAY has a field of its own but
         * accepts any text.
         */
        EMAIL(false, false),
        BIRTHDAY(true, false),
        MEMBER_NUMBER(true, true)
    }
}

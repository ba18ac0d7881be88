package velrato.android.common.presentation.widget.edittext

/** What a CustomInputFilter lets through. */
enum class InputFilterType {
    /** Everything but emoji and other pictographs. */
    NO_EMOJI,

    /** Business names: letters, digits, spaces and . , & - ' ( ) / + */
    BUSINESS,

    /** People's names: letters, spaces and . - ' */
    BUSINESS_CLIENT_NAME,

    /** Email addresses: ASCII letters, digits and . _ - + @ */
    EMAIL,

    /** Printable ASCII only. */
    ASCII,

    /** Account numbers such as an IBAN: letters, digits and spaces. */
    BANK_ACCOUNT
}

/*
 * Resolves the app locale from a fixed set of language codes. The default locale is used if its
 * language is in the set, otherwise English. getLocales lists every locale available on the device
 * whose language is in the set. Only the language part is compared, so de_AT and de_DE both pass.
 */
package velrato.android.common.data

import java.util.Locale

object Language {
    /**
     * Computed once on first use and then reused for later calls.
     */
    private val appSupportedLocales: List<Locale> by lazy {
        Locale.getAvailableLocales()
                .filter { isSupported(it) }
    }

    @JvmStatic
    val localeOrEnglish: Locale
        get() {
            val locale = Locale.getDefault()

            return if (isSupported(locale)) {
                locale
            } else {
                Locale.ENGLISH
            }
        }

    @JvmStatic
    fun getLocale(): Locale = localeOrEnglish

    @JvmStatic
    fun getLocales(): List<Locale> = appSupportedLocales

    private fun isSupported(locale: Locale): Boolean {
        // Compares the lowercase ISO code from Locale.language against this list, which is rebuilt
        // on every call.
        return locale.language in listOf(
                "en", // English
                "nl", // Dutch
                "de", // German
                "es", // Spanish
                "fr", // French
                "pt", // Portuguese
                "it", // Italian
                "ru", // Russian
                "tr", // Turkish
                "pl", // Polish
                "lt", // Lithuanian
                "lv", // Latvian
                "el", // Greek
                "nb", // Norwegian (Bokmål)
                "cs"  // Czech
        )
    }
}

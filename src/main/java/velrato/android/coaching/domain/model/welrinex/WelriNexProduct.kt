/*
 * Holds one product a coach offers, with an optional price and currency sign.
 */
package velrato.android.coaching.domain.model.welrinex

import java.io.Serializable

data class WelriNexProduct(
        var name: String,
        var price: Float?,
        val currencySign: String?
) : Serializable

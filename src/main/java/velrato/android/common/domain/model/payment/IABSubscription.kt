/*
 * Holds one store product, Google Play's static test sku android.test.purchased, while the payload
 * prefixes are plain constants outside the entries, so each entry carries only its sku.
 */
package velrato.android.common.domain.model.payment

/**
 * In-app products; the signature prefixes start the developer payload sent with a receipt,
 * followed by the user id.
 */
enum class IABSubscription(val sku: String) {
    TEST_PURCHASED("android.test.purchased");

    companion object {
        const val SIGNATURE_PREFIX_PRO_SUBSCRIPTION = "pro_subscription_"
        const val SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION = "coaching_membership_subscription_"
    }
}

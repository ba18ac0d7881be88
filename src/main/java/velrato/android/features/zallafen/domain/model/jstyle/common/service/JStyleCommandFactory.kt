package velrato.android.features.zallafen.domain.model.jstyle.common.service

/**
 * Base of the factories that build the intents sent to a JStyle watch service; each device model
 * supplies its own service intent.
 */
open class JStyleCommandFactory

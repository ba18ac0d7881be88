/*
 * Gives each message kind two consecutive ids, the first even and the second odd, so no two kinds
 * share an id.
 */
package velrato.android.features.zallafen.domain.model.jstyle.common.request.write

/**
 * The kinds of message the watch can show. A message runs over two packets, so each kind has the
 * id of its first and of its second part.
 */
enum class MessageReminderType(val firstId: Byte, val secondId: Byte) {
    CALL(0x00, 0x01),
    WHATSAPP(0x02, 0x03),
}

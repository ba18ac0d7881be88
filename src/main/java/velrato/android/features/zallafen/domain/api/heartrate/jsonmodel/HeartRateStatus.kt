/*
 * Lists connection and session states, each carrying the lowercase string that toString returns in
 * place of the constant name.
 */
package velrato.android.features.zallafen.domain.api.heartrate.jsonmodel

enum class HeartRateStatus(val value: String) {

    DISCONNECTED("disconnected"),
    BLUETOOTH_DISCONNECTED("bluetooth_disconnected"),
    TRAINING_FINISHED("training_finished");

    override fun toString(): String {
        return value
    }
}

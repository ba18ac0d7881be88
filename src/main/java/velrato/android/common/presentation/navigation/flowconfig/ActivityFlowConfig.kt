/*
 * Holds the options that activity screens share, as one Serializable object handed from screen to
 * screen. The Builder collects values through chained calls, and build() copies them once into the
 * config, so later changes to the Builder do not reach configs already built. A few fields have no
 * Builder setter and keep their defaults until a caller sets them on the built config. Example:
 * Builder().setDay(d).withTimerForFlag().build() gives timestamp d, showTimer true, showHeader
 * true, showFooter false and isReadOnly false.
 */
package velrato.android.common.presentation.navigation.flowconfig

import velrato.android.common.data.unit.Timestamp
import java.io.Serializable

/**
 * How the activity screens (browser, detail, editor) behave in one flow: the day the activities
 * are for, which parts are shown and whether they may be edited. Made with the Builder; handed on
 * between screens as an intent extra.
 */
class ActivityFlowConfig private constructor(builder: Builder) : Serializable {

    var timestamp: Timestamp? = builder.timestamp
    var showHeader: Boolean = builder.showHeaderFlag
    var showFooter: Boolean = builder.showFooterFlag
    var showTimer: Boolean = builder.showTimerFlag
    var showTitle: Boolean = builder.showTitleFlag
    var showProgress: Boolean = builder.showProgressFlag
    var loop: Boolean = builder.loop
    var startIndex: Int = builder.startIndex
    /**
     * The Builder speaks of editability, while the config stores the inverse, so a Builder left at
     * its default isEditable = true yields isReadOnly = false.
     */
    var isReadOnly: Boolean = !builder.isEditable
    /**
     * These fields are not filled by the Builder; callers set them after build().
     */
    var readOnlyMessage: Int? = null
    var inTrayMode: Boolean = builder.inTrayMode
    var showAllActivities: Boolean = builder.showAllActivities
    var isExploreMode: Boolean = builder.isExploreMode
    var fromTrainingDetails: Boolean = builder.fromTrainingDetails
    var showPersonalNote: Boolean = false
    var showWorkoutNote: Boolean = false
    /**
     * These lists travel with the config when it is serialized, so whatever is put into them must
     * be serializable too.
     */
    var selectedUsers: List<Any> = emptyList()
    var userWeights: List<Any> = emptyList()

    class Builder {
        var timestamp: Timestamp? = null
        var showHeaderFlag = true
        var showFooterFlag = false

        var showTimerFlag = false
            // The setter gets a different JVM name because the builder method
            // setShowTimerFlag(Boolean) below would otherwise have the same JVM name and parameter
            // types, and the two declarations would clash.
            @JvmName("setShowTimerFlagProperty") set

        var showTitleFlag = true
        var showProgressFlag = false
        var loop = false
        var startIndex = 0
        var isEditable = true
        var inTrayMode = false
        var showAllActivities = false
        var isExploreMode = false
        var fromTrainingDetails = false

        // apply returns this builder, so setters can be chained into one expression that ends in
        // build().
        fun forTimestamp(timestamp: Timestamp?): Builder = apply { this.timestamp = timestamp }

        // This is an alias of forTimestamp, kept so callers can speak of a day.
        fun setDay(day: Timestamp?): Builder = forTimestamp(day)

        fun setShowTimerFlag(show: Boolean): Builder = apply { showTimerFlag = show }

        // This is shorthand for setShowTimerFlag(true).
        fun withTimerForFlag(): Builder = setShowTimerFlag(true)

        // The builder hands itself to the private constructor, and every property initializer
        // reads from it exactly once.
        fun build(): ActivityFlowConfig = ActivityFlowConfig(this)
    }
}

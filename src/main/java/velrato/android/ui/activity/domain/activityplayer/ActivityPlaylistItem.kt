/*
 * Base class for player steps, holding each step's activity info and active flag.
 */
package velrato.android.ui.activity.domain.activityplayer

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo

/**
 * One step of the activity player: a strength set, a cardio activity or a rest between two steps.
 */
abstract class ActivityPlaylistItem(val activityInfo: ActivityInfo) {

    /**
     * The JvmName keeps this property's setter from clashing, on the JVM, with the abstract
     * setActive(Boolean) below.
     */
    @set:JvmName("setIsActive")
    var isActive: Boolean = false

    val active: Boolean
        get() = isActive

    /**
     * Subclasses also restore their countdown to its full length.
     */
    abstract fun setActive(active: Boolean)
}

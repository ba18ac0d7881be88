package velrato.android.common.domain.sync.task.club

import velrato.android.activity_core.domain.model.activity.Activity
import rx.functions.FuncN

/**
 * Combines zipped results: mode 0 always gives 0, mode 1 gives all results as a list,
 * any other mode gives the non-null results as a list of activities.
 */
class ArgsToListFunc(private val mode: Int) : FuncN<Any> {

    /**
     * Mode 0 returns 0, mode 1 returns all args as a list, and any other mode returns the non-null
     * args as activities.
     */
    override fun call(vararg args: Any?): Any {
        when (mode) {
            0 -> return 0
            1 -> {
                // Keeps nulls and argument order, so size equals args.size.
                val list = ArrayList<Any?>(args.size)
                for (arg in args) {
                    list.add(arg)
                }
                return list
            }
            else -> {
                val activities = ArrayList<Activity>()
                for (arg in args) {
                    // Nulls are skipped. Any non-null arg that is not an Activity fails the cast.
                    if (arg != null) {
                        activities.add(arg as Activity)
                    }
                }
                return activities
            }
        }
    }

    companion object {
        /**
         * Shared instances for modes 0 and 1.
         */
        @JvmField val CONSTANT_ZERO = ArgsToListFunc(0)
        @JvmField val LIST_OF_ARGS = ArgsToListFunc(1)
    }
}

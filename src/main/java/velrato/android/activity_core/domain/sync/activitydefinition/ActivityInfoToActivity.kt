/*
 * Offers two unrelated functions: a Func1 that unwraps an ActivityInfo to its activity, and a
 * FuncN used as the zipper in ActivityDefinitionSyncTask.
 */
package velrato.android.activity_core.domain.sync.activitydefinition

import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import rx.functions.Func1
import rx.functions.FuncN

object ActivityInfoToActivity : Func1<Any, Any>, FuncN<Any> {

    override fun call(t: Any): Any {
        // Throws NullPointerException when activity is null and ClassCastException when the
        // argument is not an ActivityInfo.
        return (t as ActivityInfo).activity!!
    }

    /**
     * Ignores the zipped results and returns 0.
     */
    override fun call(vararg args: Any): Any {
        return 0
    }

}

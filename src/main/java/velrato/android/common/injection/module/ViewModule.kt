/*
 * Reads view.context once at construction and keeps only that context, not the view itself.
 */
package velrato.android.common.injection.module

import android.content.Context
import android.view.View
import dagger.Module

/**
 * Holds the context of the view a component is built for; the ViewModule_* providers walk it
 * up to the activity.
 */
@Module
class ViewModule(view: View) {
    @JvmField
    val context: Context = view.context
}

/*
 * Each wrapper forwards to the extension of the same name with its first argument as the receiver,
 * so behaviour lives only in those extensions; the fade wrappers also supply the 200 ms default.
 */
package velrato.android.common.extensions

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

/** Fades last this long unless the caller says otherwise. */
private const val DEFAULT_FADE_MILLIS = 200L

/* Plain-function forms of the view helpers, for callers that pass the receiver as the first argument. */

fun show(view: View) = view.show()

fun setVisible(view: View) = view.setVisible()

fun setGone(view: View) = view.setGone()

fun applyTint(drawable: Drawable, color: Int) = drawable.applyTint(color)

fun makeVisible(view: View) = view.makeVisible()

/**
 * Resets alpha to 0 before fading up, so on a view that is already visible it blinks from
 * transparent.
 */
fun fadeIn(view: View, durationMillis: Long = DEFAULT_FADE_MILLIS) = view.fadeIn(durationMillis)

fun fadeOut(view: View, durationMillis: Long = DEFAULT_FADE_MILLIS) = view.fadeOut(durationMillis)

/**
 * Ends with the view GONE and alpha back at 1, unlike fadeOut, which leaves it visible at alpha 0.
 */
fun fadeOutAndHide(view: View, durationMillis: Long = DEFAULT_FADE_MILLIS) = view.fadeOutAndHide(durationMillis)

fun applyTopInsets(view: View) = view.applyTopInsets()

fun setToolbarTopPadding(toolbar: View) = toolbar.setToolbarTopPadding()

/**
 * Does not move the view: it installs a TouchDelegate on the parent that grows this view's hit
 * area by 12 dp on each side.
 */
fun postToParent(view: View) = view.postToParent()

fun setSelectableBackground(view: View) = view.setSelectableBackground()

fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()

fun getStatusBarHeight(resources: Resources): Int = resources.getStatusBarHeight()

fun getPluralString(resources: Resources, pluralResId: Int, count: Int): String = resources.getPluralString(pluralResId, count)

fun getUsePrimaryColor(attrs: AttributeSet?, context: Context): Boolean = attrs.getUsePrimaryColor(context)

/**
 * Truncates: 1 dp at density 1.5 is 1.5 px and yields 1.
 */
fun intDpToPx(value: Int, context: Context): Int = value.intDpToPx(context)

fun bindScrollElevation(list: RecyclerView, toolbar: View) = list.bindScrollElevation(toolbar)

fun showInBottomSheet(dialog: DialogFragment, rootView: View) = dialog.showInBottomSheet(rootView)

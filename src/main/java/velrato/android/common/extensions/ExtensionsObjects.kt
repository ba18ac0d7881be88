/*
 * Wraps extension functions as members of three objects, each member forwarding its arguments to
 * the receiver form. The members carry no @JvmStatic, so Java reaches them through INSTANCE, as in
 * UIExtensionsUtils.INSTANCE.setGone(view). Java callers must also pass every argument in full,
 * including the defaulted attachToRoot and the observeWorkState callbacks. Only the Dp overload of
 * dpToPx does its own arithmetic.
 */
package velrato.android.common.extensions

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.compose.ui.unit.Dp
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import com.google.android.flexbox.FlexboxLayout
import rx.Observable
import rx.Single
import rx.Subscription
import rx.functions.Action1
import rx.subjects.PublishSubject
import velrato.android.common.data.Mapper
import velrato.android.common.domain.sync.worker.SyncWorker

/*
 * The same helpers in the form of plain functions and objects, for the callers that pass the
 * receiver as the first argument (e.g. UIExtensionsUtils.setGone(view), fadeIn(view, 200)).
 */

object UIExtensionsUtils {
    /**
     * Each member calls the extension of the same name on its first argument. view.setVisible()
     * resolves to the extension, not back to this member, because the member takes the view as a
     * parameter rather than as a receiver.
     */
    fun setVisible(view: View) = view.setVisible()
    fun setGone(view: View) = view.setGone()
    fun setInvisible(view: View) = view.setInvisible()
    fun showView(view: View) = view.showView()
    fun makeVisible(view: View) = view.makeVisible()
    fun makeInvisible(view: View) = view.makeInvisible()
    fun makeGone(view: View) = view.makeGone()
    fun inflateView(parent: ViewGroup, layoutResId: Int, attachToRoot: Boolean = false): View = parent.inflateView(layoutResId, attachToRoot)
    fun inflate(parent: ViewGroup, layoutResId: Int, attachToRoot: Boolean = false): View = parent.inflate(layoutResId, attachToRoot)
    /**
     * This overload returns an Int, while the Dp overload below returns a Float, so the caller
     * picks by the type it needs.
     */
    fun dpToPx(value: Number, context: Context): Int = value.dpToPx(context)
    /**
     * Multiplies by the display density with no rounding, so 16 dp at density 2.75 gives 44.0f;
     * because Dp is a value class, this overload gets a mangled JVM name that Java cannot call by
     * name.
     */
    fun dpToPx(dp: Dp, context: Context): Float = dp.value * context.resources.displayMetrics.density
    fun intDpToPx(value: Int, context: Context): Int = value.intDpToPx(context)
    fun getStatusBarHeight(resources: Resources): Int = resources.getStatusBarHeight()
    fun getNavigationBarHeight(context: Context): Int = context.getNavigationBarHeight()
    fun getPluralString(resources: Resources, pluralResId: Int, count: Int): String = resources.getPluralString(pluralResId, count)
    fun getScreenY(view: View): Int = view.getScreenY()
    /**
     * attrs is nullable here and is handed straight to the extension; block runs with the
     * TypedArray as its receiver.
     */
    fun getStyleable(attrs: AttributeSet?, context: Context, styleable: IntArray, block: TypedArray.() -> Unit) = attrs.getStyleable(context, styleable, block)
    fun getUsePrimaryColor(attrs: AttributeSet?, context: Context): Boolean = attrs.getUsePrimaryColor(context)
    fun parseColorOrDefault(color: String?, defaultColor: Int): Int = color.parseColorOrDefault(defaultColor)
    fun applyTint(drawable: Drawable, color: Int) = drawable.applyTint(color)
    fun applyTopInsets(view: View) = view.applyTopInsets()
    fun applyBottomInsets(view: View) = view.applyBottomInsets()
    fun applyButtonStyle(button: Button) = button.applyButtonStyle()
    fun postButtonColor(button: Button, color: Int?) = button.postButtonColor(color)
    fun refreshViewLayout(view: View) = view.refreshViewLayout()
    fun disableTextSelection(editText: EditText) = editText.disableTextSelection()
    fun setToolbarTopPadding(toolbar: View) = toolbar.setToolbarTopPadding()
    fun bindNestedScrollListener(scrollView: NestedScrollView, toolbar: View) = scrollView.bindNestedScrollListener(toolbar)
    fun setOnDebouncedClickListener(view: View, action: (View) -> Unit) = view.setOnDebouncedClickListener(action)
    fun showInBottomSheet(dialog: DialogFragment, rootView: View) = dialog.showInBottomSheet(rootView)
}

object RxJavaExtensionsUtils {
    fun <T> applySchedulers(single: Single<T>): Single<T> = single.applySchedulers()
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> = observable.applySchedulers()
    fun <T> applyIoScheduling(single: Single<T>): Single<T> = single.applyIoScheduling()
    fun runAfterDelay(action: () -> Unit, delayMillis: Long): Subscription = runDelayed(action, delayMillis)
    @Suppress("DEPRECATION")
    suspend fun <T> runSingleAsync(single: Single<T>): T = velrato.android.common.extensions.runSingleAsync(single)
    /**
     * Fully qualified for the same reason as runSingleAsync.
     */
    fun <T> subscribeIoObserveMain(observable: Observable<T>): Observable<T> = velrato.android.common.extensions.subscribeIoObserveMain(observable)
    fun <T> subscribeIoObserveMainSingle(single: Single<T>): Single<T> = single.subscribeIoObserveMainSingle()
    /**
     * Fully qualified, because this member has the same name and parameters as the top-level
     * function.
     */
    fun <T> subscribeNext(observable: Observable<T>, onNext: () -> Unit): Subscription = velrato.android.common.extensions.subscribeNext(observable, onNext)
    /**
     * Fully qualified for the same reason as runSingleAsync.
     */
    fun <T> subscribeOnSuccess(single: Single<T>, onSuccess: (T) -> Unit): Subscription = velrato.android.common.extensions.subscribeOnSuccess(single, onSuccess)
    /**
     * subscribeQuietly has a different name from this member, so no qualifier is needed, just as
     * with runDelayed above.
     */
    fun <T> subscribeSilently(single: Single<T>): Subscription = subscribeQuietly(single)
    /**
     * Fully qualified to avoid resolving to this member.
     */
    fun <T> subscribeSubject(subject: PublishSubject<T>, onSuccess: Action1<T>): Subscription = velrato.android.common.extensions.subscribeSubject(subject, onSuccess)
    /**
     * Fully qualified to avoid resolving to this member.
     */
    fun <I> zipSingles(singles: List<Single<I>>): Single<List<I>> = velrato.android.common.extensions.zipSingles(singles)
}

object ExtensionsUtils {
    fun addChip(layout: FlexboxLayout, text: String) = layout.addChip(text)
    fun capitalizeFirst(text: String): String = text.capitalizeFirst()
    fun clamp(value: Float, min: Float, max: Float): Float = value.clamp(min, max)
    fun <T> mapCursorWith(cursor: Cursor, mapper: Mapper.CursorMapper<T>): List<T> = cursor.mapCursorWith(mapper)
    /**
     * onFailure and onChangeInfo default to null, so Kotlin callers may pass only onSuccess; the
     * qualified call keeps this member from calling itself.
     */
    fun observeWorkState(
        data: LiveData<List<WorkInfo>>,
        onSuccess: () -> Unit,
        onFailure: ((SyncWorker.SyncFailure) -> Unit)? = null,
        onChangeInfo: ((WorkInfo) -> Unit)? = null
    ) = velrato.android.common.extensions.observeWorkState(data, onSuccess, onFailure, onChangeInfo)
}

/*
 * Extension helpers that act on views, resources, text input, window insets, lists and bottom
 * sheets. Most act directly on their receiver and hold no state. Where state is needed, such as
 * the last click time, the repeat runnable or padding captured before insets arrive, it lives in
 * the closure of the listener each call installs. Click, touch and insets helpers set the view's
 * single listener of that kind and replace any earlier one, while scroll helpers add theirs. The
 * fades share the view's single ViewPropertyAnimator, so each one clears or sets its listener to
 * keep one fade's end from acting on another.
 */
package velrato.android.common.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.TouchDelegate
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import velrato.android.aldeno.pro.teamwave.R
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt

/** Elevation a toolbar gets once the content below it has scrolled. */
private const val SCROLL_ELEVATION_DP = 4

/** Extra touch area, in dp, that postToParent adds around a small view. */
private const val TOUCH_AREA_EXTENSION_DP = 12

/** Clicks closer together than this are dropped by setOnDebouncedClickListener. */
private const val DEBOUNCE_MILLIS = 500L

// ---------------------------------------------------------------- visibility

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Every alias here maps onto one of the three setters above: GONE gives up the layout space, while
 * INVISIBLE keeps it and draws nothing.
 */
fun View.visible() = setVisible()

fun View.gone() = setGone()

fun View.invisible() = setInvisible()

fun View.show() = setVisible()

fun View.hide() = setGone()

fun View.showView() = setVisible()

fun View.hideView() = setGone()

fun View.makeVisible() = setVisible()

fun View.makeInvisible() = setInvisible()

fun View.makeGone() = setGone()

// ---------------------------------------------------------------- inflating

fun ViewGroup.inflateView(layoutResId: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutResId, this, attachToRoot)

/**
 * With attachToRoot false the view comes back unattached but gets layout params built for this
 * parent, which adapters need when creating item views.
 */
fun ViewGroup.inflate(layoutResId: Int, attachToRoot: Boolean = false): View = inflateView(layoutResId, attachToRoot)

// ---------------------------------------------------------------- units and system bars

fun Number.dpToPx(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).toInt()

/**
 * Rounds to nearest where dpToPx truncates: 1 dp at density 1.5 is 1.5 px, giving 2 here and 1
 * from dpToPx.
 */
fun Number.dpToPxRounded(context: Context): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics).roundToInt()

fun Int.intDpToPx(context: Context): Int = dpToPx(context)

fun Int.toPx(context: Context): Int = dpToPx(context)

@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Resources.getStatusBarHeight(): Int {
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")
    // getIdentifier returns 0 when the platform has no such dimen, and the height then reads 0
    // instead of failing; the navigation bar lookup below works the same way.
    return if (resourceId > 0) getDimensionPixelSize(resourceId) else 0
}

@SuppressLint("InternalInsetResource", "DiscouragedApi")
fun Context.getNavigationBarHeight(): Int {
    val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}

/**
 * count only selects the plural form; no format arguments are passed, so the chosen string is
 * returned as written.
 */
fun Resources.getPluralString(pluralResId: Int, count: Int): String = getQuantityString(pluralResId, count)

fun View.getScreenY(): Int {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // Index 1 is the y coordinate on the whole screen, status bar included.
    return location[1]
}

// ---------------------------------------------------------------- attributes, colours, text

/** Reads the styled attributes of a custom view and recycles the array afterwards. */
fun AttributeSet?.getStyleable(context: Context, styleable: IntArray, block: TypedArray.() -> Unit) {
    val typedArray = context.obtainStyledAttributes(this, styleable)
    try {
        typedArray.block()
    } finally {
        // Recycling in finally returns the array even when the block throws.
        typedArray.recycle()
    }
}

/** The brand-aware views tint with the primary colour when their layout sets app:usePrimaryColor. */
fun AttributeSet?.getUsePrimaryColor(context: Context): Boolean {
    var usePrimaryColor = false
    getStyleable(context, R.styleable.BrandAwareView) {
        // Stays false when attrs is null or the layout does not set the attribute.
        usePrimaryColor = getBoolean(R.styleable.BrandAwareView_usePrimaryColor, false)
    }
    return usePrimaryColor
}

fun String?.parseColorOrDefault(defaultColor: Int): Int =
    try {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, e.g.
        // "#12", and the default is returned instead.
        Color.parseColor(this)
    } catch (exception: IllegalArgumentException) {
        defaultColor
    }

fun Drawable.applyTint(color: Int) {
    // mutate first so the tint stays on this drawable and does not spread to others loaded from
    // the same resource, which share state.
    DrawableCompat.setTint(DrawableCompat.wrap(mutate()), color)
}

fun TextView.setHtmlText(html: String) {
    // Legacy mode separates block elements such as paragraphs with blank lines.
    text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun TextView.setTypefaceStyle(style: Int) {
    // Typeface.create keeps the current family and changes only the style; passing the style again
    // lets the view fake bold or italic when the family lacks it.
    setTypeface(Typeface.create(typeface, style), style)
}

fun View.setSelectableBackground() {
    val outValue = TypedValue()
    // With resolveRefs true the theme attribute resolves to the final resource id of the
    // borderless ripple.
    context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true)
    setBackgroundResource(outValue.resourceId)
}

fun EditText.setTransparentBackgroundTint() {
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(Color.TRANSPARENT))
}

/** A null colour leaves the tint the button has; the tint is set once the button is laid out. */
fun Button.postButtonColor(color: Int?) {
    post {
        if (color != null) {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
        }
    }
}

fun Button.postButtonLayout() {
    post { requestLayout() }
}

fun Button.applyButtonStyle() {
    isAllCaps = false
}

fun Button.enable(color: Int) {
    isEnabled = true
    // enable and disable both set the tint, so the colour follows the enabled state; disable
    // always uses medium_grey.
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
}

fun Button.disable() {
    isEnabled = false
    ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.medium_grey)))
}

fun CompoundButton.setupCheckBox() {
    // With state saving off, the framework does not restore the checked state after recreation, so
    // whatever the screen binds wins.
    isSaveEnabled = false
}

fun ProgressBar.setProgressCompat(progress: Int, animate: Boolean) {
    setProgress(progress, animate)
}

fun View.refreshViewLayout() {
    invalidate()
    // invalidate redraws at the current size; requestLayout also measures and lays the view out
    // again.
    requestLayout()
}

// ---------------------------------------------------------------- animation

fun View.fadeIn(durationMillis: Long) {
    // Alpha goes to 0 before the view turns visible, so it never flashes at full opacity.
    alpha = 0f
    setVisible()
    // The animator is shared per view and keeps its listener, so without clearing it a hide
    // listener left by fadeOutAndHide would run when this fade ends and hide the view.
    animate().setListener(null).alpha(1f).setDuration(durationMillis)
}

fun View.fadeOut(durationMillis: Long) {
    // Leaves the view VISIBLE at alpha 0, still taking touches and layout space.
    animate().alpha(0f).setDuration(durationMillis).setListener(null)
}

fun View.fadeOutAndHide(durationMillis: Long) {
    animate().alpha(0f).setDuration(durationMillis).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            // Clears this listener so the next animation on the shared animator does not hide the
            // view again.
            animate().setListener(null)
            setGone()
            // Alpha goes back to 1 so a later plain setVisible shows the view opaque.
            alpha = 1f
        }
    })
}

fun View.fadeOutAndRemove(durationMillis: Long) {
    // Unlike fadeOutAndHide, alpha stays at 0, so fadeIn, which animates it back up, is what shows
    // the view again; setVisible alone leaves it transparent.
    animate().alpha(0f).setDuration(durationMillis).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            animate().setListener(null)
            setGone()  // out of the layout, not out of the hierarchy: the week pager fades its day panels back in
        }
    })
}

/** Circular reveal from the centre of the view. */
fun View.reveal() {
    // A circular reveal cannot start on a detached view, so the view is simply shown.
    if (!isAttachedToWindow) {
        setVisible()
        return
    }
    // The radius is the full diagonal from the centre: for a 300 by 400 px view it is 500, and the
    // view is fully covered once the circle reaches 250.
    val radius = hypot(width.toDouble(), height.toDouble()).toFloat()
    val animator = ViewAnimationUtils.createCircularReveal(this, width / 2, height / 2, 0f, radius)
    setVisible()
    animator.start()
}

// ---------------------------------------------------------------- clicks and input

fun View.onClick(action: () -> Unit) {
    setOnClickListener { action() }
}

/** Drops clicks that follow the last accepted one within half a second. */
fun View.setOnDebouncedClickListener(action: (View) -> Unit) {
    var lastClickTime = -DEBOUNCE_MILLIS // the first click always counts, even just after boot
    setOnClickListener { view ->
        val now = android.os.SystemClock.elapsedRealtime()
        // The time lives in this closure, one per listener. Clicks at 1000, 1300 and 1600 ms run
        // the action at 1000 and 1600, since 1300 is only 300 ms after the last accepted click.
        if (now - lastClickTime >= DEBOUNCE_MILLIS) {
            lastClickTime = now
            action(view)
        }
    }
}

/** After a click the view ignores further clicks for delayMillis. */
fun View.setOnClickListenerWithDelay(action: () -> Unit, delayMillis: Long) {
    setOnClickListener { view ->
        view.isClickable = false
        action()
        view.postDelayed({ view.isClickable = true }, delayMillis)
    }
}

/** While the view is held the action repeats, first after 400 ms, then every 100 ms. */
@SuppressLint("ClickableViewAccessibility")
fun View.setRepeatTouchListener(action: () -> Unit) {
    // The handler runs on the main looper; the repeater reposts itself every 100 ms until
    // removeCallbacks stops it.
    val handler = Handler(Looper.getMainLooper())
    val repeater = object : Runnable {
        override fun run() {
            action()
            handler.postDelayed(this, 100L)
        }
    }
    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                view.isPressed = true
                // DOWN does not run the action itself. A hold of 650 ms runs it at 400, 500 and
                // 600 ms, then the click on UP.
                handler.postDelayed(repeater, 400L)
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(repeater)
                view.isPressed = false
                // performClick on release means a short tap still reaches the click listener.
                view.performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(repeater)
                view.isPressed = false
            }
        }
        // Every event is consumed, MOVE included, so moving off the view does not stop the repeat;
        // only UP or CANCEL does.
        true
    }
}

/** Widens the touch area of a small view through a TouchDelegate on its parent. */
fun View.postToParent() {
    val parentView = parent as? View ?: return
    // Posted so the hit rect is read after layout, when this view has real bounds.
    parentView.post {
        val rect = Rect()
        getHitRect(rect)
        val extension = TOUCH_AREA_EXTENSION_DP.dpToPx(context)
        // A negative inset grows the rect. At density 2 the 12 dp are 24 px per side, so a 48 by
        // 48 px view takes touches over 96 by 96.
        rect.inset(-extension, -extension)
        // A parent holds one touch delegate, so calling this for a second child of the same parent
        // replaces the first child's.
        parentView.touchDelegate = TouchDelegate(rect, this)
    }
}

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun EditText.disableTextSelection() {
    isLongClickable = false
    setTextIsSelectable(false)
    // Returning false from onCreateActionMode keeps the selection action mode from appearing.
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = false
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) = false
        override fun onDestroyActionMode(mode: ActionMode?) {}
    }
}

fun EditText.setDoneAction(action: () -> Unit) {
    // Assigning imeOptions replaces any options set in the layout.
    imeOptions = EditorInfo.IME_ACTION_DONE
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            action()
            true
        } else {
            false
        }
    }
}

fun EditText.setNextAction(action: () -> Unit) {
    imeOptions = EditorInfo.IME_ACTION_NEXT
    setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            action()
            true
        } else {
            false
        }
    }
}

fun FlexboxLayout.addChip(text: String) {
    // Each call adds one more chip; nothing removes earlier ones.
    val chip = Chip(context)
    chip.text = text
    addView(chip)
}

// ---------------------------------------------------------------- window insets

private fun View.doOnSystemBarInsets(apply: (View, androidx.core.graphics.Insets) -> Unit) {
    // All inset helpers share this. Setting it replaces any earlier insets listener on the view,
    // so only the last helper called on a view takes effect.
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        apply(view, insets.getInsets(WindowInsetsCompat.Type.systemBars()))
        // The insets are returned unconsumed, so children still receive them.
        insets
    }
    // A detached view gets insets when it attaches; an attached one needs this request to get them
    // now.
    if (isAttachedToWindow) ViewCompat.requestApplyInsets(this)
}

fun View.applyTopInsets() {
    // Captured once so repeated dispatches do not add up: padding 8 and a 24 px bar give 32 every
    // time, not 56 on the second pass.
    val initialTop = paddingTop
    doOnSystemBarInsets { view, bars -> view.setPadding(view.paddingLeft, initialTop + bars.top, view.paddingRight, view.paddingBottom) }
}

/** The toolbar of a screen drawn behind the status bar is put below it, as setToolbarTopPadding does. */
fun View.applyStatusBarInsets() = setToolbarTopPadding()

/**
 * Reads the status bar dimen rather than the dispatched insets, as setToolbarTopPadding does.
 */
fun View.applySystemUIInset() = setToolbarTopPadding()

fun View.applyBottomInsets() {
    val initialBottom = paddingBottom
    doOnSystemBarInsets { view, bars -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, initialBottom + bars.bottom) }
}

fun View.applyStartInsets() {
    val initialStart = paddingLeft
    // Uses left padding whatever the layout direction, so in right-to-left layouts start is still
    // the left side.
    doOnSystemBarInsets { view, bars -> view.setPadding(initialStart + bars.left, view.paddingTop, view.paddingRight, view.paddingBottom) }
}

fun View.applyEndInsets() {
    val initialEnd = paddingRight
    doOnSystemBarInsets { view, bars -> view.setPadding(view.paddingLeft, view.paddingTop, initialEnd + bars.right, view.paddingBottom) }
}

fun View.applyHorizontalInsets() {
    val initialStart = paddingLeft
    val initialEnd = paddingRight
    doOnSystemBarInsets { view, bars -> view.setPadding(initialStart + bars.left, view.paddingTop, initialEnd + bars.right, view.paddingBottom) }
}

/** The target gets the top system bar inset this view receives as its top margin. */
fun View.applyTopMarginOnApplyWindowInsetsListener(target: View) {
    // If the target has no margin layout params, no listener is installed at all.
    val layoutParams = target.layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val initialTopMargin = layoutParams.topMargin
    doOnSystemBarInsets { _, bars ->
        (target.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = initialTopMargin + bars.top
            // Reassigning the params makes the target lay out again with the new margin.
            target.layoutParams = it
        }
    }
}

/**
 * The toolbar is drawn below the status bar: its top padding is the status bar height. It is set, not
 * added, as the home tabs call this again on each tab selection.
 */
fun View.setToolbarTopPadding() {
    // Any top padding from the layout is replaced: with a 63 px status bar the padding is 63 after
    // every call.
    setPadding(paddingLeft, resources.getStatusBarHeight(), paddingRight, paddingBottom)
}

// ---------------------------------------------------------------- scrolling

/** The target is raised while the content is scrolled away from the top. */
fun updateElevationFromScroll(target: View, scrollY: Int, context: Context) {
    // Any offset above 0 raises the target by 4 dp, which is 12 px at density 3; back at the top
    // it drops to 0.
    target.elevation = if (scrollY > 0) SCROLL_ELEVATION_DP.dpToPx(context).toFloat() else 0f
}

fun NestedScrollView.bindNestedScrollListener(toolbar: View) {
    setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
        updateElevationFromScroll(toolbar, scrollY, view.context)
    })
}

fun NestedScrollView.bindInTrayToToolbar(toolbar: View) = bindNestedScrollListener(toolbar)

fun RecyclerView.bindScrollElevation(toolbar: View) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Uses the total offset rather than dy so the elevation follows position; this
            // listener is added alongside any others.
            updateElevationFromScroll(toolbar, recyclerView.computeVerticalScrollOffset(), recyclerView.context)
        }
    })
}

/** The button hides while a list scrolls down and shows again when it scrolls up. */
fun FloatingActionButton.bindScrollBehavior() {
    // Only RecyclerViews that are direct children of the same parent and present at the time of
    // the call are watched.
    val parentView = parent as? ViewGroup ?: return
    for (index in 0 until parentView.childCount) {
        val child = parentView.getChildAt(index)
        if (child is RecyclerView) {
            child.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A scroll with dy 0 leaves the button as it is.
                    if (dy > 0) hide() else if (dy < 0) show()
                }
            })
        }
    }
}

/** Scrolls to the last item; millisecondsPerInch = 25 / speedFactor. */
fun RecyclerView.smoothScrollToBottomOfList(speedFactor: Float) {
    val count = adapter?.itemCount ?: return
    // An empty list has no last position, so nothing scrolls; the same holds with no adapter or no
    // layout manager.
    if (count == 0) return
    val scroller = object : LinearSmoothScroller(context) {
        override fun calculateSpeedPerPixel(displayMetrics: android.util.DisplayMetrics): Float =
            super.calculateSpeedPerPixel(displayMetrics) / max(speedFactor, 0.01f)

        // SNAP_TO_END lines up the last item's bottom with the list's bottom.
        override fun getVerticalSnapPreference(): Int = SNAP_TO_END
    }
    scroller.targetPosition = count - 1
    layoutManager?.startSmoothScroll(scroller)
}

/** Items that change are rebound in place, without the cross-fade of the default animator. */
fun RecyclerView.removeChangeAnimations() {
    (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
}

fun showErrorMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

fun <T : Any> createItemDiffCallback(areItemsTheSame: (T, T) -> Boolean): DiffUtil.ItemCallback<T> =
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = areItemsTheSame(oldItem, newItem)

        // Contents are compared with equals, so T needs value equality; with identity equality
        // every new instance counts as changed and is rebound.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

// ---------------------------------------------------------------- bottom sheets

/** Shows the sheet over the screen whose root view is given. */
fun DialogFragment.showInBottomSheet(rootView: View) {
    // Returns silently when the root view's context is not itself a FragmentActivity, for example
    // a wrapped context.
    val activity = rootView.context as? FragmentActivity ?: return
    // The class's simple name is the tag, so two sheets of the same class share one tag.
    show(activity.supportFragmentManager, javaClass.simpleName)
}

fun DialogFragment.showBottomSheet(rootView: View) = showInBottomSheet(rootView)

/** Adds a view (e.g. a confirm button) below the sheet's content, at its bottom edge. */
fun BottomSheetDialog.addViewToBottomSheet(view: View) {
    // Returns without adding when the dialog has no view with the material container id.
    val container = findViewById<ViewGroup>(com.google.android.material.R.id.container) ?: return
    (view.parent as? ViewGroup)?.removeView(view)
    val layoutParams = android.widget.FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        android.view.Gravity.BOTTOM
    )
    container.addView(view, layoutParams)
}

/** Below Lollipop the toolbar draws no shadow of its own, so its elevation is cleared there. */
/** Before Lollipop a toolbar draws no real shadow, so its elevation is cleared there. */
fun View.clearElevationBelowLollipop() {
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
        ViewCompat.setElevation(this, 0f)
    }
}

/** Shows the message at the bottom of the activity's content. */
fun showErrorMessage(activity: android.app.Activity, message: String) {
    // Overloads the Context version: a call whose argument is typed as Activity picks this
    // snackbar version, and any other Context gets a toast.
    com.google.android.material.snackbar.Snackbar.make(
        activity.findViewById(android.R.id.content),
        message,
        com.google.android.material.snackbar.Snackbar.LENGTH_LONG
    ).show()
}

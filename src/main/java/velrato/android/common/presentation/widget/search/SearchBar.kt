/*
 * A card-style search bar that opens and closes with a circular reveal centered 72dp from its left
 * edge and halfway down its height. During construction it inflates `widget_search_bar`, receives
 * its keyboard controller, brand color and dimension converter through injection, and tints both
 * icons with the primary color. Query edits go to an optional `OnQueryTextChangedListener`. The
 * `SearchBarClosedListener` is called after a closing animation finishes.
 */
package velrato.android.common.presentation.widget.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.inputmethod.InputMethodManager
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.applyTint
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_search_bar.view.*
import javax.inject.Inject

class SearchBar(context: Context, attrs: AttributeSet) : CardView(context, attrs), View.OnClickListener {

    @Inject lateinit var softKeyboardController: SoftKeyboardController
    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var dimensionConverter: DimensionConverter

    private var queryTextChangedListener: OnQueryTextChangedListener? = null
    private var searchBarClosedListener: SearchBarClosedListener? = null

    interface OnQueryTextChangedListener {
        fun onQueryTextChanged(query: String?)
    }

    interface SearchBarClosedListener {
        fun onSearchBarClosed()
    }

    private class QueryTextWatcher(private val searchBar: SearchBar) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Unused
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            searchBar.queryTextChangedListener?.onQueryTextChanged(charSequence.toString())
        }

        override fun afterTextChanged(editable: Editable) {
            // Unused
        }
    }

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_search_bar, this)

        // Injection must come before the lines below, which read `primaryColor` and
        // `dimensionConverter`. Reading a `lateinit` property before it is set throws.
        CommonInjector.instance.component(this).inject(this)

        val clear = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_white_24dp)
        val searchDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_search_24dp)
        // Mutating gives each drawable its own state, so tinting it does not recolor other
        // drawables loaded from the same resource.
        clear!!.mutate()
        searchDrawable!!.mutate()

        cancel_search.setImageDrawable(clear)
        start_search.setImageDrawable(searchDrawable)

        val clearIcon = cancel_search.drawable
        clearIcon.applyTint(primaryColor.color)
        val searchIcon = start_search.drawable
        searchIcon.applyTint(primaryColor.color)

        elevation = dimensionConverter.dpToPx(5f).toFloat()

        // Any editor action hides the keyboard and is reported as handled.
        search.setOnEditorActionListener { _, _, _ ->
            hideKeyboard()
            true
        }

        // Returning false lets every key event continue to the field, so typing still works while
        // Enter asks the keyboard to hide.
        search.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                hideKeyboard()
            }
            false
        }

        // The watcher reads the listener on each change, so a listener registered later still
        // receives updates.
        search.addTextChangedListener(QueryTextWatcher(this))

        cancel_search.setOnClickListener(this)
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * Opening a bar that is already visible only refocuses the field and shows the keyboard, with
     * no animation.
     */
    fun setSearchOpen(open: Boolean) {
        if (open && visibility == View.VISIBLE) {
            search.requestFocus()
            softKeyboardController.showKeyboard(search)
            return
        }

        val searchBar = this

        // The reveal radius runs between 0 and the bar's width. On a 1080px-wide bar, opening
        // grows the circle from 0 to 1080 and closing shrinks it from 1080 to 0.
        val endRadius = width
        val cx = dimensionConverter.dpToPx(72f)
        val cy = height / 2

        val containerStartRadius = if (open) 0 else endRadius
        val containerEndRadius = if (open) endRadius else 0

        val animator = ViewAnimationUtils.createCircularReveal(searchBar, cx, cy, containerStartRadius.toFloat(), containerEndRadius.toFloat())

        // When opening, the bar is made visible before the reveal starts so the animation can be
        // seen. When closing, it stays visible until the animation ends. Without an animator it is
        // hidden at once, and the closed listener is not called.
        if (open) {
            visibility = View.VISIBLE
        } else if (animator != null) {
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    searchBar.visibility = View.GONE
                    searchBarClosedListener?.onSearchBarClosed()
                }
            })
        } else {
            visibility = View.GONE
        }
        animator?.start()

        // Opening focuses the field and asks the controller to show the keyboard. Closing hides
        // the keyboard through this view's window token.
        if (open) {
            search.requestFocus()
            softKeyboardController.showKeyboard(search)
        } else {
            hideKeyboard()
        }
    }

    /**
     * The text is cleared before closing, so the query listener receives "" first.
     */
    override fun onClick(view: View) {
        if (view === cancel_search) {
            search.setText("")
            setSearchOpen(false)
        }
    }

    /**
     * Returns the current query text, empty when nothing has been typed.
     */
    fun getQuery(): String {
        return search.text.toString()
    }

    fun setOnQueryTextChangedListener(queryTextChangedListener: OnQueryTextChangedListener) {
        this.queryTextChangedListener = queryTextChangedListener
    }

    fun setSearchBarClosedListener(searchBarClosedListener: SearchBarClosedListener) {
        this.searchBarClosedListener = searchBarClosedListener
    }
}

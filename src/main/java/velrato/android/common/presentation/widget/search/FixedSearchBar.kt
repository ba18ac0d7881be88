/*
 * A search field inflated from `widget_fixed_search_bar`. Each text change goes to a single
 * optional `Listener` and shows or hides the clear icon. When not compact, the root gets elevation
 * and extra top padding for the status bar. Callers can recolor the field, set hint or text, read
 * the input and show or hide the soft keyboard.
 */
package velrato.android.common.presentation.widget.search

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import velrato.android.common.extensions.getStatusBarHeight
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.aldeno.pro.teamwave.R
import kotlinx.android.synthetic.main.widget_fixed_search_bar.view.*

class FixedSearchBar(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {
    var compact = false // When false, the bar is elevated and padded below the status bar
    private var listener: Listener? = null

    interface Listener {
        fun onTextChanged(text: String?)
    }

    // The watcher keeps the bar itself rather than its listener, so it reads `listener` on every
    // change and also reaches a listener set after construction.
    private class SearchTextWatcher(private val searchBar: FixedSearchBar) : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Unused
        }

        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // The listener receives the whole current text, including an empty string after
            // clearing.
            searchBar.listener?.onTextChanged(charSequence.toString())
            // The clear icon is visible only while the field holds text.
            if (charSequence.isNotEmpty()) {
                searchBar.clear_icon.setVisible()
            } else {
                searchBar.clear_icon.setGone()
            }
        }

        override fun afterTextChanged(editable: Editable) {
            // Unused
        }
    }

    init {
        View.inflate(getContext(), R.layout.widget_fixed_search_bar, this)
        if (!compact) {
            elevation = resources.getDimension(R.dimen.searchbar_elevation)

            // Make room for the status bar above the search bar content
            val toolbarView = search_bar_root
            // The status bar height is added to the layout's own top padding, so a padding of 8
            // and a status bar of 24 give 32.
            val paddingTop = toolbarView.paddingTop + resources.getStatusBarHeight()
            toolbarView.setPadding(toolbarView.paddingLeft,
                    paddingTop,
                    toolbarView.paddingRight,
                    toolbarView.paddingBottom)

        }

        // Any editor action ends editing, and returning true marks the action as handled.
        search.setOnEditorActionListener { _, _, _ ->
            clearFocusAndHideKeyboard()
            true
        }

        search.addTextChangedListener(SearchTextWatcher(this))

        // Setting empty text fires the watcher, so the listener gets "" and the icon is hidden
        // again through that path too.
        clear_icon.setOnClickListener {
            search.clearFocus()
            clear_icon.setGone()
            search.setText("")
        }
    }

    // This is not called during construction. It replaces the layout's colors with fixed resource
    // colors for the background tint, both icons, the hint and the text.
    fun applyColors() {
        val background = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.off_white))
        val greyColor = ContextCompat.getColor(context, R.color.medium_grey)
        val searchBarTextColor = ContextCompat.getColor(context, R.color.fg_text_primary)

        search_background.backgroundTintList = background
        search_icon.setColorFilter(greyColor)
        clear_icon.setColorFilter(searchBarTextColor)
        search.setHintTextColor(greyColor)
        search.setTextColor(searchBarTextColor)
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    fun clearFocusAndHideKeyboard() {
        search.clearFocus()
        hideKeyboard()
    }

    // The field is focused first so it is the view the soft keyboard is shown for.
    fun showKeyboard() {
        search.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(search, 0)
    }

    fun setHint(@StringRes textId: Int) {
        search.setHint(textId)
    }

    fun setHint(text: String) {
        search.hint = text
    }

    // Returns the current text, or an empty string when nothing has been typed.
    fun getInput(): String {
        return search.text.toString()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setText(text: String) {
        search.setText(text)
    }
}

/*
 * Concrete radio-group dialog that takes its option list from a constructor argument and checks
 * the item at the given starting index once the base class has built its content.
 */
package velrato.android.common.presentation.dialog.view

import android.content.Context

import velrato.android.common.presentation.widget.dialog.base.RadioGroupDialog

class RadioGroupDialogImpl internal constructor(context: Context,
                                                title: String,
                                                internal var options: List<String>,
                                                val listener2: RadioGroupDialog.Listener,
                                                private val selectedIndex: Int) : RadioGroupDialog(context) {

    init {
        listener = listener2
        this.title = title
    }

    override fun initContent() {
        super.initContent()
        // This runs after super.initContent() so the items exist before one is checked, and
        // selectedIndex is passed through unchanged.
        checkItem(selectedIndex)
    }

    override fun getItems(): List<String> {
        return options
    }
}

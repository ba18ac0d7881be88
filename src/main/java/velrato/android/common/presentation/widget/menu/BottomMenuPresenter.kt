package velrato.android.common.presentation.widget.menu

/**
 * Drives one BottomMenu: which items it shows and what a tap on them does.
 */
abstract class BottomMenuPresenter {

    var view: BottomMenu? = null

    /** True while the menu is on screen. */
    var isShown: Boolean = false

    abstract fun createMenuItemClickListener(): BottomMenu.OnMenuItemClickedListener
}

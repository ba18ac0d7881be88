/*
 * Has no logic of its own. The fragment sets view in onViewCreated, and using view before that
 * throws because it is lateinit.
 */
package velrato.android.aldeno.presentation.widget.splashscreen.presenter

/**
 * Holds the access fragment's view, through which the field checks show and hide their errors.
 */
class AccessFragmentPresenter {

    lateinit var view: View

    interface View {
        fun hidePasswordError()
        fun showPasswordTooShortError()
        fun hideEmailError()
        fun showInvalidEmailError()
    }
}

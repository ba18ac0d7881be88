/*
 * Validates the password field when mode is 0 and the email field for any other mode, each time
 * the watched field loses focus, and asks the fragment presenter's view to show or hide the
 * matching error.
 */
package velrato.android.aldeno.presentation.widget.splashscreen.view

import android.view.View

import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.aldeno.presentation.widget.splashscreen.presenter.AccessFragmentPresenter
import velrato.android.aldeno.pro.teamwave.R

/**
 * Use this listener to react on specific focus, defined in the constructor
 */
class AccessFragmentFocusListener(val fragment: AccessFragment, val mode: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {

        when (mode) {
            0 -> {
                // Only losing focus triggers a check, so gaining focus never clears or raises an
                // error.
                if (!hasFocus) {
                    val presenter = fragment.presenter
                    val passwordText = (fragment.view?.findViewById<View>(R.id.password) as RoundedCornersInputEditText).getInputText()
                    // Empty text counts as valid so an untouched field shows no error; otherwise
                    // at least 6 characters are needed, so "abc" (3) shows the too-short error and
                    // "abcdef" (6) hides it.
                    if (passwordText.isEmpty() || passwordText.length >= 6) {
                        presenter.view.hidePasswordError()
                    } else {
                        // show password too short error message
                        presenter.view.showPasswordTooShortError()
                    }
                }
            }
            else -> {
                if (!hasFocus) {
                    val presenter = fragment.presenter
                    val emailText = (fragment.view?.findViewById<View>(R.id.email) as RoundedCornersInputEditText).getInputText()
                    if (emailText.isEmpty() || emailText.length >= 6) {
                        presenter.view.hideEmailError()
                    } else {
                        presenter.view.showInvalidEmailError()
                    }
                }
            }
        }
    }
}

/*
 * Runs a small state machine of INITIAL, LOGIN and SIGNUP on top of rotating welcome pages. Pages
 * turn through a self-reposting runnable on the main looper, and showPage wraps the index over the
 * titles. A button tap either switches the state, which shows or hides the credentials form and
 * tells the listener, or reads both fields and passes them on when the tap repeats the current
 * state. The fragment is also the presenter's view, wired in onViewCreated.
 */
package velrato.android.aldeno.presentation.widget.splashscreen.view

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setVisible
import velrato.android.common.presentation.widget.edittext.RoundedCornersInputEditText
import velrato.android.aldeno.presentation.widget.splashscreen.presenter.AccessFragmentPresenter
import velrato.android.aldeno.pro.teamwave.R

/**
 * Welcome pages (title, subtitle, background) with a login and a signup button. A button opens
 * the email and password form in its mode; the second tap hands the entered credentials to the
 * listener. Fill titles, subtitles, backgrounds and listener, then call initialize().
 */
class AccessFragment : Fragment(), AccessFragmentPresenter.View {

    val presenter = AccessFragmentPresenter()

    val titles: MutableList<String> = mutableListOf()
    val subtitles: MutableList<String> = mutableListOf()
    val backgrounds: MutableList<Drawable> = mutableListOf()

    /** When true the welcome pages turn over by themselves every few seconds. */
    var isAnimating = true

    lateinit var listener: Listener

    var animationState = AnimationState.INITIAL
        private set

    private var page = 0
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Each run advances one page and reposts itself, so once started the pages keep turning every
     * PAGE_DURATION_MS until the callbacks are removed.
     */
    private val nextPage = object : Runnable {
        override fun run() {
            showPage(page + 1)
            handler.postDelayed(this, PAGE_DURATION_MS)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_access, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter's view is set here, so the presenter can only be used once the fragment's
        // view exists.
        presenter.view = this
        view.findViewById<View>(R.id.password).onFocusChangeListener = AccessFragmentFocusListener(this, 0)
        view.findViewById<View>(R.id.email).onFocusChangeListener = AccessFragmentFocusListener(this, 1)
        view.findViewById<Button>(R.id.login_button).setOnClickListener { onButtonClicked(AnimationState.LOGIN) }
        view.findViewById<Button>(R.id.signup_button).setOnClickListener { onButtonClicked(AnimationState.SIGNUP) }
    }

    /**
     * Needs the view created and the listener set, since showPage and setState use requireView and
     * setState calls the listener.
     */
    fun initialize() {
        showPage(0)
        // Going back to INITIAL here tells the listener of the state change but does not call
        // onCancelled.
        setState(AnimationState.INITIAL)
        // Earlier posts are removed first, so calling initialize again never runs two page loops
        // at once.
        handler.removeCallbacks(nextPage)
        // With one title or none there is nothing to turn. isAnimating is only read here, so
        // changing it later has no effect until the next initialize.
        if (isAnimating && titles.size > 1) {
            handler.postDelayed(nextPage, PAGE_DURATION_MS)
        }
    }

    /** Goes back from the login or signup form to the welcome pages. */
    fun resetToInitialState() {
        // In INITIAL nothing happens and onCancelled is not called.
        if (animationState != AnimationState.INITIAL) {
            setState(AnimationState.INITIAL)
            listener.onCancelled()
        }
    }

    override fun onDestroyView() {
        // Stops the page loop before the view goes, since a later run would call requireView on a
        // fragment without a view and throw.
        handler.removeCallbacks(nextPage)
        super.onDestroyView()
    }

    private fun onButtonClicked(mode: AnimationState) {
        // A first tap on login or signup only opens the form in that mode, and a second tap on the
        // same button sends the fields. For example, login then login calls onLoginClicked, while
        // login then signup just switches to SIGNUP.
        if (animationState == mode) {
            val email = requireView().findViewById<RoundedCornersInputEditText>(R.id.email).getInputText()
            val password = requireView().findViewById<RoundedCornersInputEditText>(R.id.password).getInputText()
            if (mode == AnimationState.LOGIN) listener.onLoginClicked(email, password) else listener.onSignupClicked(email, password)
        } else {
            setState(mode)
        }
    }

    private fun setState(state: AnimationState) {
        animationState = state
        val form = requireView().findViewById<View>(R.id.credentials_form)
        if (state == AnimationState.INITIAL) form.setGone() else form.setVisible()
        // The listener is called on every state set, even when the state stays the same, as it can
        // from initialize.
        listener.onAnimationStateChanged(state)
    }

    private fun showPage(index: Int) {
        // Without titles no page is shown, which also keeps the modulo below from dividing by
        // zero.
        if (titles.isEmpty()) return
        // Wraps the index: with 3 titles, index 3 becomes page 0.
        page = index % titles.size
        val root = requireView()
        root.findViewById<TextView>(R.id.title).text = titles[page]
        // A missing subtitle shows as blank, and a missing background leaves the previous image in
        // place, so these lists may be shorter than titles.
        root.findViewById<TextView>(R.id.subtitle).text = subtitles.getOrNull(page) ?: ""
        backgrounds.getOrNull(page)?.let { root.findViewById<ImageView>(R.id.background).setImageDrawable(it) }
    }

    override fun hidePasswordError() {
        requireView().findViewById<TextView>(R.id.password_error).setGone()
    }

    override fun showPasswordTooShortError() {
        requireView().findViewById<TextView>(R.id.password_error).apply {
            setText(R.string.api_error_password_too_short)
            setVisible()
        }
    }

    override fun hideEmailError() {
        requireView().findViewById<TextView>(R.id.email_error).setGone()
    }

    override fun showInvalidEmailError() {
        requireView().findViewById<TextView>(R.id.email_error).apply {
            setText(R.string.api_error_email_invalid)
            setVisible()
        }
    }

    enum class AnimationState {
        INITIAL,
        LOGIN,
        SIGNUP
    }

    interface Listener {
        fun onAnimationStateChanged(currentState: AnimationState)
        fun onLoginClicked(email: String, password: String)
        fun onSignupClicked(email: String, password: String)
        /** Told when the user leaves the login or signup form for the welcome pages. */
        fun onCancelled() {}

        /** For a listener that wants to hear of a finished login; the fragment itself only collects the credentials. */
        fun onLoginSuccess() {}
    }

    companion object {
        private const val PAGE_DURATION_MS = 5000L
    }
}

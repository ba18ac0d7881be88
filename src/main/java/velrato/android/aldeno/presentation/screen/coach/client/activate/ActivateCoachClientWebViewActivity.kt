/*
 * Shows the signup invite page for the selected coach client in a web view, and closes with
 * RESULT_OK once navigation leaves that flow. initContent injects the keyboard helper and URL
 * generator, which onCreate and createFragment need to be set before they use them. createFragment
 * builds the invite path from a stored member id and the intent's activation key, turns it into an
 * autologin URL, and hands it to a WebViewAuthFragment with a page-start listener that ends the
 * activity.
 */
package velrato.android.aldeno.presentation.screen.coach.client.activate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.url.AutologinUrlGenerator
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.keyboard.AdjustResizeKeyboardHelper
import velrato.android.common.presentation.screen.webpage.view.WebViewFragment
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.base.FragmentWrapperActivity
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class ActivateCoachClientWebViewActivity : FragmentWrapperActivity() {

    @Inject
    lateinit var keyboardHelper: AdjustResizeKeyboardHelper

    @Inject
    lateinit var autologinUrlGenerator: AutologinUrlGenerator

    override fun initContent() {
        Injector.getComponent(this).inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        displayCancel(toolbar)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        keyboardHelper.attachTo(this)
    }

    override fun createFragment(): Fragment {
        // Falls back to 0 when no client member id is stored. With member id 42 and key "abc", the
        // path becomes "/signup/invite/42-abc".
        val coachId = VelratoAppBase.prefs.getInt("selected_coach_client.member_id", 0).toLong()
        val activationKey = intent.getStringExtra("extra_activation_key")
        val url = "/signup/invite/$coachId-$activationKey"
        val title = getString(R.string.activate_manually)

        // The autologin URL is generated here, so the fragment receives a URL that is ready to
        // load.
        val generatedUrl = autologinUrlGenerator.generateUrl(url)

        val webViewFragmentBundle = Bundle()
        webViewFragmentBundle.putString("title", title)
        webViewFragmentBundle.putString("url", generatedUrl)
        // A null auth method reads back as "" in the fragment, so getAutologinUrl returns this URL
        // as is instead of generating it a second time.
        webViewFragmentBundle.putString("auth_method", null)
        val webViewFragment = WebViewAuthFragment()
        webViewFragment.arguments = webViewFragmentBundle

        // Closes the screen once the web page has left the signup invite flow.
        webViewFragment.onPageStartedListener = object : WebViewFragment.OnPageStartedListener {
            override fun onPageStarted(url: String) {
                // Any started URL that lacks either "signup" or "invite" counts as finished. A URL
                // containing both keeps the screen open.
                val isIntroFinished = !(url.contains("signup") && url.contains("invite"))
                if (isIntroFinished) {
                    setResult(AppCompatActivity.RESULT_OK)
                    finish()
                }
            }
        }
        return webViewFragment
    }

    companion object {
        /** Opens the sign-up invite page of the selected client with the given activation key. */
        fun newIntent(context: Context, activationKey: String): Intent =
            Intent(context, ActivateCoachClientWebViewActivity::class.java).putExtra("extra_activation_key", activationKey)
    }
}

package velrato.android.aldeno.presentation.widget.card.productscard.view

import android.content.Intent
import android.net.Uri
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.data.injection.component.DaggerFitnessActivityComponent
import velrato.android.aldeno.presentation.screen.group.overview.view.GroupOverviewActivity
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.prefs.VelratoPrefs
import velrato.android.start.HostedAldeno

/**
 * D6: the products card's link opens the member's products ("my services") on the portal through
 * autologin. The card lives on the home screen; its link goes to the deeplink handler that the
 * activity component builds, here for another screen of the app.
 */
@RunWith(RobolectricTestRunner::class)
class HomeMeProductsCardTest {

    @After
    fun stop() {
        HostedAldeno.apiBase = null
    }

    @Test
    fun `the products link opens my services for the selected club`() {
        HostedAldeno.apiBase = "http://platform.test"
        VelratoAppBase.prefs.saveEmail("ann@example.com")
        VelratoAppBase.prefs.savePassword("secret")
        // Logged in with e-mail and password.
        VelratoAppBase.prefs.saveString("profile.authtype", VelratoPrefs.authTypeBasic)
        VelratoAppBase.prefs.saveInt("profile.userid", 7)
        VelratoAppBase.prefs.saveString("profile.username_url", "ann")
        VelratoAppBase.prefs.saveLong("profile.primary_club", 12)
        val host = Robolectric.buildActivity(GroupOverviewActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(host).clearNextStartedActivities()
        val deeplinkHandler = (Injector.getActivityComponent(host) as DaggerFitnessActivityComponent).deeplinkHandler()

        // The link the card's overlay hands to the deeplink handler.
        deeplinkHandler.handleDeepLink(Uri.parse("exampleapp://app.example/fitness/myservices/products"), null)
        shadowOf(Looper.getMainLooper()).idle()

        // ExternalActionHandler starts the browser from the context it is given (the application's).
        val next = shadowOf(host).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, next.action)
        assertEquals("platform.test", next.data!!.host)
        assertEquals("user/ann/myservices/products?user_club=12", next.data!!.getQueryParameter("member_information_forward"))
    }
}

/*
 * Shows whether support staff may access the account and lets the user change it, passing taps to
 * a presenter and rendering the presenter's callbacks. onCreate builds the presenter and its
 * interactor, API client and Retrofit factories by hand from a Dagger activity component. It then
 * wires the toolbar and the tappable switch row, and sets itself as the presenter's view as its
 * last step. Each resume reloads the access details and each pause clears the presenter's
 * subscriptions. Grant and revoke confirmations appear through showGrantButton and
 * showRevokeButton, and their OK buttons call back into the presenter.
 */
package velrato.android.common.presentation.screen.grantaccess.view

import android.app.Dialog
import android.os.Bundle
import android.view.View

import velrato.android.common.data.api.ActAsOtherAccountProvider
import velrato.android.common.data.api.AppInformationProvider
import velrato.android.common.data.api.CertificateTransparencyProvider
import velrato.android.common.data.api.MicroservicesNetworkingFactory
import velrato.android.common.data.api.MonolithRetrofitFactory
import velrato.android.common.data.api.RetrofitApiClient
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setHtmlText
import velrato.android.common.extensions.setVisible
import velrato.android.common.injection.CommonInjector
import velrato.android.common.injection.component.DaggerActivityComponent
import velrato.android.common.injection.module.ActivityModule
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.screen.devsettings.model.DevSettingsModel
import velrato.android.common.presentation.screen.grantaccess.model.SupportAccessInteractor
import velrato.android.common.presentation.screen.grantaccess.presenter.GrantAccessSettingsPresenter
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.base.OkCancelDialog
import velrato.android.common.presentation.widget.dialog.loading.LoadingDialog
import velrato.android.aldeno.pro.teamwave.R

import java.text.DateFormat

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_grant_access_settings.*

class GrantAccessSettingsActivity : BaseActivity(), GrantAccessSettingsPresenter.View {
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var presenter: GrantAccessSettingsPresenter

    @Inject lateinit var accent: AccentColor

    // Kept so hideProgress can dismiss the dialog created by the latest showProgress; it is null
    // until the first call.
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_grant_access_settings)

        // The component supplies the dialog factory, lifecycle, user details, credentials,
        // analytics and application-level values used to assemble the object graph below.
        val builder = DaggerActivityComponent.builder()
        builder.applicationComponent(CommonInjector.getInstance().applicationComponent())
        builder.activityModule(ActivityModule(this))
        val component = builder.build()

        dialogFactory = component.provideDialogFactory()
        // Each nested object is created directly and filled in through property assignment. The
        // microservices and monolith factories each get their own CertificateTransparencyProvider
        // and AppInformationProvider instances, while both take user credentials from the
        // component.
        presenter = GrantAccessSettingsPresenter().apply {
            lifecycle = component.lifecycleProvider.get()
            supportAccessInteractor = SupportAccessInteractor().apply {
                userDetails = component.provideUserDetails()
                apiClient = RetrofitApiClient().apply {
                    microServicesNetworkingFactory = MicroservicesNetworkingFactory().apply {
                        userDetails = component.provideUserDetails()
                        context = component.applicationComponent.provideContext()
                        userCredentialsProvider = component.provideUserCredentialsProvider()
                        certificateTransparencyProvider =
                            CertificateTransparencyProvider()
                        appInformationProvider = AppInformationProvider()
                    }
                    monolithRetrofitFactory = MonolithRetrofitFactory().apply {
                        platformUrl = component.applicationComponent.providePlatformUrl()

                        userCredentialsProvider = component.provideUserCredentialsProvider()
                        actAsOtherAccountProvider = ActAsOtherAccountProvider().apply {
                            resourceRetriever =
                                component.applicationComponent.provideResourceRetriever()
                            devSettingsModel = DevSettingsModel()
                        }
                        certificateTransparencyProvider =
                            CertificateTransparencyProvider()
                        appInformationProvider =
                            AppInformationProvider()
                        context = component.applicationComponent.provideContext()
                    }
                }
            }
            analyticsInteractor = component.provideAnalyticsInteractor()
        }
        accent = component.applicationComponent.provideAccentColor()

        setSupportActionBar(toolbar)
        supportActionBar!!.setTitle(R.string.grant_access_for_support)

        displayBackArrow(toolbar)

        setSystemUI(SystemUiDisplayOptions.WHITE_STATUSBAR_REGULAR_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, root_view)
        info.setHtmlText(getString(R.string.grant_access_description))
        grant_access_switch_container.setOnClickListener {
            // The switch is flipped before the presenter is notified so that it mirrors the tap at
            // once; the grant prompt's cancel listener turns it back off if the user backs out.
            grant_access_switch.isChecked = grant_access_switch.isChecked.not()
            presenter.handleSwitchClick()
        }

        // Set after all views are wired, so callbacks triggered by the load in onResume have a
        // view to render into.
        presenter.view = this
    }

    override fun onPause() {
        super.onPause()
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, which pairs with onPause clearing the presenter's
        // subscriptions.
        presenter.loadGrantAccessDetails()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the slide-to-right exit animation replaces the default
        // transition whenever this screen closes through finish.
        overridePendingTransition(
            R.anim.push_in_from_background_right,
            R.anim.push_out_to_right,
        )
    }

    // Only fades the no-connection view to transparent; the loader itself is made visible by
    // hideAccessDetails.
    override fun showDetailsLoader() {
        fadeOut(no_connection)
    }

    override fun hideLoader() {
        loader.visibility = View.GONE
    }

    override fun hideAccessDetails() {
        loader.visibility = View.VISIBLE
    }

    override fun showProgress() {
        // Not cancelable, so a back press cannot dismiss it and it stays until hideProgress. Its
        // indicator uses the branding accent color set in onCreate.
        loadingDialog = LoadingDialog(this, R.string.please_wait).apply {
            indicatorColor = accent.color
            setCancelable(false)
        }.apply { show() }
    }

    override fun hideProgress() {
        // Does nothing if showProgress was never called; a second showProgress replaces the
        // reference, so only the latest dialog is dismissed here.
        loadingDialog?.dismiss()
    }

    override fun showGrantButton() {
        val prompt = dialogFactory.createPromptDialog(
            R.string.dialog_confirmation_title,
            R.string.grant_access,
        )
        prompt.apply {
            positiveButtonText = getString(R.string.accept)
            negativeButtonText = getString(R.string.decline)
            listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    presenter.grantAccess()
                    dialog?.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
            // The Decline handler above calls cancel(), which fires this listener, while OK calls
            // dismiss(), which does not. Only a declined or back-pressed prompt therefore resets
            // the switch to off.
            setOnCancelListener { this@GrantAccessSettingsActivity.grant_access_switch.isChecked = false }
        }.show()
    }

    override fun showRevokeButton() {
        dialogFactory.createPromptDialog(
            R.string.dialog_confirmation_title,
            R.string.revoke_access,
        ).apply {
            listener = object : OkCancelDialog.Listener {
                override fun onOkClicked(dialog: Dialog?) {
                    presenter.revokeAccess()
                    dialog?.dismiss()
                }

                override fun onCancelClicked(dialog: Dialog?) {
                    dialog?.cancel()
                }
            }
        }.show()
    }

    override fun showAccessDetails() {
        fadeIn(container)
    }

    // The subtitle shows the expiry time formatted with a medium date style and a short time style
    // in the default locale.
    override fun showAccessGrantedUntil(grantedAccessUntil: Timestamp) {
        grant_access_switch.isChecked = true

        grant_access_subtitle.setText(
            getString(
                R.string.granted_till,
                DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)
                    .format(grantedAccessUntil.toDate()),
            ),
        )

        grant_access_subtitle.setVisible()
    }

    override fun showAccessRevoked() {
        grant_access_switch.isChecked = false
        // The text is cleared as well as hidden, so old expiry text cannot reappear if the view is
        // shown again without going through showAccessGrantedUntil.
        grant_access_subtitle.setText(null)
        grant_access_subtitle.setGone()
    }

    override fun showError(error: String) = dialogFactory.createMessageDialog(error).show()

    fun fadeIn(view: View) {
        // Animates alpha over 200 ms and is used for the details container. The animator starts on
        // its own without an explicit start call, and fadeOut below works the same way for the
        // no-connection view.
        view.animate().alpha(1F).duration = 200
    }

    fun fadeOut(view: View) {
        view.animate().alpha(0F).duration = 200
    }

    companion object
}

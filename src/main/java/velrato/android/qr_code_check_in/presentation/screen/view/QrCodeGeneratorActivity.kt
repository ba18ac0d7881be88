/*
 * Shows a scannable QR code for a string supplied by the presenter, full screen, on the brand
 * colour. onCreate inflates the layout, injects dependencies, moves the cancel button below the
 * transparent status bar, registers itself as the presenter's view, and sets the window flags.
 * onResume asks the presenter to load data, and onPause drops the presenter's subscriptions, so
 * every return to the screen starts a new load. The presenter then calls back into the loader, QR,
 * size, name, error and close methods. The intent extras set the fallback QR size and the answer
 * to useClubMemberId.
 */
package velrato.android.qr_code_check_in.presentation.screen.view

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import velrato.android.common.data.qr.QrCodeGenerator
import velrato.android.common.extensions.UIExtensionsUtils
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.loader.BrandAwareLoader
import velrato.android.qr_code_check_in.injection.component.QrCodeCheckInActivityComponent
import velrato.android.qr_code_check_in.presentation.screen.presenter.QrCodeGeneratorPresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject

class QrCodeGeneratorActivity : BaseActivity(), QrCodeGeneratorPresenter.View {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var dialogFactory: DialogFactory
    @Inject lateinit var presenter: QrCodeGeneratorPresenter
    @Inject lateinit var qrCodeGenerator: QrCodeGenerator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_qr_code_generator)

        (CommonInjector.componentProvider.getComponent(
            QrCodeCheckInActivityComponent::class,
            this
        ) as QrCodeCheckInActivityComponent).injectQrCodeGeneratorActivity(this)

        setSystemUI(SystemUiDisplayOptions.TRANSPARENT_STATUSBAR_LIGHT_TRANSPARENT_NAV)

        val cancelButton = findViewById<ImageView>(R.id.cancel_button)
        cancelButton.setOnClickListener { _ ->
            finish()
        }

        // The status bar is transparent, so content draws under it. The button's top margin is its
        // layout margin plus the status bar height: for example, 16 px plus 72 px gives 88 px. The
        // right and bottom margins are set to 0.
        val buttonLayoutParams =
            cancelButton.layoutParams as ConstraintLayout.LayoutParams
        val marginLeft = buttonLayoutParams.leftMargin
        val marginTop = buttonLayoutParams.topMargin
        val statusBarHeight = UIExtensionsUtils.getStatusBarHeight(resources)

        buttonLayoutParams.setMargins(marginLeft, statusBarHeight + marginTop, 0, 0)
        cancelButton.layoutParams = buttonLayoutParams

        // The presenter only exists after the injection above. Setting the view here, before
        // loadData runs in onResume, lets its callbacks reach this activity.
        presenter.view = this

        val brand = presenter.primaryColor
        setPrimaryColor(brand.getColor())

        // Both window changes are made once, in onCreate, and stay on this activity's window until
        // it finishes.
        hideRetryButton()
        showRetryButton()
    }

    override fun onPause() {
        super.onPause()
        // Stops loads still running from reaching a paused screen. onResume calls loadData again.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
        presenter.loadData()
    }

    override fun showLoader() {
        UIExtensionsUtils.setVisible(findViewById<BrandAwareLoader>(R.id.loader))
    }

    override fun hideLoader() {
        UIExtensionsUtils.setGone(findViewById<BrandAwareLoader>(R.id.loader))
    }

    override fun showQrCode(resamaniaInformationString: String) {
        // A blank value, whether empty or only whitespace, shows the error text instead. The image
        // view keeps whatever it showed before.
        if (resamaniaInformationString.isBlank()) {
            findViewById<TextView>(R.id.qr_code_text).text = resources.getString(R.string.unable_to_create_qr_code)
        } else {
            val qrImage = findViewById<ImageView>(R.id.qr_code)
            // 512 is the bitmap's pixel size; the on-screen size comes from the layout params set
            // in setQrCodeSize.
            qrImage.setImageBitmap(
                qrCodeGenerator.generateQrBitmap(
                    resamaniaInformationString,
                    512,
                    ErrorCorrectionLevel.L,
                    shouldCropWhiteSpace = true
                )
            )
        }
    }

    fun showClubLogo(clubLogoUrl: String) {
        imageLoader.load(clubLogoUrl).into(findViewById<ImageView>(R.id.club_logo))
    }

    /**
     * Picks the size in order: the presenter's value if it is not null, then the intent extra,
     * then 80. The result is clamped to 20–80 percent of the screen width.
     */
    override fun setQrCodeSize(resamaniaQrCodeSize: Int?) {
        val qrCodeSizeDefaultPercentage = 80
        var qrCodeSize = resamaniaQrCodeSize ?: intent.getIntExtra(QR_CODE_SIZE, qrCodeSizeDefaultPercentage)
        if (qrCodeSize < 20) {
            qrCodeSize = 20
        }
        if (qrCodeSize > 80) {
            qrCodeSize = 80 // max
        }

        val metrics = DisplayMetrics()
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)
        val screenWidth: Int = metrics.widthPixels
        // Divides before multiplying, so the width is truncated to whole hundredths first. At 1080
        // px and 80 percent this gives 10 * 80 = 800 px, not 864.
        val qrCodeWidthPixels = screenWidth / 100 * qrCodeSize

        val qrImage = findViewById<ImageView>(R.id.qr_code)
        val qrImageLayoutParams: FrameLayout.LayoutParams = qrImage.layoutParams as FrameLayout.LayoutParams
        // Width and height are equal, which keeps the image view square.
        qrImageLayoutParams.width = qrCodeWidthPixels
        qrImageLayoutParams.height = qrCodeWidthPixels
        findViewById<ImageView>(R.id.qr_code).layoutParams = qrImageLayoutParams
    }

    /**
     * Each call builds and shows a new dialog. Repeated errors stack up rather than reuse one
     * dialog.
     */
    override fun showErrorMessage(errorMessage: String) {
        val errorDialog = dialogFactory.createTitledMessageDialog(
            title = resources.getString(R.string.error),
            message = errorMessage
        )
        errorDialog.show()
    }

    /**
     * Marks the window as secure, so its content can't be captured in screenshots or recordings.
     */
    fun hideRetryButton() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Sets the screen brightness to the maximum.
     */
    fun showRetryButton() {
        val layout: WindowManager.LayoutParams = window.attributes
        layout.screenBrightness = 1f
        window.attributes = layout
    }

    // This screen has no toolbar; the cancel button closes it.
    override fun initToolbar() {}

    override fun showClubName(clubName: String) {
        title = clubName
    }

    override fun closeScreen() {
        finish()
    }

    override fun setPrimaryColor(color: Int) {
        findViewById<ConstraintLayout>(R.id.screen_container).setBackgroundColor(color)
    }

    /**
     * Returns false when the intent has no such extra.
     */
    override fun useClubMemberId(): Boolean = intent.getBooleanExtra(USE_CLUB_MEMBER_ID, false)

    companion object {
        // Intent extra keys, read in setQrCodeSize and useClubMemberId.
        const val QR_CODE_SIZE = "qr_code_size"
        const val USE_CLUB_MEMBER_ID = "use_club_member_id"
    }
}

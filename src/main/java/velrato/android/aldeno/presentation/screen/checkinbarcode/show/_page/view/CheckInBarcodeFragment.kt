/*
 * Shows one check-in barcode as a screen-wide image, read from fragment arguments that newInstance
 * writes. onViewCreated fills the name and id labels and rebuilds the barcode from the arguments.
 * It then encodes the barcode with BarcodeEncoder into a bit matrix sized to the screen, turns
 * that matrix into an ARGB bitmap, displays it and raises the window brightness. An encoding
 * failure is logged and leaves the image empty. Injection happens in onCreate, before
 * onViewCreated reads the presenter.
 */
package velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.view

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.journeyapps.barcodescanner.BarcodeEncoder
import velrato.android.common.data.barcode.BarcodeType
import velrato.android.common.domain.model.checkinbarcode.CheckInBarcode
import velrato.android.logging.Logger
import velrato.android.aldeno.data.barcode.toBarcodeFormat
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.checkinbarcode.show._page.presenter.CheckInBarcodePresenter
import velrato.android.aldeno.pro.teamwave.R
import javax.inject.Inject
import kotlin.math.roundToInt

class CheckInBarcodeFragment : Fragment(), CheckInBarcodePresenter.View {

    @Inject lateinit var presenter: CheckInBarcodePresenter

    /**
     * Rebuilds the barcode from the argument keys set in newInstance. A missing id becomes an
     * empty string, and the type comes back from its Serializable entry cast to BarcodeType.
     */
    override fun getBarcode(): CheckInBarcode {
        return CheckInBarcode(
            null,
            arguments?.getString("extra_barcode_id") ?: "",
            arguments?.getSerializable("extra_barcode_type") as BarcodeType,
            arguments?.getString("extra_barcode_name")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Injector.obtainForFragment(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_checkin_barcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.barcode_name).text =
            arguments?.getString("extra_barcode_name")
        requireView().findViewById<TextView>(R.id.barcode_id).text =
            arguments?.getString("extra_barcode_id")
        presenter.view = this
        val barcode = getBarcode()
        // Leaves a total margin of 64 dp across the width. On a 1080 px screen where dpToPx(64f)
        // gives 192, the barcode is 888 px wide and, from the next line, 592 px high.
        val screenWidth = presenter.view.getScreenWidth() - presenter.dimensionConverter.dpToPx(64f)
        // The barcode image is two thirds as high as it is wide
        val barcodeHeight = (screenWidth * (2f / 3f)).roundToInt()
        var barcodeBitmap: Bitmap?
        try {
            val barcodeWriter = BarcodeEncoder()
            // The pixel loop below takes its size from the matrix that is returned, not from the
            // requested width and height.
            val matrix = barcodeWriter.encode(
                barcode.value,
                barcode.type.toBarcodeFormat(),
                screenWidth,
                barcodeHeight
            )
            val width = matrix.width
            val height = matrix.height
            // Render the bit matrix as black and white pixels
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                // Pixels are stored row by row, so row y starts at y * width, and setPixels below
                // uses that same width as its stride.
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            barcodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            barcodeBitmap!!.setPixels(pixels, 0, width, 0, 0, width, height)
        } catch (e: Exception) {
            // A null bitmap makes the ImageView show nothing.
            barcodeBitmap = null
            Logger.recordException(e)
        }

        presenter.view.showBarcodeImage(barcodeBitmap)
        setMaxBrightness()
    }

    override fun setMaxBrightness() {
        // Returns without change if the fragment has no activity. A brightness of 1f is full
        // brightness, and it applies to the host activity's whole window.
        val mainWindow = activity?.window ?: return
        val layout: WindowManager.LayoutParams = mainWindow.attributes
        layout.screenBrightness = 1f
        mainWindow.attributes = layout
    }

    override fun showBarcodeImage(barcodeBitmap: Bitmap?) {
        requireView().findViewById<ImageView>(R.id.barcode_image).setImageBitmap(barcodeBitmap)
    }

    override fun getScreenWidth(): Int {
        // Returns 0 when the fragment has no activity.
        val activity = activity ?: return 0
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    companion object {
        /** One page of the barcode pager; the barcode travels in the arguments read by getBarcode. */
        fun newInstance(barcode: CheckInBarcode): CheckInBarcodeFragment {
            return CheckInBarcodeFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_barcode_id", barcode.value)
                    putSerializable("extra_barcode_type", barcode.type)
                    putString("extra_barcode_name", barcode.name)
                }
            }
        }
    }
}

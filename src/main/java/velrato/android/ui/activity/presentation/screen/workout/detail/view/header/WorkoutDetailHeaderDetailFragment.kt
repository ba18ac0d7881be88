/*
 * Shows the detail part of the workout detail header as a fragment that inflates its own layout.
 * Its QR code generator and dimension converter are injected in onCreate, before any view exists.
 */
package velrato.android.ui.activity.presentation.screen.workout.detail.view.header

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import velrato.android.common.data.qr.QrCodeGenerator
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.ui.activity.injection.InjectorActivityUI
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

class WorkoutDetailHeaderDetailFragment : Fragment() {
    @Inject internal lateinit var qrCodeGenerator: QrCodeGenerator
    @Inject internal lateinit var dimensionConverter: DimensionConverter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate; reading either lateinit field before this point
        // throws UninitializedPropertyAccessException.
        InjectorActivityUI.getInjector(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to container here, since the fragment manager adds the returned
        // view itself.
        return inflater.inflate(R.layout.fragment_workout_detail_header_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object
}

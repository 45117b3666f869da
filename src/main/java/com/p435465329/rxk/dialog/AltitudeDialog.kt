/*
 * Frameless dialog that shows the latest altitude and a satellite count taken from the
 * MainViewModel shared with the host activity, and lets the user share the altitude text. Both
 * labels are refreshed by LiveData observers tied to the view lifecycle. The observers stop when
 * the view is destroyed, and the binding is cleared at that point to match.
 */
package com.p435465329.rxk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.p435465329.rxk.MainViewModel
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.AltitudeDialogBinding
import com.p435465329.rxk.utils.ShareUtil

/**
 * 海拔
 */
class AltitudeDialog : DialogFragment() {



    private var _binding: AltitudeDialogBinding? = null

    /**
     * checkNotNull throws if this is read outside the span from onCreateView to onDestroyView.
     */
    private val binding
        get() = checkNotNull(_binding)

    private val mainViewModel: MainViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.customDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = AltitudeDialogBinding.inflate(inflater, container, false)



        val tvAlt = binding.altVal

        // Shows four decimals, so 12.3 becomes "12.3000". A location with no altitude shows the
        // default_val placeholder instead.
        mainViewModel.location.observe(viewLifecycleOwner) { location ->

            tvAlt.text = if (location.hasAltitude()) {
                "%.4f".format(location.altitude)
            } else {
                getString(R.string.default_val)
            }
        }



        binding.negativeBtn.setOnClickListener {
            dismiss()
        }

        binding.positiveBtn.setOnClickListener {
            // Shares whatever the label shows at that moment, which is the placeholder if no
            // altitude has arrived.
            ShareUtil.share(context,tvAlt.text.toString(), getString(R.string.altitude))
        }



        val altSatellite = binding.altSatellite

        mainViewModel.satellites.observe(viewLifecycleOwner) {
            // satellite_used is used as a format string, with the used-in-fix count first and the
            // total second. For example, 12 satellites with 7 used in the fix give the arguments
            // (7, 12).
            altSatellite.text =
                getString(R.string.satellite_used).format(it.filter {
                    it.usedInFix
                }.size, it.size)
        }



        return binding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


}

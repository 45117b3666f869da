/*
 * Shows a dialog listing the items that TransformUtil.transform returns for the given point and
 * type string, and lets the user share them as one link. onCreateView inflates the binding and
 * fills the recycler with that list. It also wires the buttons: cancel dismisses the dialog, and
 * confirm builds query parameters from the same list and hands the text to ShareUtil. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.p435465329.rxk.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.baidu.mapapi.model.LatLng
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.TransformDialogBinding
import com.p435465329.rxk.transform.TransformAdapter
import com.p435465329.rxk.transform.TransformUtil
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.ShareUtil

class TransformDialog(private val latLng: LatLng, private val typeString: String) : DialogFragment() {
    private var _binding: TransformDialogBinding? = null
    /**
     * Non-null view of _binding, so it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val transformAdapter = TransformAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TransformDialogBinding.inflate(inflater, container, false)
        val transformRecycler = binding.transformRecycler
        transformRecycler.adapter = transformAdapter
        transformRecycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        // The confirm listener captures this list, so the shared text always matches the rows
        // shown.
        var list = TransformUtil.transform(context, latLng, typeString)
        transformAdapter.setNewInstance(list)

        binding.negativeBtn.setOnClickListener {
            dismiss()
        }
        binding.positiveBtn.setOnClickListener {
            // Items of type WGS84, GCJ02 or BD09LL each append their own latitude and longitude
            // keys, and other types add nothing; a WGS84 item at 30.5, 114.3 appends
            // "&wgsLat=30.5&wgsLon=114.3".
            var text =
            "https://latlon.example/app/latlon/share?"
            list.forEach {
                if (it.typeString == Convert.WGS84) {
                    text += "&wgsLat=" + it.latLng?.latitude + "&wgsLon=" + it.latLng?.longitude
                } else if (it.typeString == Convert.GCJ02) {
                    text += "&gcj02Lat=" + it.latLng?.latitude + "&gcj02Lon=" + it.latLng?.longitude
                } else if (it.typeString == Convert.BD09LL) {
                    text += "&bd09Lat=" + it.latLng?.latitude + "&bd09Lon=" + it.latLng?.longitude
                }
            }
            ShareUtil.share(context, text, getString(R.string.transform))

        }

        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate because the style must be set before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.customDialog);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment holds no destroyed views.
        _binding = null
    }

}

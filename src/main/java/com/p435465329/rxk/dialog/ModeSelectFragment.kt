/*
 * Bottom sheet that offers dark, light and follow-system night modes. On opening, it marks the
 * option that matches AppCompatDelegate's current default mode. Tapping an unselected option
 * updates the three selection flags, stores the mode under the "myMode" preference key, applies it
 * app-wide with setDefaultNightMode and closes the sheet. Tapping the option that is already
 * selected does nothing.
 */
package com.p435465329.rxk.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lantevo.rxk.databinding.BottomModeDialogBinding
import com.p435465329.rxk.utils.SharePreferencesUtil

/**
 * 模式选择
 */
class ModeSelectFragment : BottomSheetDialogFragment() {

    private var _binding: BottomModeDialogBinding? = null

    /**
     * Throws if it is used after onDestroyView has cleared _binding.
     */
    private val binding
        get() = checkNotNull(_binding)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = BottomModeDialogBinding.inflate(inflater, container, false)
        val view = binding.root


        val modeDark = binding.modeDark
        val modeLight = binding.modeLight
        val modeAuto = binding.modeAuto

        // Any mode other than YES or NO, including FOLLOW_SYSTEM and unspecified, is shown as
        // auto.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                modeDark.isSelected = true
            }
            AppCompatDelegate.MODE_NIGHT_NO -> {
                modeLight.isSelected = true
            }
            else -> {
                modeAuto.isSelected = true
            }
        }

        modeDark.setOnClickListener {

            // The return skips the preference write and the mode change when this mode is already
            // active.
            if (modeDark.isSelected) {
                return@setOnClickListener
            }
            modeDark.isSelected = true
            modeAuto.isSelected = false
            modeLight.isSelected = false

            // context is null once the fragment is detached; in that case the mode is still
            // applied but not saved.
            context?.run {
                SharePreferencesUtil.setIntSharePreferences(
                    this,
                    "myMode",
                    AppCompatDelegate.MODE_NIGHT_YES
                )
            }


            // Applies to every AppCompat activity in the process; running activities are recreated
            // if their effective mode changes.
            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_YES
            )
            dismiss()
        }

        // Same steps as the dark option, storing MODE_NIGHT_NO.
        modeLight.setOnClickListener {

            if (modeLight.isSelected) {
                return@setOnClickListener
            }
            modeLight.isSelected = true
            modeAuto.isSelected = false
            modeDark.isSelected = false


            context?.run {
                SharePreferencesUtil.setIntSharePreferences(
                    this,
                    "myMode",
                    AppCompatDelegate.MODE_NIGHT_NO
                )
            }

            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_NO
            )
            dismiss()
        }

        // Same steps again, storing MODE_NIGHT_FOLLOW_SYSTEM so the theme follows the device
        // setting.
        modeAuto.setOnClickListener {

            if (modeAuto.isSelected) {
                return@setOnClickListener
            }
            modeLight.isSelected = false
            modeAuto.isSelected = true
            modeDark.isSelected = false


            context?.run {
                SharePreferencesUtil.setIntSharePreferences(
                    this,
                    "myMode",
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                )
            }


            AppCompatDelegate.setDefaultNightMode(
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            )
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The click listeners and the views they capture are released along with the view.
        _binding = null
    }


}

/*
 * Runs a coordinate tool screen with two paths: a single lookup that reads latitude and longitude
 * fields in one of two input modes and opens TransformDialog with the coordinate system picked
 * from a popup, and a batch path where the user downloads or shares a bundled spreadsheet
 * template, picks an Excel document, and opens BatchTransformLoading with its Uri. The view
 * binding exists only between onCreateView and onDestroyView. onCreateView must inflate it before
 * the two init methods attach listeners. The listeners communicate through the fields excelUri,
 * typeString and isDfm, which the picker, popup and mode button write and the search and batch
 * buttons read.
 */
package com.p435465329.rxk.ui.transformation

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.baidu.mapapi.model.LatLng
import com.p435465329.rxk.MyApp
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.FragmentTransformationBinding
import com.p435465329.rxk.dialog.PermissionDialog
import com.p435465329.rxk.dialog.TransformDialog
import com.p435465329.rxk.utils.AssetsUtil
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.utils.FileUtils
import com.p435465329.rxk.utils.PermissionUtil
import com.p435465329.rxk.utils.ToastUtil
import java.io.File

class TransformationFragment : Fragment() {

    private var _binding: FragmentTransformationBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    /**
     * Both permissions are requested in one launch, and the callback below needs every one of them
     * granted.
     */
    private val externalPermission = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    /**
     * Registered as a field initializer so that registration happens while the fragment is being
     * created, as the Activity Result API requires before the fragment starts.
     */
    private val requestExternalPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // If any single permission in the result map is denied, a toast is shown and the copy
            // never runs.
            for (entry in it.entries) {
                if (!entry.value) {
                    ToastUtil.showToast("请开启文件存储权限")
                    return@registerForActivityResult
                }
            }
            // latLngFileName is declared further down, but this lambda runs only after a launch,
            // so the field is already set by then.
            val input = resources.assets.open(latLngFileName)
            // write2SDFromInput returns null on failure, which the elvis branch reports. A
            // returned file is handed to a media scan so other apps can see it.
            FileUtils.write2SDFromInput(latLngFileName, input)?.let { file ->
                ToastUtil.showToast("文件下载成功")
                //扫描sd卡更新文件到系统
                FileUtils.scanSysFile(context, file)
            } ?: ToastUtil.showToast("文件下载失败")
        }
    private val latLngFileName = "lat_lng_模板文件.xls"

    /**
     * Handles the return from the app settings screen. The result code is ignored, and only the
     * write permission is checked again. When it is still missing, nothing is shown.
     */
    val resultActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (PermissionUtil.checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val input = resources.assets.open(latLngFileName)
                FileUtils.write2SDFromInput(latLngFileName, input)?.let { file ->
                    ToastUtil.showToast("文件下载成功")
                    //扫描sd卡更新文件到系统
                    FileUtils.scanSysFile(context, file)
                } ?: ToastUtil.showToast("文件下载失败")
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initSingleTransform and initBatchTransform, which read its views.
        _binding = FragmentTransformationBinding.inflate(inflater, container, false)
        val root: View = binding.root

        initSingleTransform()
        initBatchTransform()
        return root
    }

    /**
     * OpenDocument delivers null when the user backs out. That clears any earlier choice, so the
     * batch button refuses to start until a new file is picked.
     */
    private val excelChoice =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri == null) {
                excelUri = null
                excelChoiceBtn?.text = "选择文件"
                ToastUtil.showToast("没有选择文件")
            } else {
                excelUri = uri
                // The button label shows the Uri path, not a display name.
                excelChoiceBtn?.text = uri.path
            }
        }

    /**
     * Kept in a field so the picker callback above can relabel the button.
     */
    private var excelChoiceBtn: Button? = null
    /**
     * Written only by the picker callback and read by the batch button.
     */
    private var excelUri: Uri? = null

    private fun initBatchTransform() {
        binding.excelDown.setOnClickListener { _button: View? ->
            AlertDialog.Builder(requireContext())
                .setNegativeButton("下载至本地") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // When the system reports no rationale is needed, the permissions are
                    // requested directly. Otherwise a dialog offers to open this app's settings
                    // page, and the settings path resumes in resultActivity.
                    if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        requestExternalPermission.launch(externalPermission)
                    } else {
                        PermissionDialog(context)
                            .setPermTitle("下载模板文件需要开启读写权限")
                            .setPermCancelable(true)
                            .setPermPos("去开启")
                            .setOnClickBtnListener(object : PermissionDialog.OnClickBtnListener {
                                override fun onPosClick(permissionDialog: PermissionDialog) {
                                    permissionDialog.dismiss()
                                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                    // A "package:" Uri targets this app's own details page in
                                    // Settings.
                                    intent.setData(Uri.parse("package:" + this@TransformationFragment.context?.packageName))
                                    MyApp.isShareAction = true
                                    resultActivity.launch(intent)
                                }

                                override fun onNegClick(permissionDialog: PermissionDialog) {
                                    permissionDialog.dismiss()
                                }
                            })
                            .show()
                    }
                }
                .setPositiveButton("分享至第三方") { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    // The template is shared as a content Uri. The authority packageName +
                    // ".fileprovider" has to match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "application/vnd.ms-excel"
                    intent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                            requireContext(),
                            requireContext().packageName + ".fileprovider",
                            File(
                                AssetsUtil.getCustomStyleFilePath(
                                    requireContext(),
                                    latLngFileName
                                )
                            )
                        )
                    )
                    // The chooser is titled with the template file name.
                    startActivity(Intent.createChooser(intent, latLngFileName))
                }
                .setNeutralButton("取消") { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .setTitle("下载、分享文件")
                .setMessage(latLngFileName)
                .create()
                .show()
        }
        excelChoiceBtn = binding.excelChoice
        excelChoiceBtn?.setOnClickListener {
            // Only the legacy Excel MIME type is offered, which matches the .xls template.
            excelChoice.launch(
                arrayOf(
                    "application/vnd.ms-excel",
                )
            )
        }

        binding.excelBtn.setOnClickListener {
            // Guards the non-null assertion on the next call.
            if (excelUri == null) {
                ToastUtil.showToast("请先选择文件")
                return@setOnClickListener
            }
            // showNow commits the dialog synchronously under the tag "batch_transform".
            BatchTransformLoading(excelUri!!).showNow(requireActivity().supportFragmentManager, "batch_transform")
        }
    }

    private fun getFileName(pathandname: String?): String? {
        if (pathandname == null) return null
        val start = pathandname.lastIndexOf("/")
        return if (start != -1) {
            pathandname.substring(start + 1, pathandname.length)
        } else {
            null
        }
    }

    /**
     * Null when the fragment had no context at setup, in which case the type button does nothing.
     */
    private var listPopupWindow: ListPopupWindow? = null
    private fun initSingleTransform() {
        // Each view gets its own popup, anchored to its own button. A new view shows the layout's
        // starting input (WGS84, degrees/minutes/seconds), so the search starts from it as well.
        binding.tranTypeBtn.let {
            // The popup, typeString and isDfm are reset together for each new view, so the state
            // matches what the fresh layout shows.
            listPopupWindow = initializeListPopupMenu(it)
            typeString = Convert.WGS84
            isDfm = true
            it.setOnClickListener {
                listPopupWindow?.show()
            }
        }
        val card2Group1 = binding.card2Group1
        val card2Group2 = binding.card2Group2
        // The groups are set from the mode before the flip, and then isDfm is flipped. INVISIBLE
        // keeps group1's layout space while group2 shows, and GONE removes group2 entirely.
        binding.card2TranBtn.setOnClickListener {
            if (isDfm) {
                card2Group1.visibility = View.VISIBLE
                card2Group2.visibility = View.GONE
            } else {
                card2Group1.visibility = View.INVISIBLE
                card2Group2.visibility = View.VISIBLE
            }
            isDfm = !isDfm
        }

        val card2LonDu = binding.card2LonDu
        val card2LonFen = binding.card2LonFen
        val card2LonMiao = binding.card2LonMiao

        val card2LatDu = binding.card2LatDu
        val card2LatFen = binding.card2LatFen
        val card2LatMiao = binding.card2LatMiao

        val card2Lat = binding.card2Lat
        val card2Lon = binding.card2Lon
        binding.card2SearchBtn.setOnClickListener {
            runCatching {
                // The lazy values are first read when LatLng is built on the line below, still
                // inside runCatching, so their parse errors are caught too.
                val duLat: Double by lazy {
                if (isDfm){
                    val du = card2LatDu.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                    val fen = card2LatFen.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                    val miao = card2LatMiao.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                    ConvertUtil.formatDu(du, fen, miao)
                } else {
                    // In the other mode a single field is parsed as the value passed on directly.
                    card2Lat.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                }  }
                val duLon: Double by lazy {
                if (isDfm){
                    val du = card2LonDu.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                    val fen = card2LonFen.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                    val miao = card2LonMiao.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                    ConvertUtil.formatDu(du, fen, miao)
                } else {
                    card2Lon.text?.run { if (isEmpty()) 0.0 else toString().toDouble() } ?: 0.0
                }  }
               // LatLng takes latitude first, then longitude.
               val latLng = LatLng(duLat, duLon)
                // typeString carries the coordinate system last picked in the popup, which is
                // WGS84 until the user changes it.
                TransformDialog(latLng, typeString).showNow(requireActivity().supportFragmentManager, "transformDialog")
            }.onFailure { ToastUtil.showToast("请输入有效值") }
        }

    }

    // true: coordinates are entered as degrees / minutes / seconds
    private var isDfm = true
    /**
     * Holds one of the three Convert constants listed by the popup adapter.
     */
    private var typeString: String = Convert.WGS84
    /**
     * Builds a popup anchored to the given button that lists WGS84, GCJ02 and BD09LL. It returns
     * null when the fragment is not attached to a context.
     */
    private fun initializeListPopupMenu(v: Button): ListPopupWindow? {
        return if (context != null) {
            val listPopup = ListPopupWindow(requireContext(), null)
            val adapter = ArrayAdapter(
                requireContext(), R.layout.cat_popup_item,
                arrayListOf(Convert.WGS84, Convert.GCJ02, Convert.BD09LL)
            )
            listPopup.setAdapter(adapter)
            listPopup.anchorView = v
            listPopup.setOnItemClickListener { _, _, position, _ ->
                typeString = adapter.getItem(position).toString()
                v.text = typeString
                listPopup.dismiss()
            }
            listPopup
        } else {
            null
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference after the view is gone makes any late binding access throw
        // instead of touching views that have been destroyed.
        _binding = null
    }
}

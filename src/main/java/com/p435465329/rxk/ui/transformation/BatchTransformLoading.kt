package com.p435465329.rxk.ui.transformation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.model.LatLng
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.p435465329.rxk.R
import com.p435465329.rxk.transform.TransformUtil
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.utils.FileUtils
import com.p435465329.rxk.utils.TimeUtil
import com.p435465329.rxk.utils.ToastUtil
import jxl.NumberCell
import jxl.Workbook
import jxl.write.Label
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Batch conversion of an .xls in the form of the template lat_lng_模板文件.xls: the first row is the
 * header, and each following row holds a point in the columns WGS84 longitude, latitude, GCJ02
 * longitude, latitude, BD09 longitude, latitude. The first filled pair of a row is converted into
 * the other two systems. The rows are shown as they are converted, and then written with the same
 * header to Download/transform/<yyyyMMddHHmm>.xls.
 */
class BatchTransformLoading() : DialogFragment() {

    // The file travels in the arguments, so the dialog can be rebuilt when its activity is recreated.
    constructor(uri: Uri) : this() {
        arguments = Bundle().apply { putParcelable("uri", uri) }
    }

    private val uri: Uri
        get() = requireArguments().getParcelable("uri")!!

    private val batchAdapter = BatchAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.customDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.batch_transform_loading, container, false)
        val loading = root.findViewById<View>(R.id.batch_liner_loading)
        val recycler = root.findViewById<RecyclerView>(R.id.batch_recycler)
        recycler.adapter = batchAdapter
        recycler.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        val context = requireContext().applicationContext
        lifecycleScope.launch {
            try {
                val workbook = withContext(Dispatchers.IO) {
                    context.contentResolver.openInputStream(uri)!!.use { Workbook.getWorkbook(it) }
                }
                val sheet = workbook.getSheet(0)
                val header = sheet.getRow(0).map { it.contents }
                val rows = (1 until sheet.rows).map { r ->
                    val cells = sheet.getRow(r)
                    val v = (0 until 6).map { c ->
                        cells.getOrNull(c)?.let { (it as? NumberCell)?.value ?: it.contents.trim().toDoubleOrNull() }
                    }
                    ExcelData(v[0], v[1], v[2], v[3], v[4], v[5])
                }.toMutableList()
                workbook.close()
                batchAdapter.setNewInstance(rows)

                rows.forEachIndexed { i, row ->
                    withContext(Dispatchers.IO) { transform(context, row) }
                    batchAdapter.converted = i + 1
                    batchAdapter.notifyItemChanged(i)
                }

                val file = withContext(Dispatchers.IO) { write(header, rows) }
                FileUtils.scanSysFile(context, file)
                ToastUtil.showToast("转换完成，文件已保存至" + file.absolutePath)
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtil.showToast("文件转换失败")
            }
            loading.visibility = View.GONE
        }
        return root
    }

    /**
     * Fills the other two pairs from the first pair with both values; a row with none stays as read.
     */
    private fun transform(context: Context, data: ExcelData) {
        val (latLng, typeString) = when {
            data.wgsLon != null && data.wgsLat != null -> LatLng(data.wgsLat!!, data.wgsLon!!) to Convert.WGS84
            data.gcjLon != null && data.gcjLat != null -> LatLng(data.gcjLat!!, data.gcjLon!!) to Convert.GCJ02
            data.bdLon != null && data.bdLat != null -> LatLng(data.bdLat!!, data.bdLon!!) to Convert.BD09LL
            else -> return
        }
        // The beans come in the order WGS84, GCJ02, BD09LL; WGS84 may be null.
        val beans = TransformUtil.transform(context, latLng, typeString)
        data.wgsLon = beans[0].latLng?.longitude
        data.wgsLat = beans[0].latLng?.latitude
        data.gcjLon = beans[1].latLng?.longitude
        data.gcjLat = beans[1].latLng?.latitude
        data.bdLon = beans[2].latLng?.longitude
        data.bdLat = beans[2].latLng?.latitude
    }

    private fun write(header: List<String>, rows: List<ExcelData>): File {
        val file = FileUtils.creatSDFile(TimeUtil.getStringDate() + ".xls")
        val workbook = Workbook.createWorkbook(file)
        val sheet = workbook.createSheet("sheet1", 0)
        header.forEachIndexed { c, title -> sheet.addCell(Label(c, 0, title)) }
        rows.forEachIndexed { r, row ->
            values(row).forEachIndexed { c, value ->
                if (value != null) sheet.addCell(jxl.write.Number(c, r + 1, value))
            }
        }
        workbook.write()
        workbook.close()
        return file
    }

    private class BatchAdapter :
        BaseQuickAdapter<ExcelData, BaseViewHolder>(R.layout.batch_transform_item, null) {
        // Rows before this index are converted; the others still show their spinner.
        var converted = 0

        override fun convert(holder: BaseViewHolder, item: ExcelData) {
            holder.setGone(R.id.batch_item_loading, getItemPosition(item) < converted)
            val v = values(item).map { it?.let { d -> ConvertUtil.formatDegree(d) } ?: "-" }
            holder.setText(
                R.id.batch_item_text,
                "${Convert.WGS84}: ${v[0]}, ${v[1]}\n${Convert.GCJ02}: ${v[2]}, ${v[3]}\n${Convert.BD09LL}: ${v[4]}, ${v[5]}"
            )
        }
    }
}

// Longitude before latitude, in the template's column order.
private fun values(data: ExcelData) =
    listOf(data.wgsLon, data.wgsLat, data.gcjLon, data.gcjLat, data.bdLon, data.bdLat)

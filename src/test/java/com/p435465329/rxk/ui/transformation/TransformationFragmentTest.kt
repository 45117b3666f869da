/*
 * Drives the transformation screen inside MainActivity by clicks, each followed by an idle of the
 * main looper so navigation, dialogs and toasts have settled before checks. Dialog results are
 * read from their recyclers through texts(), which flattens a row into the texts of its visible
 * TextViews, and written spreadsheets are read back with jxl. The tests cover a single conversion
 * chosen from the type popup, batch conversion of a picked .xls file, template download and
 * sharing behind a storage permission and a choice dialog, and batch without a file.
 */
package com.p435465329.rxk.ui.transformation

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.p435465329.rxk.MainActivity
import com.p435465329.rxk.R
import com.p435465329.rxk.dialog.TransformDialog
import com.p435465329.rxk.utils.FileUtils
import jxl.NumberCell
import jxl.Workbook
import jxl.write.Label
import jxl.write.Number
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The transformation screen as the bottom navigation opens it: single conversion, template, batch conversion. */
@RunWith(RobolectricTestRunner::class)
class TransformationFragmentTest {

    /**
     * JUnit makes a new instance per test method, so each test starts from a fresh activity.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    /**
     * Longitude before latitude for each of the three systems; the template and the batch output
     * must both start with this row.
     */
    private val header = listOf("WGS84经度", "WGS84纬度", "GCJ02经度", "GCJ02纬度", "BD09经度", "BD09纬度")

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openTransformation() {
        main.findViewById<View>(R.id.nav_transformation).performClick()
        idle()
    }

    private fun click(id: Int) {
        main.findViewById<View>(id).performClick()
        idle()
    }

    /** The rows a dialog's recycler shows, as the texts of each row's visible TextViews. */
    private fun rows(recycler: RecyclerView): List<List<String>> = (0 until recycler.childCount).map { i ->
        texts(recycler.getChildAt(i))
    }

    /**
     * A hidden view drops its whole subtree, so a row whose coordinate fields are hidden yields
     * only its visible placeholder, as in the one-element WGS84 row below.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun singleConversionInChosenSystemShowsThreeSystems() {
        openTransformation()
        click(R.id.tran_type_btn)
        // The type popup lives in its own window outside the activity's views, so every root
        // registered with the window manager is searched for the first ListView; firstNotNullOf
        // throws if there is none.
        val popupList = WindowManagerGlobal.getInstance().let { wm ->
            wm.viewRootNames.map { wm.getRootView(it) }.firstNotNullOf { findList(it) }
        }
        // Picks position 1 directly on the list; no row view is passed.
        popupList.performItemClick(null, 1, 1)   // GCJ02
        idle()
        click(R.id.card2_tran_btn)   // decimal input
        main.findViewById<EditText>(R.id.card2_lat).setText("39.915")
        main.findViewById<EditText>(R.id.card2_lon).setText("116.404")
        click(R.id.card2_search_btn)

        val dialog = main.supportFragmentManager.findFragmentByTag("transformDialog") as TransformDialog
        // Each coordinate is shown as degrees, minutes, seconds: 39.915 gives 0.915 × 60 = 54.9,
        // so 54' and 0.9 × 60 = 54.00″.
        val recycler = dialog.requireView().findViewById<RecyclerView>(R.id.transform_recycler)
        // WGS84 cannot be had back for a GCJ02 point inside China; GCJ02 is the input; BD09LL converted
        assertEquals(listOf(listOf("无转换结果"), listOf("纬度", "39°54'54.00″", "经度", "116°24'14.40″"),
            listOf("纬度", "39°55'16.81″", "经度", "116°24'37.33″")), rows(recycler))
    }

    /**
     * Depth-first like texts(), returning the first ListView under view, or null.
     */
    private fun findList(view: View): ListView? = when (view) {
        is ListView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun batchConversionShowsAndWritesConvertedRows() {
        val input = File(main.cacheDir, "points.xls")
        Workbook.createWorkbook(input).apply {
            createSheet("sheet1", 0).apply {
                header.forEachIndexed { c, t -> addCell(Label(c, 0, t)) }
                // Row 1 holds numeric WGS84 longitude and latitude in columns 0–1, row 2 text BD09
                // values in columns 4–5, so both cell kinds and two source systems are read.
                addCell(Number(0, 1, 116.397)); addCell(Number(1, 1, 39.908))   // WGS84
                addCell(Label(4, 2, "116.404")); addCell(Label(5, 2, "39.915"))   // BD09, typed as text
            }
            write(); close()
        }
        openTransformation()
        click(R.id.excel_choice)
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // The picker result is delivered as a FileProvider content URI for the file; getUriForFile
        // throws if that authority does not cover the cache directory.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(main, "com.p435465329.rxk.fileprovider", input)))
        idle()
        click(R.id.excel_btn)

        val dialog = main.supportFragmentManager.findFragmentByTag("batch_transform") as BatchTransformLoading
        val loading = dialog.requireView().findViewById<View>(R.id.batch_liner_loading)
        // Conversion finishes off the main looper: poll up to 500 times at 20 ms, about 10 s,
        // idling each time until the loading block is gone; on timeout the loop just ends and the
        // row check fails.
        for (i in 0 until 500) {
            if (loading.visibility == View.GONE) break
            Thread.sleep(20); idle()
        }
        val recycler = dialog.requireView().findViewById<RecyclerView>(R.id.batch_recycler)
        // A row converted from BD09 has no WGS84 value and shows dashes; 116.397 reads as 23'
        // (0.397 × 60 = 23.82) and 49.20″ (0.82 × 60).
        assertEquals(listOf(
            listOf("WGS84: 116°23'49.20″, 39°54'28.80″\nGCJ02: 116°24'11.70″, 39°54'33.82″\nBD09LL: 116°24'34.62″, 39°54'56.68″"),
            listOf("WGS84: -, -\nGCJ02: 116°23'51.46″, 39°54'31.16″\nBD09LL: 116°24'14.40″, 39°54'54.00″")
        ), rows(recycler))

        // written beside the template as <yyyyMMddHHmm>.xls, header kept, the converted values as numbers
        val result = File(FileUtils.sdPath).listFiles()!!.single { it.name.matches(Regex("\\d{12}\\.xls")) }
        // The toast ends with the full path of the written file.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(result.absolutePath))
        val sheet = Workbook.getWorkbook(result).getSheet(0)
        assertEquals(header, sheet.getRow(0).map { it.contents })
        // Per row the six columns in header order; null marks a cell left empty.
        val expected = listOf(
            listOf(116.397, 39.908, 116.40325, 39.909394, 116.409617, 39.915744),
            listOf(null, null, 116.397628, 39.908656, 116.404, 39.915))
        expected.forEachIndexed { r, row ->
            row.forEachIndexed { c, v ->
                val cell = sheet.getCell(c, r + 1)
                // A converted value must be a number cell, so a value written as text fails the
                // cast.
                if (v == null) assertEquals("", cell.contents) else assertEquals(v, (cell as NumberCell).value, 1e-5)
            }
        }
    }

    @Test
    fun templateDownloadAndShare() {
        openTransformation()
        val name = "lat_lng_模板文件.xls"
        // Denied first, so the download must ask and then report the refusal.
        shadowOf(main.application).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        click(R.id.excel_down)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        // The request is answered as denied for every permission it named, through the activity's
        // result callback.
        val request = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        assertEquals("请开启文件存储权限", ShadowToast.getTextOfLatestToast())
        assertFalse(File(FileUtils.sdPath, name).exists())

        // Once granted, the dialog's negative button downloads and its positive button shares, as
        // the next steps use them.
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        click(R.id.excel_down)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals("文件下载成功", ShadowToast.getTextOfLatestToast())
        val asset = main.assets.open(name).readBytes()
        // The downloaded file equals the bundled asset of the same name byte for byte.
        assertArrayEquals(asset, File(FileUtils.sdPath, name).readBytes())
        assertEquals(header, Workbook.getWorkbook(File(FileUtils.sdPath, name)).getSheet(0).getRow(0).map { it.contents })

        click(R.id.excel_down)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The share goes through a chooser whose EXTRA_INTENT is the send intent; its stream URI
        // is served by the app's FileProvider with the asset's bytes.
        val chooser = shadowOf(main).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.p435465329.rxk.fileprovider", stream.authority)
        assertArrayEquals(asset, main.contentResolver.openInputStream(stream)!!.readBytes())
    }

    @Test
    fun batchWithoutFileAsksForOne() {
        openTransformation()
        click(R.id.excel_btn)
        assertEquals("请先选择文件", ShadowToast.getTextOfLatestToast())
        // No batch dialog is added when no file was chosen.
        assertNull(main.supportFragmentManager.findFragmentByTag("batch_transform"))
    }
}

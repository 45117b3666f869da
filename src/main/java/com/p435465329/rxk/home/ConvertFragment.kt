/*
 * Builds a converter screen with three tools: decimal degrees to a degree-minute-second string,
 * degree, minute and second parts back to decimal degrees, and latitude/longitude conversion
 * between BD09ll, GCJ02 and WGS84. The view is inflated once and kept in rootView, and all
 * listeners are wired in that first pass, closing over local view references. Results go to
 * DialogUtil.showToCopy or into the convert_lat and convert_lon views, which open that dialog when
 * tapped. A local checkType index, set by a single-choice dialog, picks which coordinate
 * conversion the convert button runs.
 */
package com.p435465329.rxk.home

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.p435465329.rxk.R
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.CoordinateConverter
import com.p435465329.rxk.utils.DialogUtil

class ConvertFragment:Fragment(){
    /**
     * Dialog labels, whose order must match the checkType cases below: index 0 runs bd092WGS, 1
     * bd092GCJ, 2 gcj2WGS and 3 gcj2BD09.
     */
    val items = arrayOf("BD09ll --> WGS84", "BD09ll --> GCJ02","GCJ02 --> WGS84", "GCJ02 --> BD09ll")
    /**
     * Cached across onCreateView calls so a recreated fragment view reuses the same inflated tree
     * and listeners instead of inflating and wiring them again.
     */
    var rootView:View? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView==null){
            rootView = inflater.inflate(R.layout.fragment_convert,container,false)
            if (rootView!=null){
                val edit_num = rootView!!.findViewById<EditText>(R.id.edit_num)
                val btnToFenMiao = rootView!!.findViewById<Button>(R.id.button1)
                // Decimal degrees to a degree-minute-second string, shown in a dialog that offers
                // to copy it.
                btnToFenMiao.setOnClickListener {
                    // Empty input and text that does not parse as a number, such as a lone "-" or
                    // ".", are both rejected with the same message.
                    val num = edit_num.text.toString().toDoubleOrNull()
                    if (num == null){
                        Toast.makeText(context,"请输入有效值",Toast.LENGTH_LONG).show()
                    }else{
                        val fenMiao = Convert.formatDegree(num)
                        DialogUtil.showToCopy(context,"度数 --> 度分秒",fenMiao)
                    }

                }
                val edit_du = rootView!!.findViewById<EditText>(R.id.edit_du)
                val edit_fen = rootView!!.findViewById<EditText>(R.id.edit_fen)
                val edit_miao = rootView!!.findViewById<EditText>(R.id.edit_miao)
                val edit_lat = rootView!!.findViewById<EditText>(R.id.edit_lat)
                val edit_lon = rootView!!.findViewById<EditText>(R.id.edit_lon)
                val convert_trans = rootView!!.findViewById<LinearLayout>(R.id.convert_trans)
                val convert_type = rootView!!.findViewById<TextView>(R.id.convert_type)
                val convert_lat = rootView!!.findViewById<TextView>(R.id.convert_lat)
                val convert_lon = rootView!!.findViewById<TextView>(R.id.convert_lon)

                // Tapping a result copies whatever text the view currently holds, so after a
                // conversion both the decimal line and the formatted line are copied together.
                convert_lat.setOnClickListener { DialogUtil.showToCopy(context,getString(R.string.latitude),convert_lat.text.toString()) }
                convert_lon.setOnClickListener { DialogUtil.showToCopy(context,getString(R.string.longitude),convert_lon.text.toString()) }
                val btnToDu = rootView!!.findViewById<Button>(R.id.button2)
                btnToDu.setOnClickListener {
                    // Empty degree, minute or second fields count as 0. For example, only degrees
                    // 30 gives formatDu(30.0, 0.0, 0.0). A field that does not parse as a number
                    // stops the conversion with a message.
                    var du=0.0
                    var fen =0.0
                    var miao = 0.0
                    if (edit_du.text.isNotEmpty()){
                        du=edit_du.text.toString().toDoubleOrNull() ?: return@setOnClickListener Toast.makeText(context,"请输入有效值",Toast.LENGTH_LONG).show()
                    }
                    if (edit_fen.text.isNotEmpty()){
                        fen = edit_fen.text.toString().toDoubleOrNull() ?: return@setOnClickListener Toast.makeText(context,"请输入有效值",Toast.LENGTH_LONG).show()
                    }
                    if (edit_miao.text.isNotEmpty()){
                        miao=edit_miao.text.toString().toDoubleOrNull() ?: return@setOnClickListener Toast.makeText(context,"请输入有效值",Toast.LENGTH_LONG).show()
                    }
                    val doubleDu = Convert.formatDu(du, fen, miao)
                    DialogUtil.showToCopy(context,"度分秒 --> 度数",doubleDu)
                }


                // Captured by both lambdas below: the dialog writes the chosen index and the
                // convert button reads it. It starts at 0, so BD09ll --> WGS84 applies until
                // another type is picked.
                var checkType = 0
                val edit_coord_type = rootView!!.findViewById<TextView>(R.id.coord_type)
                edit_coord_type.setOnClickListener {
                    val builder = AlertDialog.Builder(context)
                    // Passing checkType as the checked item makes the dialog open on the current
                    // choice. Picking a row stores it, updates the label and dismisses the dialog,
                    // with no confirm button.
                    builder.setSingleChoiceItems(items,checkType){
                            dialog, which ->
                        checkType=which
                        edit_coord_type.text=items[which]
                        dialog?.dismiss()
                    }
                    val selectType = builder.create()
                    selectType.show()
                }

                val btnTrans = rootView!!.findViewById<Button>(R.id.button3)
                btnTrans.setOnClickListener {
                    // The result panel is made visible before parsing, so on invalid input it
                    // still appears, keeping its previous values.
                    convert_trans.visibility=View.VISIBLE
                    var dLon = 0.0
                    var dLat = 0.0
                    var d:DoubleArray? = null
                    // Empty latitude or longitude fields default to 0.0; text that does not parse as
                    // a number stops the conversion with a message.
                    if (edit_lon.text.isNotEmpty()){
                        dLon=edit_lon.text.toString().toDoubleOrNull() ?: return@setOnClickListener Toast.makeText(context,"请输入有效值",Toast.LENGTH_LONG).show()
                    }
                    if (edit_lat.text.isNotEmpty()){
                        dLat=edit_lat.text.toString().toDoubleOrNull() ?: return@setOnClickListener Toast.makeText(context,"请输入有效值",Toast.LENGTH_LONG).show()
                    }
                    convert_type.text = items[checkType]
                    // Each converter gets latitude first and longitude second, and d[0] and d[1]
                    // are shown as latitude and longitude. The dialog only sets checkType to 0
                    // through 3, so the else branch, which gives 0.0 and 0.0, is not reached from
                    // it.
                    d = when(checkType){
                        0->CoordinateConverter.bd092WGS(dLat,dLon)
                        1->CoordinateConverter.bd092GCJ(dLat,dLon)
                        2->CoordinateConverter.gcj2WGS(dLat,dLon)
                        3->CoordinateConverter.gcj2BD09(dLat,dLon)
                        else->{DoubleArray(2)}
                    }
                    // Each result view gets two lines: the raw decimal value, then
                    // Convert.formatDegree's text for the same number.
                    convert_lat.text = d[0].toString()+"\n"+Convert.formatDegree(d[0])
                    convert_lon.text = d[1].toString()+"\n"+Convert.formatDegree(d[1])


                }
            }
        }else{
            // On reuse, the cached view may still be attached to its previous container. It is
            // detached first, because returning a view that already has a parent makes the
            // fragment manager's addView throw.
            val parent = rootView!!.parent
            if (parent is ViewGroup?){
                parent?.removeView(rootView)
            }
        }
        return rootView
    }

}

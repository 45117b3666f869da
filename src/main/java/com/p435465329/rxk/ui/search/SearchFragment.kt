/*
 * Looks up an address for typed coordinates, or coordinates for a typed address, and shows the
 * result in a dialog built from a SearchBean. Each lookup first tries the platform Geocoder on an
 * IO thread. It falls back to the Baidu GeoCoder only when that yields nothing, or goes there at
 * once for coordinates not typed as WGS84. The Baidu path answers through the listener registered
 * in onCreateView, which also dismisses the loading dialog shown before the request. The chosen
 * city, the coordinate type from the popup and the degrees/minutes/seconds flag are fields that
 * the click handlers read at the moment each search runs.
 */
package com.p435465329.rxk.ui.search

import android.content.Context
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeOption
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.p435465329.rxk.MainViewModel
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.FragmentSearchBinding
import com.p435465329.rxk.dialog.LoadingDialog
import com.p435465329.rxk.transform.TransformUtil
import com.p435465329.rxk.utils.Convert
import com.p435465329.rxk.utils.ConvertUtil
import com.p435465329.rxk.utils.DialogUtil
import com.p435465329.rxk.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SearchFragment : Fragment() {

    /**
     * Cleared in onDestroyView; every access goes through binding, which throws if used outside
     * the view's lifetime.
     */
    private var _binding: FragmentSearchBinding? = null

    /**
     * Shared with the activity; its choiceCity and address values decide mCity in initView.
     */
    private val mainViewModel: MainViewModel by activityViewModels()

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private var listPopupWindow: ListPopupWindow? = null
    private var inputManager: InputMethodManager? = null

    /**
     * One Baidu GeoCoder per fragment instance; onCreateView sets its result listener again each
     * time the view is rebuilt, so the latest listener handles replies.
     */
    private val bdGeoCoder: GeoCoder = GeoCoder.newInstance()

    /**
     * Stays null when Geocoder.isPresent() is false, which makes both getGoogleAddress overloads
     * return null and sends every lookup to the Baidu GeoCoder.
     */
    private var geocoder: Geocoder? = null

    /**
     * Fallback city until initView reads the view model. It is prefixed to the query for the
     * platform Geocoder and passed as a separate city for the Baidu geocode.
     */
    private var mCity: String = "北京市"

    // 经纬度格式类型，输入的经纬度是哪种类型
    private var typeString: String = Convert.WGS84

    /**
     * Created on the first search and then reused; shown before each lookup and dismissed by
     * whichever path delivers the result.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read by the coordinate search button to decide whether to parse the three
     * degree/minute/second fields or the two decimal fields.
     */
    private var isDfm = true//输入格式是度分秒还是十进制

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchBinding.inflate(inflater, container, false)

        // Fetched once per fragment instance and kept across view recreations.
        if (inputManager == null) {
            inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        }

        val root: View = binding.root

        // Forward results are shown only when a location is present and the error is NO_ERROR;
        // reverse results need only a location. Both are tagged BD09LL. Every branch dismisses the
        // loading dialog first, so a failed lookup does not leave it spinning.
        bdGeoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(result: GeoCodeResult?) {
                loadingDialog?.dismiss()
                if (result?.location != null) {
                    if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                        DialogUtil.showSearchInfo(
                            context,
                            SearchBean(Convert.BD09LL, result.location, result.address)
                        )
                    } else {
                        ToastUtil.showToast("没有找到相关信息")
                    }
                } else {
                    ToastUtil.showToast("没有找到相关信息")
                }
            }

            override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
                loadingDialog?.dismiss()
                if (result?.location != null) {
                    DialogUtil.showSearchInfo(
                        context,
                        SearchBean(Convert.BD09LL, result.location, result.address)
                    )
                } else {
                    ToastUtil.showToast("没有找到相关信息")
                }
            }
        })

        initView()

        return root
    }

    private fun initView() {
        val choiceCityBtn = binding.choiceCityBtn
        // Priority is the city chosen on the city screen, then the city from the view model's
        // address, then the default. For example, with no choice made and an address city present,
        // that address city is used.
        mCity = mainViewModel.choiceCity.value ?: mainViewModel.address.value?.city ?: "北京市"
        choiceCityBtn.text = mCity
        choiceCityBtn.setOnClickListener {
            findNavController().navigate(R.id.action_nav_search_to_cityChoiceFragment)
        }

        val tranTypeBtn = binding.tranTypeBtn
        // Each view gets its own popup, anchored to its own button. A new view shows the layout's
        // starting input (WGS84, degrees/minutes/seconds), so the search starts from it as well.
        listPopupWindow = initializeListPopupMenu(tranTypeBtn)
        typeString = Convert.WGS84
        isDfm = true
        // 显示下拉菜单
        tranTypeBtn.setOnClickListener { view ->
            if (listPopupWindow != null) {
                listPopupWindow!!.show()
            }
        }

        val card2Group1: Group = binding.card2Group1
        val card2Group2: Group = binding.card2Group2
        val card2TranBtn: View = binding.card2TranBtn
        // The branch tests isDfm before flipping it. Starting from true, a click makes group1
        // visible, removes group2 from layout and leaves isDfm false. The next click hides group1
        // while keeping its space, shows group2 and sets isDfm back to true.
        card2TranBtn.setOnClickListener { view ->
            if (!isDfm) {
                card2Group1.visibility = View.INVISIBLE    // INVISIBLE = 占位, 隐藏
                card2Group2.visibility = View.VISIBLE
            } else {
                card2Group1.visibility = View.VISIBLE
                card2Group2.visibility = View.GONE         // GONE = 不占位, 隐藏
            }
            isDfm = !isDfm
        }

        val addressEdit: EditText = binding.addressEdit
        // Without a platform geocoding service, geocoder stays null and address searches go
        // straight to Baidu.
        if (Geocoder.isPresent()) {
            geocoder = Geocoder(requireContext())
        }
        val addressSearchBtn = binding.addressSearchBtn
        addressSearchBtn.setOnClickListener { view ->
            if (addressEdit.text.isNullOrEmpty()) {
                ToastUtil.showToast("地址信息不能为空")
                return@setOnClickListener
            }
            // 关闭软键盘
            inputManager?.hideSoftInputFromWindow(
                view.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )

            // The text is passed as typed; getInfoByAddress adds the current city itself.
            getInfoByAddress(addressEdit.text.toString())
        }

        val card2LonDu = binding.card2LonDu
        val card2LonFen = binding.card2LonFen
        val card2LonMiao = binding.card2LonMiao
        val card2LatDu = binding.card2LatDu
        val card2LatFen = binding.card2LatFen
        val card2LatMiao = binding.card2LatMiao

        val card2Lat = binding.card2Lat
        val card2Lon = binding.card2Lon
        val card2SearchBtn = binding.card2SearchBtn
        card2SearchBtn.setOnClickListener {

            val latitude: Double
            val longitude: Double
            if (isDfm) {
                // An empty field counts as 0.0, but text that does not parse shows a toast and
                // ends the click. For example, degrees "39" with empty minutes and seconds gives
                // 39.0, 0.0 and 0.0, while "3x" stops the search.
                val latDu = if (card2LatDu.text.isNullOrEmpty()) 0.0 else card2LatDu.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")
                val latFen = if (card2LatFen.text.isNullOrEmpty()) 0.0 else card2LatFen.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")
                val latMiao = if (card2LatMiao.text.isNullOrEmpty()) 0.0 else card2LatMiao.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")

                val lonDu = if (card2LonDu.text.isNullOrEmpty()) 0.0 else card2LonDu.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")
                val lonFen = if (card2LonFen.text.isNullOrEmpty()) 0.0 else card2LonFen.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")
                val lonMiao = if (card2LonMiao.text.isNullOrEmpty()) 0.0 else card2LonMiao.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")

                // The three parts of each axis are combined by ConvertUtil.formatDu into the
                // single value sent to the lookup.
                latitude = ConvertUtil.formatDu(latDu, latFen, latMiao)
                longitude = ConvertUtil.formatDu(lonDu, lonFen, lonMiao)
            } else {
                // If both decimal fields are left empty, the search runs for the point 0.0, 0.0
                // rather than being blocked. In either form, a field that does not parse as a
                // number stops the search with a message.
                latitude = if (card2Lat.text.isNullOrEmpty()) 0.0 else card2Lat.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")
                longitude = if (card2Lon.text.isNullOrEmpty()) 0.0 else card2Lon.text.toString().toDoubleOrNull() ?: return@setOnClickListener ToastUtil.showToast("请输入有效值")
            }
            // The numbers are taken in the type currently chosen in the popup; getInfoByLatlng
            // converts them for Baidu as needed.
            getInfoByLatlng(latitude, longitude)
        }

    }

    /**
     * Shows the loading dialog, then picks a path by typeString. Only WGS84 input tries the
     * platform Geocoder, because those coordinates are passed to it unconverted. Other types go
     * straight to Baidu.
     */
    private fun getInfoByLatlng(lat: Double, lng: Double) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(requireContext())
        }
        loadingDialog?.show()

        if (typeString == Convert.WGS84) {
            viewLifecycleOwner.lifecycleScope.launch {
                val address = getGoogleAddress(lat, lng)
                if (address != null) {
                    loadingDialog?.dismiss()
                    DialogUtil.showSearchInfo(context, SearchBean(Convert.WGS84, LatLng(lat, lng), address))
                } else {
                    // The platform lookup gave no address, so the point is converted from WGS84 to
                    // BD09LL before the Baidu reverse geocode. The dialog stays up until the
                    // listener dismisses it.
                    bdGeoCoder.reverseGeoCode(
                        ReverseGeoCodeOption()
                            .location(TransformUtil.wgs84ToBd09ll(LatLng(lat, lng)))
                            .newVersion(1)
                    )
                }
            }
        } else if (typeString == Convert.BD09LL) {
            bdGeoCoder.reverseGeoCode(
                ReverseGeoCodeOption()
                    .location(LatLng(lat, lng))
                    .newVersion(1)
            )
        } else {
            // Reached for GCJ02 and for any other value of typeString; the point is converted from
            // GCJ02 to BD09LL.
            bdGeoCoder.reverseGeoCode(
                ReverseGeoCodeOption()
                    .location(TransformUtil.gcj02ToBd09ll(LatLng(lat, lng)))
                    .newVersion(1)
            )
        }
    }

    /**
     * Returns the first address line of at most one match, or null when there is no geocoder, no
     * match or any exception. Null is the caller's signal to fall back to Baidu.
     */
    private suspend fun getGoogleAddress(lat: Double, lng: Double): String? {
        if (geocoder == null) return null
        var address: String? = null
        // The blocking getFromLocation call runs on the IO dispatcher so the main thread stays
        // responsive. The result is written to the outer variable and read after withContext
        // returns.
        withContext(Dispatchers.IO) {
            try {
                val addressList = geocoder!!.getFromLocation(lat, lng, 1)
                if (addressList.isNotEmpty()) address = addressList[0].getAddressLine(0)
            } catch (ignored: Throwable) {
            }
        }
        return address
    }

    /**
     * Forward lookup with the same null rules. A match becomes a WGS84-tagged SearchBean built
     * from the first result's coordinates and first address line.
     */
    private suspend fun getGoogleAddress(address: String): SearchBean? {
        if (geocoder == null) return null
        var searchBean: SearchBean? = null
        withContext(Dispatchers.IO) {
            try {
                val addressList = geocoder!!.getFromLocationName(address, 1)
                if (addressList.isNotEmpty()) searchBean = SearchBean(Convert.WGS84, LatLng(addressList[0].latitude, addressList[0].longitude), addressList[0].getAddressLine(0))
            } catch (ignored: Throwable) {
            }
        }
        return searchBean
    }

    private fun getInfoByAddress(address: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(requireContext())
            }
            loadingDialog?.show()
            // The city is prefixed with no separator, so mCity "CityA" and input "Road 1" are
            // queried as "CityARoad 1". Baidu instead receives the city and the address as
            // separate options.
            val bean = getGoogleAddress(mCity + address)
            if (bean == null) {
                bdGeoCoder.geocode(GeoCodeOption().city(mCity).address(address))
            } else {
                loadingDialog?.dismiss()
                DialogUtil.showSearchInfo(context, bean)
            }
        }
    }

    /**
     * Returns null when the fragment is not attached, and the type button then does nothing. The
     * list order is WGS84, GCJ02, BD09LL.
     */
    private fun initializeListPopupMenu(view: Button): ListPopupWindow? {
        if (context == null) return null
        val listPopupWindow = ListPopupWindow(requireContext(), null)
        // ListView适配器
        val mAdapter = ArrayAdapter(
            requireContext(), R.layout.cat_popup_item,
            arrayListOf(Convert.WGS84, Convert.GCJ02, Convert.BD09LL)
        )

        listPopupWindow.setAdapter(mAdapter)
        listPopupWindow.anchorView = view

        // ListView的点击Item的监听事件
        listPopupWindow.setOnItemClickListener { parent, itemView, position, id ->
            typeString = mAdapter.getItem(position).toString()

            view.text = typeString
            listPopupWindow.dismiss()
        }
        return listPopupWindow
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Hides the keyboard when leaving the screen; binding is still valid here because onPause runs
     * before onDestroyView.
     */
    override fun onPause() {
        super.onPause()
        // 关闭软键盘
        inputManager?.hideSoftInputFromWindow(
            binding.root.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

/*
 * Builds a city picker list with a located-city row, eight fixed popular cities and the entries of
 * a string-array resource, each marked as a header or a selectable row. Tapping a selectable city
 * stores it in the activity-scoped MainViewModel and pops the back stack. Tapping the located-city
 * row while it shows the failure or waiting text re-reads the city after three seconds. Typing in
 * the search view sets each row's select flag and scrolls to the first match, while submitting
 * only shows a toast when nothing matches. initView runs before initData, so the adapter is
 * attached before its rows are set.
 */
package com.p435465329.rxk.ui.cityChoice

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.p435465329.rxk.MainViewModel
import com.p435465329.rxk.R
import com.lantevo.rxk.databinding.FragmentChoiceCityBinding
import com.p435465329.rxk.utils.ToastUtil
import java.lang.reflect.Field

class CityChoiceFragment : Fragment() {

    private var _binding: FragmentChoiceCityBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private var inputManager: InputMethodManager? = null
    private lateinit var recyclerView:RecyclerView
    private val mainViewModel: MainViewModel by activityViewModels()

    private val cityAdapter = CityAdapter()

    private val hotCity = arrayListOf("上海市","北京市","广州市","深圳市","南京市","杭州市","武汉市","成都市")
    /**
     * The click and search handlers index this list with adapter positions, so the adapter must
     * show these rows in this same order.
     */
    private val myCityData = mutableListOf<CityBean>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChoiceCityBinding.inflate(inflater, container, false)

        if(inputManager == null){
            // Fetched once and kept across view rebuilds; it stays null if the fragment has no
            // context at this point.
            inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        }

        initView()
        initData()
        return binding.root
    }

    private fun initData() {
        // itemType 0 marks a header row and itemType 1 a selectable city; only type 1 reacts to
        // clicks. The rows are built anew for each view, so a rebuilt view does not list them twice.
        myCityData.clear()
        myCityData.add(CityBean(title = "定位城市", itemType = 0))
        // Falls back to the failure text when either the address or its city is null; the click
        // handler tests for that exact text.
        myCityData.add(CityBean(title = mainViewModel.address.value?.city?:"定位失败", itemType = 1))
        // The count in this title is fixed text and does not follow the size of hotCity.
        myCityData.add(CityBean(title = "热门城市(8)", itemType = 0))
        for (hotCityTitle in hotCity) {
            myCityData.add(CityBean(title = hotCityTitle, itemType = 1))
        }
        val stringArray = resources.getStringArray(R.array.provinces)

        // Entries containing "A" are section headers; the marker is stripped from the shown title
        for (title in stringArray) {
                    if(title.contains("A")){
                        myCityData.add(CityBean(title = title.replace("A",""), itemType = 0))
                    }else {
                        myCityData.add(CityBean(title = title, itemType = 1))
                    }

        }
                cityAdapter.setNewInstance(myCityData)
    }

    private fun initView() {


         recyclerView = binding.choiceCityRecycler.apply {

            adapter = cityAdapter
        }
        cityAdapter.setOnItemClickListener{ adapter, view, position ->

            val item = myCityData.getOrNull(position)

                if(item?.itemType == 1){

                    // The waiting text also matches, so tapping again during the wait posts
                    // another delayed re-read.
                    if(item.title == "定位失败"||item.title == "定位中..."){
                        item.title = "定位中..."
                        ToastUtil.showToast("定位中...")
                        cityAdapter.notifyItemChanged(position)

                         Handler(Looper.getMainLooper()).postDelayed({

                                 // If the view model still has no city after 3000 ms, the row goes
                                 // back to the failure text.
                                 item.title = mainViewModel.address.value?.city?:"定位失败"
                                 cityAdapter.notifyItemChanged(position)

                        },3000L)


                    }
                    else {
                        // A null title skips storing a choice, but the screen is still popped.
                        item.title?.let {
                            mainViewModel.setChoiceCity(it)
                        }
                        findNavController().popBackStack()
                    }

                }

         }



        binding.choiceCitySearch.let {
            setUnderLineTransparent(it)

            // Holds the positions of rows that match the current text and is rebuilt on each
            // change.
            val mIndexs = ArrayList<Int>()
        it.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query is treated as handled and nothing is filtered.
                query?:return true
                // The !! throws if any row has a null title.
                val filterCity = myCityData.filter {  it.title!!.contains(query)}
                if(filterCity.isEmpty()){
                    Toast.makeText(context,"没有找到此城市信息", Toast.LENGTH_SHORT).apply {
                        setGravity(Gravity.CENTER, 0, 0)
                    }
                        .show()
                }


                // Returning false leaves the submit to the SearchView's default handling.
                return false
            }


            override fun onQueryTextChange(newText: String?): Boolean {
                mIndexs.clear()
                myCityData.forEachIndexed { index, cityBean ->

                        if (newText != null && newText.isNotEmpty()) {

                            if (cityBean.title!!.contains(newText)) {
                                cityBean.select =  true
                                mIndexs.add(index)
                            } else {
                                cityBean.select = false
                            }
                        } else {
                            // Null or empty text clears every flag, so clearing the search removes
                            // all highlights.
                            cityBean.select = false
                        }
                    }
                 if(mIndexs.isNotEmpty()){
                    // Only the first match is scrolled to. For example, typing "北京" matches "北京市"
                    // at index 4 (after two headers, the located row and "上海市"), unless the
                    // located city at index 1 also contains it.
                    recyclerView.smoothScrollToPosition(mIndexs[0])
                 }
                // Every row is refreshed, so a row whose select flag was just cleared stops
                // showing as selected too.
                cityAdapter.notifyItemRangeChanged(0, myCityData.size)

                return true
            }

        })
        }
    }


    // Clears the background of the SearchView's internal search plate via reflection
    private fun setUnderLineTransparent(searchView: SearchView){

        try {

            val clazz: Class<*> = searchView.javaClass
            // If the field is not found, the exception is printed and the background stays as it
            // was.
            val underLine: Field = clazz.getDeclaredField("mSearchPlate")
            underLine.setAccessible(true)

            (underLine.get(searchView) as View).setBackgroundColor(Color.TRANSPARENT)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the binding getter throws, so no code may touch the view after this point.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the screen is left; this reads binding, so it relies on onPause
        // coming before onDestroyView.
        inputManager?.hideSoftInputFromWindow(binding.root.windowToken,InputMethodManager.HIDE_NOT_ALWAYS)
    }

}

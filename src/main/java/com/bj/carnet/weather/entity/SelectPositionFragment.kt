/*
 * Shows a three-level picker of provinces, then the cities of the chosen province, then the areas
 * of the chosen city. Each level is read first from the LitePal database. If nothing is stored
 * yet, it is fetched through selectPositionPresent, whose answer comes back in success(code,
 * result), where codes 0, 1 and 2 mean provinces, cities and areas. Fetched rows are shown and
 * saved with their parent id, so the next visit reads them locally. CURRENTTYPE records which
 * level is on screen and decides what a tap does. Tapping an area opens WeatherActivity with that
 * area's weather_id.
 */
package com.bj.carnet.weather.entity

import android.content.Intent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.weather.WeatherActivity
import kotlinx.android.synthetic.main.fragment_select_position.*
import org.litepal.crud.DataSupport

class SelectPositionFragment : BaseFragment() {

    val PROVINCETYPE = "provinceType"
    val CITYTYPE = "cityType"
    val AREATYPE = "areaType"
    /**
     * The level now on screen, set at the start of each query so that a tap made during a pending
     * fetch still reads the matching list.
     */
    var CURRENTTYPE = PROVINCETYPE
    /**
     * Stays -1 until a province or city is tapped; saved rows copy these values as their parent
     * ids.
     */
    var provinceId = -1
    var cityId = -1


    var provinceList: List<Province>? = null
    var cityList: List<City>? = null
    var areaList: List<Area>? = null
    /**
     * The code picks the list type the result is cast to; each item's name is shown and the row
     * saved, and any other code only refreshes the adapter.
     */
    override fun success(code: Int, result: Any?) {
        when (code) {
            0 -> {
                provinceList = result as List<Province>
                dataList.clear()
                for (province in provinceList!!) {
                    dataList.add(province.name!!)
                    //保存到数据库
                    province.save()
                }
            }
            1 -> {
                cityList = result as List<City>
                dataList.clear()
                for (city in cityList!!) {
                    dataList.add(city.name!!)
                    //保存数据库
                    city.cityCode = city.id
                    // Links the city to the province tapped before the fetch, the value queryCity
                    // filters on later.
                    city.provinceid = provinceId
                    city.save()
                }
            }
            2 -> {
                areaList = result as List<Area>
                dataList.clear()
                for (area in areaList!!) {
                    dataList.add(area.name!!)
                    //保存数据库
                    area.cityid = cityId
                    area.save()
                }
            }
        }
        // Runs for every code, after dataList holds the new names.
        adapter.notifyDataSetChanged()
    }

    private fun queryProvince() {
        CURRENTTYPE = PROVINCETYPE
        provinceList = DataSupport.findAll(Province::class.java)
        // An empty table sends the request to the presenter, and the answer returns through
        // success with code 0.
        if (!provinceList!!.isEmpty()) {
            dataList.clear()
            for (province in provinceList!!) {
                dataList.add(province.name!!)
            }
            adapter.notifyDataSetChanged()
        } else {
            selectPositionPresent.queryProvince()
        }
    }

    /**
     * The adapter holds this same list object, so it is cleared and refilled in place rather than
     * replaced.
     */
    var dataList = ArrayList<String>()
    val adapter by lazy { ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, dataList) }


    override fun layoutId(): Int {
        return R.layout.fragment_select_position
    }

    override fun initView(view: View) {
        list.adapter = adapter
    }

    override fun initListener() {
        list.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position indexes the list of the current level, because dataList was filled from
                // that list in the same order.
                when (CURRENTTYPE) {
                    PROVINCETYPE -> {
                        provinceId = provinceList!![position].id
                        queryCity(provinceList!![position].id)
                    }
                    CITYTYPE -> {
                        // Example: tapping the city at index 2 stores its cityCode, and areas with
                        // that cityid are loaded.
                        cityId = cityList!![position].cityCode
                        queryArea(provinceId, cityList!![position].cityCode)
                    }
                    AREATYPE -> {
                        startActivity(Intent(context, WeatherActivity::class.java).apply {
                            putExtra("weather_id", areaList!![position].weather_id)
                        })
                    }
                }
            }
        })
    }

    private fun queryArea(provinceId: Int, cityId: Int) {
        CURRENTTYPE = AREATYPE
        // Areas are matched only by the city key.
        areaList = DataSupport.where("cityid = ?", cityId.toString()).find(Area::class.java)
        if (!areaList!!.isEmpty()) {
            dataList.clear()
            for (area in areaList!!) {
                dataList.add(area.name!!)
            }
            adapter.notifyDataSetChanged()
        } else {
            selectPositionPresent.queryArea(provinceId, cityId)
        }
    }

    override fun initData() {
        // The picker always starts at the province level.
        queryProvince()
    }

    private fun queryCity(id: Int) {
        CURRENTTYPE = CITYTYPE
        cityList = DataSupport.where("provinceid = ?", provinceId.toString()).find(City::class.java)
        if (!cityList!!.isEmpty()) {
            dataList.clear()
            for (city in cityList!!) {
                dataList.add(city.name!!)
            }
            adapter.notifyDataSetChanged()
        } else {
            selectPositionPresent.queryCity(id)
        }
    }

}

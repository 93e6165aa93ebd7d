/*
 * Shows two tabbed tables in one shared RecyclerView. Selecting tab 0 fetches SaichengEntity JSON
 * for YingChaoSaichengAdapter, and tab 1 fetches JiFenEntity JSON for YingChaoJicenAdapter.
 * initListener registers the fragment as the tab listener and loads the first tab by hand. Each
 * response is parsed in its callback with one shared Gson, then posted to the UI thread, where the
 * matching adapter is put on the list and fed the rows.
 */
package com.bj.carnet.kaijiang

import android.support.design.widget.TabLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bj.carnet.R
import com.bj.carnet.base.BaseFragment
import com.bj.carnet.net.HttpUtil
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

class YingChaoFragment : BaseFragment(), TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    override fun layoutId(): Int {
        return R.layout.fragment_yingchao
    }

    /**
     * Created on first use and then reused for every response, so each tab keeps a single adapter
     * instance.
     */
    val saichengadapter: YingChaoSaichengAdapter by lazy { YingChaoSaichengAdapter() }
    val jifenadapter: YingChaoJicenAdapter by lazy { YingChaoJicenAdapter() }
    val gson: Gson by lazy { Gson() }

    override fun initView(view: View) {
        with(getView()!!.findViewById<RecyclerView>(R.id.yingchao_rc)) {
            // Span count 1 lays the grid out as a single-column list. This needs the fragment view
            // to exist already.
            this.layoutManager = GridLayoutManager(activity, 1)
        }
    }

    override fun initListener() {
        view!!.findViewById<TabLayout>(R.id.tab_yingchao).addOnTabSelectedListener(this)
        // Adding the listener does not report the tab that is already selected, so the first tab's
        // request is started here.
        onTabSelected(view!!.findViewById<TabLayout>(R.id.tab_yingchao).getTabAt(0))
    }

    override fun initData() {

    }


    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Only positions 0 and 1 start a request; any other tab leaves the list as it is.
        when (tab!!.position) {
            0 -> {
                HttpUtil.sendOkHttpRequest("http://cpapi.yuecai365.com/api/mobileClientApi.action?accessSecretData=oZn2%2BFOR5JAsUEU/83Bl4z6Kh0ruqMhV/oMYhfxQ3yBY%2BX97Y8pchuPL4uHIH7jTt1Hd8%2BySN5XfLd5VSGfDK4U/UKOYITGKLx1%2BuvRK%2BtmMmo37sP7/h%2BAzlqXdsu%2BgG3ysWlJaOf1F3QGbO%2BThTcitmLkQFoCL9eXXv1MdIM7gbq2a6rJEqtkxhOejeKSOAEImU3gyIV51B83tCBjdaz4c0TlvNDhcxkzn%2BDWACSw%3D", object : Callback {
                    override fun onFailure(call: Call, e: IOException) {}
                    override fun onResponse(call: Call, response: Response) {
                        // Fields absent from the JSON stay null after Gson parsing, which is why
                        // lun is checked before use.
                        val ref = gson.fromJson(response.body()!!.string(), SaichengEntity::class.java)
                        // View changes must run on the UI thread. If the fragment has no activity
                        // any more, the result is dropped.
                        activity?.runOnUiThread {
                            // An answer for a tab no longer selected, or an error answer, changes nothing.
                            if (view == null || !tab.isSelected || ref.lun == null) return@runOnUiThread
                            // Both tabs share this RecyclerView, so the adapter is set again on
                            // each answer to match the tab that asked.
                            with(view!!.findViewById<RecyclerView>(R.id.yingchao_rc)) {
                                this.adapter = saichengadapter
                                saichengadapter.setData(ref.lun)
                            }
                        }
                    }
                })
            }
            1 -> {
                HttpUtil.sendOkHttpRequest("http://cpapi.yuecai365.com/api/mobileClientApi.action?accessSecretData=esB5wJuYmObzpsP/3LsZ2tiUW/P3w3NoeaxM8S0VnzGLLMeOUI2ydANUJO%2BgWsbXuWA6zHIr%2B3%2BZcCeLEL3e2OeNlXEJjeiNo8bvWBY1KfsLlXS3xsuuFArVplFNFvkIkA8WrKLo0HXvWrSu1NvWOkDjL3FIJeGF6hGBwEOjbBMPC5NTd5IPMQLAG65Va6kn", object : Callback {
                    override fun onFailure(call: Call, e: IOException) {}
                    override fun onResponse(call: Call, response: Response) {
                        // Parsed the same way as tab 0, but the rows sit one level deeper, under
                        // datas.league.
                        val ref = gson.fromJson(response.body()!!.string(), JiFenEntity::class.java)
                        activity?.runOnUiThread {
                            if (view == null || !tab.isSelected || ref.datas?.league == null) return@runOnUiThread
                            with(view!!.findViewById<RecyclerView>(R.id.yingchao_rc)) {
                                this.adapter = jifenadapter
                                jifenadapter.setData(ref.datas!!.league)
                            }
                        }
                    }
                })
            }
            else -> {
            }
        }
    }

    /**
     * Unselecting does nothing here; a late answer for the old tab is dropped by the isSelected
     * check.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    /**
     * Reselecting the current tab does not send a new request.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}

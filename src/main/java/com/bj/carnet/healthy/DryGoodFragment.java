/*
 * Loads one network payload of categorized entries, turns its category names into tabs, and shows
 * the entries of the selected tab in a one-column list. The response is parsed on the network
 * thread into entity. Tabs are built only after that, on the UI thread, so entity is set before
 * any tab can be selected. Tapping an item opens XianduDetailInfoActivity with the item's url
 * under the "info" extra.
 */
package com.bj.carnet.healthy;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bj.carnet.MyApplication;
import com.bj.carnet.R;
import com.bj.carnet.base.BaseFragment;
import com.bj.carnet.healthy.entity.NewDryGoodEntity;
import com.bj.carnet.net.HttpUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DryGoodFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener {

    private RecyclerView rc;
    /**
     * Created along with the fragment, so initListener can attach the click listener before any
     * data arrives.
     */
    private DryGoodAdapter adapter = new DryGoodAdapter();
    private TabLayout tabLayout;
    NewDryGoodEntity entity;
    List<NewDryGoodEntity.ResultsBean.AppBean> showData;

    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        rc = view.findViewById(R.id.rc);
        rc.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rc.setAdapter(adapter);
    }


    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new DryGoodAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current list, which belongs to the tab shown
                // at the time of the click.
                String url = adapter.getData().get(position).getUrl();
                startActivity(new Intent(getActivity(), XianduDetailInfoActivity.class).putExtra("info", url));
            }
        });
    }

    @Override
    public void initData() {
        HttpUtil.sendOkHttpRequest("http://gank.io/api/today", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Reading the body and parsing it both run on the network thread. Only the tab
                // building below is posted to the UI thread.
                entity = MyApplication.Companion.getGson().fromJson(response.body().string(), NewDryGoodEntity.class);
                // If the fragment is no longer attached to an activity, the result is dropped and
                // no tabs are built.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (String category : entity.getCategory()) {
                            // these two categories get no tab
                            if (category.equals("福利") || category.equals("休息视频")) {
                                continue;
                            }
                            tabLayout.addTab(tabLayout.newTab().setText(category));
                        }
                        // The listener is added after the tabs, so adding them fires no selection
                        // callback. The first tab is then passed to onTabSelected directly to fill
                        // the list.
                        tabLayout.addOnTabSelectedListener(DryGoodFragment.this);
                        if (tabLayout.getTabCount() > 0) onTabSelected(tabLayout.getTabAt(0));
                    }
                });
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.frament_drygood;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab text picks the result list. A tab whose text matches none of these shows an
        // empty list.
        showData = new ArrayList<>();
        // Tab text equals the category name, so a tab named Android shows the list from
        // getAndroid. The branches are separate ifs, and at most one matches because each compares
        // against a different text.
        if (tab.getText().equals("App")) {
            showData = entity.getResults().getApp();
        }
        if (tab.getText().equals("拓展资源")) {
            showData = entity.getResults().get拓展资源();
        }
        if (tab.getText().equals("iOS")) {
            showData = entity.getResults().getiOS();
        }
        if (tab.getText().equals("瞎推荐")) {
            showData = entity.getResults().get瞎推荐();
        }
        if (tab.getText().equals("Android")) {
            showData = entity.getResults().getAndroid();
        }
        if (tab.getText().equals("福利")) {
            showData = entity.getResults().get福利();
        }
        if (tab.getText().equals("休息视频")) {
            showData = entity.getResults().get休息视频();
        }
        adapter.setData(showData);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

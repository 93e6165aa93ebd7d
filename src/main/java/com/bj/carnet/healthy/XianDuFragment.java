/*
 * Shows reading categories as tabs and, for the selected tab, a list of that category's entries
 * fetched on demand. initData downloads the category list into entity and adds one tab per result,
 * in order, so a tab's position is also its index into entity's results. Each selection sends a
 * new request for that category and replaces the list when the response returns. Tapping an item
 * opens XiaoDuDetailActivity with the item's id and title.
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
import com.bj.carnet.healthy.entity.XianduTabEntity;
import com.bj.carnet.healthy.entity.XiaoduDetailEntity;
import com.bj.carnet.net.HttpUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class XianDuFragment extends BaseFragment implements TabLayout.BaseOnTabSelectedListener {

    private RecyclerView rc;
    TabLayout tabLayout;
    XianduTabEntity entity;
    XiaoduAdapter adapter = new XiaoduAdapter();

    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        rc = view.findViewById(R.id.rc);
        rc.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rc.setAdapter(adapter);
    }


    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new XiaoduAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Id and title are read by position from the list currently shown.
                String id = adapter.getData().get(position).getId();
                startActivity(new Intent(getActivity(), XiaoDuDetailActivity.class)
                        .putExtra("id", id).putExtra("title", adapter.getData().get(position).getTitle()));
            }
        });
    }

    @Override
    public void initData() {
        HttpUtil.sendOkHttpRequest("http://gank.io/api/xiandu/categories", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                entity = MyApplication.Companion.getGson().fromJson(response.body().string(), XianduTabEntity.class);
                // A detached fragment drops the response, and no tabs are built.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    for (XianduTabEntity.ResultsBean result : entity.getResults()) {
                        tabLayout.addTab(tabLayout.newTab().setText(result.getName()));
                    }
                    // Registered after the tabs are added, so the first tab is loaded by the
                    // explicit call below rather than by a callback.
                    tabLayout.addOnTabSelectedListener(XianDuFragment.this);
                    if (tabLayout.getTabCount() > 0) onTabSelected(tabLayout.getTabAt(0));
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

        // Relies on tab positions matching result indices. For example, tab 2 requests the
        // category named by entity.getResults().get(2).getEn_name().
        HttpUtil.sendOkHttpRequest(" http://gank.io/api/xiandu/category/" + entity.getResults().get(tab.getPosition()).getEn_name(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This local holds the category's entries. The entity field keeps the category
                // list that maps tab positions.
                XiaoduDetailEntity entity = MyApplication.Companion.getGson().fromJson(response.body().string(), XiaoduDetailEntity.class);
                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> {
                    adapter.getData().clear();
                    // Runs on the UI thread, so the adapter's list is only replaced there.
                    adapter.setData(entity.getResults());
                });
            }
        });
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

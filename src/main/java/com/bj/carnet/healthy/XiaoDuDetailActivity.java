/*
 * Shows a paged list of entries for one source id, ten per request, with pull-to-refresh and
 * load-more. currentPage and isRefresh are shared by the two gesture listeners and the network
 * callbacks. Refresh asks for page 1 and replaces the list. Load-more asks for the next page and
 * appends to it. Tapping an item opens XianduDetailInfoActivity with the item's content, or with
 * its url when the content is empty.
 */
package com.bj.carnet.healthy;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.carnet.MyApplication;
import com.bj.carnet.base.BaseActivity;
import com.bj.carnet.healthy.entity.XianduDetailInfoEntity;
import com.bj.carnet.net.HttpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.bj.carnet.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class XiaoDuDetailActivity extends BaseActivity {
    RecyclerView rc;
    SmartRefreshLayout joke_refresh;
    TextView title;
    String content;
    ImageView back;
    /**
     * Page of the most recent request. It starts at 1, so the first load from initData fetches
     * page 1.
     */
    int currentPage = 1;
    /**
     * True for the first load and for refresh. Load-more sets it to false, and the next successful
     * response or refresh sets it back to true.
     */
    boolean isRefresh = true;
    String id;
    XianduDetailAdapter adapter = new XianduDetailAdapter();
    XianduDetailInfoEntity entity;

    @Override
    public int layoutId() {
        return R.layout.activity_xiao_du_detail;
    }

    @Override
    public void initView() {
        rc = findViewById(R.id.rc);
        joke_refresh = findViewById(R.id.joke_refresh);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        rc.setLayoutManager(new GridLayoutManager(this, 1));
        rc.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        super.initListener();
        back.setOnClickListener(view -> finish());
        adapter.setOnItemClickListener(position -> {
            content = adapter.getData().get(position).getContent();
            // fall back to the link when there is no content
            if (TextUtils.isEmpty(content)) {
                content = adapter.getData().get(position).getUrl();
            }
            startActivity(new Intent(XiaoDuDetailActivity.this, XianduDetailInfoActivity.class).putExtra("info", content));
        });
        joke_refresh.setOnRefreshListener(refreshlayout -> {
            isRefresh = true;
            currentPage = 1;
            initNetData();
        });
        joke_refresh.setOnLoadmoreListener(refreshlayout -> {
            isRefresh = false;
            currentPage++;
            initNetData();
        });
    }

    private void initNetData() {
        // For example, after two load-more gestures currentPage is 3, so the request ends in
        // count/10/page/3.
        HttpUtil.sendOkHttpRequest("http://gank.io/api/xiandu/data/id/" + id + "/count/10/page/" + currentPage, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both indicators are stopped, since either refresh or load-more may have started
                // this request. A failed load-more steps the page back, so the next one asks again.
                if (!isRefresh) currentPage--;
                joke_refresh.finishLoadmore();
                joke_refresh.finishRefresh();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                entity = MyApplication.Companion.getGson().fromJson(response.body().string(), XianduDetailInfoEntity.class);
                runOnUiThread(() -> {
                    if (isRefresh) {
                        adapter.setData(entity.getResults());
                    } else {
                        // Load-more appends to the adapter's live list and then notifies. With
                        // pages of ten, the list holds up to 30 items once page 3 succeeds.
                        adapter.getData().addAll(entity.getResults());
                        adapter.notifyDataSetChanged();
                    }
                    // Reset so that the next call not started by load-more replaces the list.
                    isRefresh = true;
                    joke_refresh.finishLoadmore();
                    joke_refresh.finishRefresh();
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Falls back to a fixed id when the intent carries none. The title view is looked up in
        // initView, so initView must already have run.
        id = getIntent().getStringExtra("id") == null ? "appinn" : getIntent().getStringExtra("id");
        title.setText(getIntent().getStringExtra("title"));
        initNetData();
    }
}

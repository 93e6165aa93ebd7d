/*
 * Lists the products of one category with pull-to-refresh and paging. initData builds the page
 * request from the "gid" extra and currentPage. Its callback replaces the list for page 1, appends
 * later pages, then closes whichever indicator isRefresh names. The listeners set isRefresh and
 * currentPage before calling initData again, and a failed load steps currentPage back so the same
 * page is requested next time.
 */
package com.bj.carnet.product.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.bj.carnet.R;
import com.bj.carnet.base.BaseActivity;
import com.bj.carnet.net.HttpUtil;
import com.bj.carnet.product.adapter.ProductInfoAdapter;
import com.google.gson.Gson;
import com.happy.platform.product.entity.ProductInfoEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProductListActivity extends BaseActivity {

    private ListView lv_product_info;
    private List<ProductInfoEntity.ResultBean> result;
    private SmartRefreshLayout refreshLayout;
    /**
     * Tells the callback whether to end the refresh or the load-more indicator; set by whichever
     * listener started the request.
     */
    private Boolean isRefresh =false;
    private int currentPage = 1;//当前页数
    /**
     * Taken from each response's total_page; load-more requests another page only while
     * currentPage is below it.
     */
    private int totalPage = 0;//总页数
    private int count = 20;//每页多少条
    private static final String TAG = "ProductListActivity";

    @Override
    public void initData() {
        Intent intent = getIntent();
        String gid = intent.getStringExtra("gid");
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("appkey", "YOUR_APP_KEY");
        // The URL reads currentPage at call time, so callers set it first; for category 7, one
        // load-more after the first page requests page 2.
        HttpUtil.sendOkHttpRequestHaveHeader("http://gateway.shihuizhu.net/open/goods/cate_id/page?cate_id="+gid+"&page="+currentPage+"&activity&kw&sorts", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 回调在子线程，Toast需在主线程显示
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ProductListActivity.this, "接口请求失败", Toast.LENGTH_SHORT).show();
                        // 加载更多失败时退回页数，下次上拉重新请求这一页
                        if (currentPage > 1) currentPage--;
                        // Both indicators are closed because this path does not check which one
                        // started the request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
               final ProductInfoEntity productInfoEntity = new Gson().fromJson(responseData, ProductInfoEntity.class);
                 // Stored from the network thread; the load-more listener later compares
                 // currentPage against it.
                 totalPage = productInfoEntity.getTotal_page();
                 runOnUiThread(new Runnable() {
                     @Override
                     public void run() {
                         // 第一页替换列表，之后的页追加到 result
                         if (currentPage == 1) {
                             // Page 1 builds a fresh adapter on this list, so later pages can
                             // append to the same object the adapter reads.
                             result = productInfoEntity.getResult();
                             ProductInfoAdapter productInfoAdapter = new ProductInfoAdapter(result);
                             lv_product_info.setAdapter(productInfoAdapter);
                         } else {
                             // Appending works because the current adapter was built on this list;
                             // the cast relies on page 1 having installed a ProductInfoAdapter.
                             result.addAll(productInfoEntity.getResult());
                             ((ProductInfoAdapter) lv_product_info.getAdapter()).notifyDataSetChanged();
                         }
                         if (isRefresh) {
                             refreshLayout.finishRefresh();
                         } else {
                             refreshLayout.finishLoadmore();
                         }
                     }
                 });
            }

        });
    }

    @Override
    public void initView() {
        lv_product_info = findViewById(R.id.lv_product_info);
        refreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    public void initListener() {
        lv_product_info.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // result is the list the adapter shows, so the tapped position maps to the same
                // product.
                final ProductInfoEntity.ResultBean data = result.get(position);
                Intent intent = new Intent(ProductListActivity.this, ProductDetailActivity.class);
                intent.putExtra("gid",data.getGid());
                startActivity(intent);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout layout) {
                // Flag and page are set before initData, because both the request URL and the
                // callback read them.
                isRefresh = true;
                currentPage = 1;
                initData();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
                //页数累加
                isRefresh = false;
                // With totalPage 3, load-more fetches pages 2 and 3; at page 3 it only closes the
                // indicator without a request.
                if (currentPage < totalPage) {
                    currentPage++;
                    initData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_product_list;
    }
}

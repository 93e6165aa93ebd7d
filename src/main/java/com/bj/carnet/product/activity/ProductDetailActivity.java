/*
 * Shows one product: a banner of up to five detail images, its price and title, and a grid of
 * related items. initData reads the product id from the "gid" extra and requests its detail with
 * two auth headers. It parses the JSON with Gson and fills all the views on the UI thread, because
 * the callback runs on a network thread.
 */
package com.bj.carnet.product.activity;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.bj.carnet.R;
import com.bj.carnet.base.BaseActivity;
import com.bj.carnet.net.HttpUtil;
import com.bj.carnet.product.adapter.ProductDetailAdapter;
import com.bj.carnet.product.entity.ProductDetailEntity;
import com.google.gson.Gson;
import com.happy.platform.product.GlideProductImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProductDetailActivity extends BaseActivity {

    private Banner banner;
    private TextView datilPrice,tv_text;
    private GridView gridView;
    private ProductDetailEntity.ResultBean result;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Sent as the last path segment of the detail request, after the product id.
     */
    private int SHOW = 1;
    private static final String TAG = "ProductDetailActivity";
    private int  totalPage=0;
    private int currentPage=1;
    private Boolean isrefresh=false;
    private TextView tv_product_datil_title;
    private TextView tv_product_datil_prime;
    /**
     * Banner image URLs, filled from the response and capped at five entries.
     */
    private  List<String> list = new ArrayList<>();

    @Override
    public void initData() {
        Intent intent = getIntent();
        String gid = intent.getStringExtra("gid");
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("appkey", "YOUR_APP_KEY");
        // The id and SHOW are appended as two path segments, so product id 42 gives a path ending
        // in 42/1.
        HttpUtil.sendOkHttpRequestHaveHeader("http://gateway.shihuizhu.net/open/detail/" + gid + "/" + SHOW, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseData = response.body().string();
                //获取集合
                ProductDetailEntity productEntity = new Gson().fromJson(responseData, ProductDetailEntity.class);
                result = productEntity.getResult();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the response carries no detail list, the method returns before any
                        // view is set, so the page stays empty.
                        final List<String> detail = result.getDetail();
                        if (detail==null||detail.size()<0){
                            return;
                        }

                        // Copies at most the first five images: with eight entries, indexes 0 to 4
                        // are added and the loop breaks at 5; with three entries, all are added.
                        for (int i = 0; i < detail.size(); i++) {
                            if (i<5){
                                list.add(detail.get(i));
                            }else {
                                break;
                            }
                        }
                        // The loader is set before start so the banner can fetch the URLs handed
                        // to it.
                        banner.setImageLoader(new GlideProductImageLoader());
                        banner.setImages(list);
                        banner.start();
                        // The prime value is shown after a yuan sign; the price below gets a text
                        // label.
                        tv_product_datil_prime.setText("￥"+result.getPrime());
                        tv_product_datil_title.setText(result.getTitle());
                        datilPrice.setText("价格："+result.getPrice());
                        final List<ProductDetailEntity.ResultBean.RelatedBean> related = result.getRelated();
                        // The grid shows the related list exactly as this same response returned
                        // it.
                        ProductDetailAdapter productAdapter = new ProductDetailAdapter(related);
                        gridView.setAdapter(productAdapter);
                    }
                });
            }

        });
    }

    @Override
    public void initView() {

        banner = findViewById(R.id.banner);
        datilPrice = findViewById(R.id.tv_product_datil_price);
        tv_product_datil_title = findViewById(R.id.tv_product_datil_title);
        tv_product_datil_prime = findViewById(R.id.tv_product_datil_prime);
        gridView = findViewById(R.id.gridview);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    public void initListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                    // Pull to refresh marks a refresh, returns to page 1 and closes the indicator
                    // straight away.
                    isrefresh=true;
                    currentPage=1;
                    smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                //页数累加
                isrefresh=false;
                // Moves to the next page only while currentPage is below totalPage; otherwise it
                // just ends the load-more state.
                if (currentPage<totalPage){
                    currentPage++;
                    smartRefreshLayout.finishRefresh();
                }else {
                    smartRefreshLayout.finishLoadmore();
                }
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_product_detail;
    }
}

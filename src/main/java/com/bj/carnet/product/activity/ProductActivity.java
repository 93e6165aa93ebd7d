/*
 * Shows product categories in a grid and opens the product list for a tapped category. initData
 * fetches the category JSON with two auth headers and parses it with Gson. The resulting list goes
 * into a static field that both the grid adapter and the click handler read. The adapter is
 * attached on the UI thread because the response arrives on a network thread.
 */
package com.bj.carnet.product.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bj.carnet.R;
import com.bj.carnet.base.BaseActivity;
import com.bj.carnet.net.HttpUtil;
import com.bj.carnet.product.adapter.ProductAdapter;
import com.bj.carnet.product.entity.ProductEntity;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ProductActivity extends BaseActivity {

    private GridView lv;
    /**
     * Static, so the list is shared by every instance of this activity; it stays null until the
     * first response is parsed.
     */
    private static  List<ProductEntity.ResultBean> result ;
    private static final String TAG = "ProductActivity";

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("appkey", "YOUR_APP_KEY");
        HttpUtil.sendOkHttpRequestHaveHeader("http://gateway.shihuizhu.net/open/cates", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body, which can be consumed only once.
                String responseData = response.body().string();
                //获取集合
                 ProductEntity productEntity = new Gson().fromJson(responseData, ProductEntity.class);
                 result = productEntity.getResult();
                // Views may only be touched on the main thread, so the adapter is built and set
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProductAdapter productAdapter = new ProductAdapter(result);
                        lv.setAdapter(productAdapter);
                    }
                });
            }

        });
    }

    @Override
    public void initView() {
        lv = findViewById(R.id.lv);
    }

    @Override
    public void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position indexes straight into result, because the adapter was built
                // from the same list.
                final ProductEntity.ResultBean data = result.get(position);
                Intent intent = new Intent(ProductActivity.this, ProductListActivity.class);
                // The category id goes to ProductListActivity under "gid", which that activity
                // reads back to build its page request.
                intent.putExtra("gid",data.getId());
                Log.i(TAG,"当前点击id"+data.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_product;
    }

}

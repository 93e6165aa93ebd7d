/*
 * Screen that hosts two fragments switched by a bottom bar. initView wires up the bar, and
 * initData and initListener only defer to the base class.
 */
package com.bj.carnet.healthy;

import android.os.Build;
import android.support.annotation.RequiresApi;

import com.bj.carnet.R;
import com.bj.carnet.base.BaseActivity;
import com.bj.carnet.customerview.BottomBar;

public class DryGoodActivity extends BaseActivity {
    private BottomBar bottomBar;
    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initView() {
        super.initView();
            bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setContainer(R.id.fl_container);
        // Each addItem call pairs a fragment class with a label and two icons, and build ends the
        // chain. The bar was given fl_container as its container just before this.
        bottomBar.addItem(XianDuFragment.class, "闲读", R.mipmap.news_before, R.mipmap.news_after)
                .addItem(DryGoodFragment.class, "干货", R.mipmap.history_before, R.mipmap.history_after)
                .build();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_healthy;
    }
}

/*
 * Screen that only shows the activity_zg layout.
 */
package com.bj.carnet.zg

import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity

class ZGActivity : BaseActivity() {


    override fun layoutId(): Int {
        return R.layout.activity_zg
    }
}

/*
 * Acts as a launcher screen in which six buttons each open one feature screen (main, MV, ZG, open
 * API, music or health) by starting its activity with an explicit intent. Only the health button
 * also closes this screen.
 */
package com.bj.carnet

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button

import com.bj.carnet.healthy.DryGoodActivity
import com.bj.carnet.music.MusicActivity
import com.bj.carnet.mv.MVActivity
import com.bj.carnet.openapi.OpenApiActivity
import com.bj.carnet.ui.activity.MainActivity
import com.bj.carnet.weather.WeatherSelectPositionActivity
import com.bj.carnet.zg.ZGActivity

class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must contain Buttons with ids b1 to b6, each wired below to one target
        // screen.
        setContentView(R.layout.activity_test)
        findViewById<Button>(R.id.b1).setOnClickListener {
            gotoMain()
        }
        findViewById<Button>(R.id.b2).setOnClickListener {
            gotoMv()
        }
        findViewById<Button>(R.id.b3).setOnClickListener {
            gotoZG()
        }
        findViewById<Button>(R.id.b4).setOnClickListener {
            gotoOpen()
        }
        findViewById<Button>(R.id.b5).setOnClickListener {
            gotoMusic()
        }
        findViewById<Button>(R.id.b6).setOnClickListener {
            gotoHealthy()
        }
    }

    fun gotoHealthy() {
        startActivity(Intent(this, DryGoodActivity::class.java))
        // finish() removes this screen from the back stack, so pressing Back on the health screen
        // does not return here, unlike with the other buttons.
        finish()
    }

    fun gotoMain() {
        startActivity(Intent(this, MainActivity::class.java))
    }
    fun gotoWeather(){
        startActivity(Intent(this,WeatherSelectPositionActivity::class.java))
    }
    fun gotoMv(){
        startActivity(Intent(this,MVActivity::class.java))
    }
    fun gotoZG(){
        startActivity(Intent(this,ZGActivity::class.java))
    }
    fun gotoOpen(){
        startActivity(Intent(this,OpenApiActivity::class.java))
    }
    fun gotoMusic(){
        startActivity(Intent(this,MusicActivity::class.java))
    }
}

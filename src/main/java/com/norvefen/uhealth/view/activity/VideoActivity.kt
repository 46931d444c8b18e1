/*
 * Plays the video named by the videoUrl extra in a JzvdStd player and switches to full screen when
 * autoFullScreen is true. All players are released when the screen pauses, and the back key goes
 * to the player first.
 */
package com.norvefen.uhealth.view.activity

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.norvefen.uhealth.R
import com.norvefen.uhealth.ext.onClick

class VideoActivity : AppCompatActivity() {

    val jzVideo by lazy { findViewById<JzvdStd>(R.id.jz_video)!! }
    val ivFins by lazy { findViewById<ImageView>(R.id.ivFins)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)
        initData()
    }

    fun initData() {
        val url = intent?.getStringExtra("videoUrl")
        // A missing intent or a missing extra both fall back to false.
        val autoFullscreen = intent?.getBooleanExtra("autoFullScreen",false)?:false
        jzVideo.setUp(url, "")
        jzVideo.startVideo()
        if (autoFullscreen){
            jzVideo.gotoFullscreen()
        }
        ivFins.onClick{
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // A true result means the player handled back itself, so the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }
}

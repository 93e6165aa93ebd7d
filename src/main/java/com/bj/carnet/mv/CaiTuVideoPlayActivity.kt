/*
 * Plays one video and can save it to local storage. initData reads the URL, title and cover from
 * the launching Intent and sets up the player. The download button checks write-storage
 * permission. With the permission, downLoad runs at once. Without it, a request with code 0 is
 * made, and onRequestPermissionsResult either downloads or shows a dialog that asks again.
 * downLoad streams the file through OkGo, registers it in MediaStore and shows a toast. Playback
 * is released in onPause, and the back key goes to the player first.
 */
package com.bj.carnet.mv

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.util.Log
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerStandard
import com.bj.carnet.R
import com.bj.carnet.base.BaseActivity
import com.bj.carnet.util.FileHelper
import com.bj.carnet.util.ToastUtils
import com.bumptech.glide.Glide
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import java.io.File
import kotlinx.android.synthetic.main.activity_cai_tu_video_play.*
import okhttp3.Call
import okhttp3.Response

class CaiTuVideoPlayActivity : BaseActivity() {

    /**
     * Holds the Intent's "videoUrl" extra. It stays null until initData runs, and downLoad
     * requests this value.
     */
    var videoUrl: String? = null
    /**
     * Feeds videoFileName, so it decides the saved file's name.
     */
    var videoTitle: String? = null
    override fun layoutId(): Int {
        return R.layout.activity_cai_tu_video_play
    }

    override fun initData() {
        super.initData()

        videoUrl = intent.getStringExtra("videoUrl")
        videoTitle = intent.getStringExtra("title")

        // The cover is loaded into the player's thumbnail view, which shows before playback
        // starts.
        Glide.with(this).load(intent.getStringExtra("cover"))
            .into(videoplayer.thumbImageView)

        videoplayer.setUp(
            intent.getStringExtra("videoUrl"), JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL,
            intent.getStringExtra("title")
        )
    }

    /**
     * Activity.checkSelfPermission exists only from API 23, so ContextCompat's is asked, which also
     * answers below it.
     */
    override fun initListener() {
        super.initListener()
        // Closes the screen directly without going through onBackPressed.
        back.setOnClickListener {

            finish()

        }

        download.setOnClickListener {

            // On a grant, downLoad starts at once. Otherwise the answer arrives later in
            // onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                //如果有权限，则下载
                downLoad()
            } else {
                // Request code 0 must match the check in onRequestPermissionsResult, or the answer
                // is ignored.
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0
                );
            }


        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 0 is handled; any other code does nothing.
        if (requestCode == 0) {
            when {
                // grantResults can be empty when the request is cancelled. Only index 0 is read
                // because one permission was asked for.
                grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                    downLoad()
                }
                else -> {
                    // This returns false when the user chose not to be asked again. In that case
                    // no dialog appears and the download never starts.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        // The "确定" button is set as the negative button and asks again with code
                        // 0, which leads back into this method. "取消" only closes the dialog.
                        AlertDialog.Builder(this)
                            .setMessage("请求读写内存的权限")
                            .setNegativeButton("确定",
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(
                                        dialog: DialogInterface?,
                                        which: Int
                                    ) {

                                        ActivityCompat.requestPermissions(
                                            this@CaiTuVideoPlayActivity,
                                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 0
                                        );

                                    }
                                }
                            )
                            .setPositiveButton("取消",
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(
                                        dialog: DialogInterface?,
                                        which: Int
                                    ) {
                                        dialog!!.dismiss()
                                    }
                                })
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Saves to FileHelper's download cache path under the name from videoFileName. A file of the
     * same name is handed to the callback as the target again.
     */
    fun downLoad() {
        OkGo.get(videoUrl)
            .execute(object : FileCallback(FileHelper.getDownloadApkCachePath(),videoFileName(videoTitle)){

                // Only the base handling runs here, so a failed download shows no message to the
                // user.
                override fun onError(call: Call?, response: Response?, e: Exception?) {
                    super.onError(call, response, e)

                }

                override fun onSuccess(
                    file: File?,
                    call: Call?,
                    response: Response?
                ) {
                    // Adds the finished file to MediaStore's external video table so other apps
                    // can list it. All three date columns get the same current time.
                    contentResolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        getVideoContentValues(file!!,System.currentTimeMillis())
                    )
                    // The toast appends the saved file's full path to the success text.
                    ToastUtils.showToastGravityCenter("视频下载成功"+file.absolutePath)
                }

                @SuppressLint("SetTextI18n")
                override fun downloadProgress(
                    currentSize: Long,
                    totalSize: Long,
                    progress: Float,
                    networkSpeed: Long
                ) {
                    super.downloadProgress(currentSize, totalSize, progress, networkSpeed)

                    Log.e("VersionDilaogActivity",progress.toString())

                }
            })
    }

    /**
     * Path separators in the title become underscores, so the name cannot point into a subfolder.
     * For example, "a/b" becomes "a_b.mp4". A null title gives "null.mp4".
     */
    private fun videoFileName(title: String?): String {
        return "${title}.mp4".replace(File.separatorChar, '_').replace('/', '_')
    }

    /**
     * Builds the MediaStore row. Title and display name are both the file name, the MIME type is
     * the fixed string "video/3gp", and SIZE is the file length at the time of the call.
     */
    fun  getVideoContentValues(file: File, time: Long): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Video.Media.TITLE, file.name)
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.name)
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/3gp")
        values.put(MediaStore.Video.Media.DATE_TAKEN, time)
        values.put(MediaStore.Video.Media.DATE_MODIFIED, time)
        values.put(MediaStore.Video.Media.DATE_ADDED, time)
        values.put(MediaStore.Video.Media.DATA, file.absolutePath)
        values.put(MediaStore.Video.Media.SIZE, file.length())
        return values;
    }

    override fun onBackPressed() {
        // When the player reports that it handled the back press, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    override fun onPause() {
        super.onPause()
        // Releasing every player here stops playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos()
    }

}

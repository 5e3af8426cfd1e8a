/*
 * Gives script a toast that can be shown and hidden, plus a test routine that streams three remote
 * audio tracks at once. showMsg and hideMsg share a single Toast field, so a new message or a hide
 * cancels whatever toast is still showing. test rebuilds three MediaPlayers. Each one prepares
 * asynchronously and starts playing once it is ready, at a volume taken from its own 0–10 field.
 */
package com.app.sxplugin.toast;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class ModuleMsg extends UniModule {

    /**
     * Holds the latest toast so the next showMsg or hideMsg can cancel it.
     */
    Toast toast=null;
  @UniJSMethod(uiThread = true)
  public void showMsg(JSONObject data, UniJSCallback callback){
    String toastMsg=data.getString("msg");
    // Mode 1 gives a short toast, any other mode a long one.
    int show=Toast.LENGTH_LONG;
      // "mode" must be present. A missing value can't be unboxed into an int and throws. Mode 1 is
      // short, and for example mode 2 or 0 is long.
      int toastMode=data.getInteger("mode");
      if(toastMode==1){ //短
          show=Toast.LENGTH_SHORT;
      }
      // Cancelling first makes the new text replace the old at once, rather than waiting in the
      // toast queue.
      if(toast!=null){
          toast.cancel();
      }
      toast=Toast.makeText(mUniSDKInstance.getContext(),"",show);
      toast.setText(toastMsg);
      toast.show();
  }
    /**
     * Does nothing if no toast has been shown yet.
     */
    @UniJSMethod(uiThread = true)
    public void hideMsg(JSONObject data, UniJSCallback callback){
        if(toast!=null) {
            toast.cancel();
        }
    }
    MediaPlayer mpBzyy;
    MediaPlayer mpGhsy;
    MediaPlayer mpSqrz;
    static String TAG="调试打印";
    static UniJSCallback jsCallback;
    /**
     * Volumes on a 0–10 scale, divided by 10 to fit setVolume's 0.0–1.0 range. The default of 10
     * gives 10/10 = 1.0, which is full volume.
     */
    float volume1=10,volume2=10,volume3=10;
    @UniJSMethod(uiThread = true)
    public void test(JSONObject data, UniJSCallback callback){
        try{
            // A new call replaces the three players, so the earlier ones are released first.
            for (MediaPlayer old : new MediaPlayer[] {mpBzyy, mpGhsy, mpSqrz}) {
                if (old != null) {
                    old.release();
                }
            }
            mpBzyy = new MediaPlayer();
            mpBzyy.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpBzyy.setDataSource("https://media.sample-host.example/download/bzyy.mp3");
            // prepareAsync returns at once. Playback starts only from the prepared listener, on
            // its own schedule.
            mpBzyy.prepareAsync();
            mpBzyy.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {//通过异步的方式装载媒体资源
                    // The callback uses the field, not its mediaPlayer argument. So it works on
                    // whichever player the field holds when the stream becomes ready.
                    mpBzyy.start();// 开始播放
                    mpBzyy.setVolume(volume1/10,volume1/10);
                }
            });
            // Logged right after setup starts, so it doesn't mean the stream has loaded.
            Log.d(TAG, "onCreate: 可以播放");

            mpGhsy = new MediaPlayer();
            mpGhsy.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpGhsy.setDataSource("https://media.sample-host.example/download/ghsy.mp3");
            mpGhsy.prepareAsync();
            mpGhsy.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {//通过异步的方式装载媒体资源
                    mpGhsy.start();// 开始播放
                    mpGhsy.setVolume(volume2/10,volume2/10);
                }
            });
            mpSqrz = new MediaPlayer();
            mpSqrz.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mpSqrz.setDataSource("https://media.sample-host.example/download/sqrz.mp3");
            mpSqrz.prepareAsync();
            mpSqrz.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {//通过异步的方式装载媒体资源

                    mpSqrz.start();// 开始播放
                    mpSqrz.setVolume(volume3/10,volume3/10);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG, "onCreate: 无法播放");
        }

    }

}

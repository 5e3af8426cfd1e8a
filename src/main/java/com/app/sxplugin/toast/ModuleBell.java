/*
 * Gives a one-shot alert from script that follows the phone's ringer mode: it plays the default
 * notification sound in normal mode, vibrates once in vibrate mode, and does nothing otherwise.
 * caller runs on the UI thread, swaps in a fresh MediaPlayer, and hands the slow work to a
 * background thread. onActivityDestroy stops and releases whichever player is stored last.
 */
package com.app.sxplugin.toast;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class ModuleBell extends UniModule {
    static String TAG="调试";
    @Override
    public void onActivityDestroy() {
        // The base teardown runs first. Player cleanup follows, and any exception it throws is
        // only printed.
        super.onActivityDestroy();
        try {
            // mp is null if caller never ran, or if teardown has already released the player.
            if(mp!=null){
                mp.stop();
                mp.release();
                // Clearing the field keeps a later caller from releasing an already released
                // player.
                mp=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Replaced on every caller call, which releases the one before; teardown stops and releases
     * the latest player.
     */
    MediaPlayer mp;
    @UniJSMethod(uiThread = true)
    public void caller(JSONObject data, UniJSCallback callback) {
        // A sound that is still playing from an earlier call is cut off here.
        if(mp!=null){
            mp.release();
        }
        // The worker keeps its own player, whatever a later call puts in mp.
        final MediaPlayer player = new MediaPlayer();
        mp = player;
        // MediaPlayer.prepare() blocks until the source is ready, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AudioManager am = (AudioManager) mUniSDKInstance.getContext().getSystemService(Context.AUDIO_SERVICE);
                    // Any ringer mode other than normal or vibrate is treated as silent.
                    int ringerMode=am.getRingerMode();
                    Log.d(TAG, "run: 对应值是："+ringerMode);
                    if(ringerMode==AudioManager.RINGER_MODE_NORMAL){
                        Log.d(TAG, "run: 响铃和震动");
                        try {
                            // Plays the system's default notification sound, on the notification
                            // stream, so that stream's volume applies.
                            player.setDataSource(mUniSDKInstance.getContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            player.setAudioStreamType(AudioManager.STREAM_NOTIFICATION);
                            player.prepare();
                            player.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else   if(ringerMode==AudioManager.RINGER_MODE_VIBRATE){
                        Log.d(TAG, "run: 震动模式");
                        Vibrator vibrator = (Vibrator) mUniSDKInstance.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                        //如果没有震动权限 添加 则必须添加权限
                        //在清单 AndroidManifest.xml 中添加权限 <uses-permission android:name="android.permission.VIBRATE" />
                        vibrator.vibrate(300);
                    }else{
                        Log.d(TAG, "run: 静音");
                    }
                }catch (Exception e){
                    Log.d(TAG, "run: 获取失败了");
                }

            }
        }).start();
    }

}

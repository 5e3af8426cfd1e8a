/*
 * Posts an ongoing music-control notification built from two custom layouts. Its previous, next,
 * close, play and pause buttons, along with an area that opens the app, each fire a broadcast to
 * its own receiver class. open does all the work: it builds the views and six action intents
 * tagged with modeId 100–105, resets the receivers' createStatus flags, and on API 26+ sends each
 * intent once at once. It then wraps the intents in PendingIntents, sets up a silent high-priority
 * channel, and posts under a fixed id. The callback and launch intent are kept in static fields,
 * where other classes can read them.
 */
package com.app.sxplugin.toast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

public class ModuleMusicNotifucation extends UniModule {
    static String TAG="调试";
    @UniJSMethod(uiThread = true)
    public void open(JSONObject data, JSCallback cb) {
        Log.d(TAG, "open: 执行了");
        // A call without a callback keeps the one stored by an earlier call.
        if(cb!=null){
            callback=cb;
        }
        myManager =(NotificationManager) mUniSDKInstance.getContext().getSystemService(android.app.Service.NOTIFICATION_SERVICE);
        // normalView is the collapsed content and carries every click target. bigView is only
        // given the title text.
        normalView=new RemoteViews(mUniSDKInstance.getContext().getPackageName(), R.layout.notifycation_normal);
        normalView.setTextViewText(R.id.musicName,"海阔天空"); //歌曲名称
        bigView=new RemoteViews(mUniSDKInstance.getContext().getPackageName(), R.layout.notifycation_big);
        bigView.setTextViewText(R.id.musicName,"海阔天空"); //歌曲名称
        //上歌
        Intent lastSong=new Intent(ACTION_PRE_SONG);
        lastSong.putExtra("modeId",100);
        Intent nextSong=new Intent(ACTION_NEXT_SONG);//下歌
        nextSong.putExtra("modeId",101);
        Intent closeSong=new Intent(ACTION_CLOSE_SONG);//关闭
        closeSong.putExtra("modeId",102);
        Intent playSong=new Intent(ACTION_PLAY_SONG);//开始播放
        playSong.putExtra("modeId",103);
        Intent pauseSong=new Intent(ACTION_PAUSE_SONG);//暂停播放
        pauseSong.putExtra("modeId",104);
        Intent openApp=new Intent(ACTION_OPEN_APP);//打开app
        openApp.putExtra("modeId",105);
        // The system returns null here if the package has no launcher activity.
        launchIntent=mUniSDKInstance.getContext().getPackageManager().getLaunchIntentForPackage(mUniSDKInstance.getContext().getPackageName()); //根据包名获取启动意图
        // The start-up broadcasts below only mark the receivers as created, so reset them first.
        playMusicLastReceiver.createStatus=false;
        playMusicNextReceiver.createStatus=false;
        playMusicCloseReceiver.createStatus=false;
        playMusicPlayReceiver.createStatus=false;
        playMusicPauseReceiver.createStatus=false;
        playMusicOpenReceiver.createStatus=false;
        // From API 26, implicit broadcasts don't reach manifest-declared receivers. So each intent
        // names its receiver class explicitly, and the PendingIntents below reuse these same
        // explicit intents. Below 26 they are routed by action alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            lastSong.setComponent(new ComponentName (mUniSDKInstance.getContext(), playMusicLastReceiver.class));
            mUniSDKInstance.getContext().sendBroadcast(lastSong);
            nextSong.setComponent(new ComponentName (mUniSDKInstance.getContext(), playMusicNextReceiver.class));
            mUniSDKInstance.getContext().sendBroadcast(nextSong);
            closeSong.setComponent(new ComponentName (mUniSDKInstance.getContext(), playMusicCloseReceiver.class));
            mUniSDKInstance.getContext().sendBroadcast(closeSong);
            playSong.setComponent(new ComponentName (mUniSDKInstance.getContext(), playMusicPlayReceiver.class));
            mUniSDKInstance.getContext().sendBroadcast(playSong);
            pauseSong.setComponent(new ComponentName (mUniSDKInstance.getContext(), playMusicPauseReceiver.class));
            mUniSDKInstance.getContext().sendBroadcast(pauseSong);
            openApp.setComponent(new ComponentName (mUniSDKInstance.getContext(), playMusicOpenReceiver.class));
            mUniSDKInstance.getContext().sendBroadcast(openApp);

        }
        // The six requests differ in both action and request code (0–5), so the system keeps them
        // as separate PendingIntents.
        PendingIntent preBtn = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 0, lastSong, 0);
        PendingIntent nextBtn = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 1, nextSong, 0);
        PendingIntent closeBtn = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 2, closeSong, 0);
        PendingIntent playBtn = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 3, playSong, 0);
        PendingIntent pauseBtn = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 4, pauseSong, 0);
        PendingIntent openApps = PendingIntent.getBroadcast(mUniSDKInstance.getContext(), 5, openApp, 0);

        normalView.setOnClickPendingIntent(R.id.lastClick,preBtn);
        normalView.setOnClickPendingIntent(R.id.nextClick,nextBtn);
        normalView.setOnClickPendingIntent(R.id.closeClick,closeBtn);
        normalView.setOnClickPendingIntent(R.id.playClick,playBtn);
        normalView.setOnClickPendingIntent(R.id.pauseClick,pauseBtn);
        // The cover image and the info area share openApps, so both open the app.
        normalView.setOnClickPendingIntent(R.id.coverImg,openApps);
        normalView.setOnClickPendingIntent(R.id.musicInfo,openApps);
        // Only the collapsed normalView gets click handlers. A tap on the expanded layout hits no
        // PendingIntent.
        Notification.Builder builder = new Notification.Builder(mUniSDKInstance.getContext());
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            Log.d("版本信息", "24");
            // On API 24+ the expanded layout is attached and the timestamp is set. The older
            // branch instead turns off sound, vibration and lights on the notification itself.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){ //安卓7.0
                Log.d("dev", "走了大图设置的操作哦");
                builder .setContentTitle("海阔天空")  //通知标题
                        .setContent(normalView)
                        .setSubText("")
                        .setOngoing(true)
                        .setTicker("海阔天空")//首次进入时显示效果
                        .setSmallIcon(R.drawable.icoer) //小图标
                        .setWhen(System.currentTimeMillis())
                        .setCustomBigContentView(bigView)
                        .setPriority(Notification.PRIORITY_HIGH);

            }else{
                Log.d("dev", "走了小图的操作");
                builder .setContentTitle("海阔天空")  //通知标题
                        .setContent(normalView)
                        .setSubText("")
                        .setOngoing(true)
                        .setDefaults(Notification.DEFAULT_LIGHTS)
                        .setVibrate(new long[] { 0 })  //********关键属性配置*********
                        .setSound(null)   //******屏蔽掉所有通知效果*********
                        .setTicker("海阔天空")//首次进入时显示效果
                        .setSmallIcon(R.drawable.icoer)
                        .setVibrate(null)
                        .setSound(null)
                        .setLights(0,0,0)
                        .setPriority(Notification.PRIORITY_HIGH);
            }
        }
        // From API 26, sound, lights and vibration are governed by the channel, so they are turned
        // off there. The package name serves as the channel id, and creating the channel again on
        // a later open reuses that id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("版本通知","走了我这个信息");
            NotificationChannel channel = new NotificationChannel( mUniSDKInstance.getContext().getPackageName(), "通知", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("no sound");
            channel.setSound(null, null);
            channel.enableLights(false);
            channel.enableVibration(false);
            myManager.createNotificationChannel(channel);
            builder.setChannelId(mUniSDKInstance.getContext().getPackageName());

        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            myNotification=builder.build();
        }
        // The fixed id makes a repeat open replace the existing notification instead of adding a
        // second one.
        myManager.notify(notificationId,myNotification);
    }
    // 通知管理类
    public NotificationManager myManager;
    // 自定义显示贴片
    public RemoteViews normalView;
    public RemoteViews bigView;

    /**
     * Static, so the callback outlives this module instance. The next open overwrites it only when
     * that call passes a callback.
     */
    public static JSCallback callback;
    public static Context mContext;
    // 通知
    public Notification myNotification=null;
    /**
     * The shared id under which each open posts, replacing the previous notification.
     */
    static int notificationId=1989;
    /**
     * Action strings for the six control intents. Below API 26 they are the only thing that routes
     * the broadcasts.
     */
    private static String ACTION_CLOSE_SONG="action.closesong";
    private static String ACTION_PLAY_SONG="action.playsong";
    private static String ACTION_PAUSE_SONG="action.pausesong";
    private static String ACTION_PRE_SONG="action.presong";
    private static String ACTION_NEXT_SONG="action.nextsong";
    private static String ACTION_OPEN_APP="action.openapp";
    public static Intent launchIntent;
}

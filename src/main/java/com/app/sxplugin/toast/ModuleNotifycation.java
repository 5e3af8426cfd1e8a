/*
 * Shows and updates an ongoing media-control notification made from two RemoteViews layouts, one
 * collapsed and one expanded. open must run first: it creates the Handler, the manager, both views
 * and the Notification, binds each button to a broadcast PendingIntent, and posts the notification
 * under the fixed id notificationId. The other JS methods change the shared views in place and
 * then post the same Notification object again under that id, so the system redraws it. setCover
 * downloads a cover on a worker thread, rounds it, and passes it back through the Handler, which
 * applies it and posts again.
 */
package com.app.sxplugin.toast;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ModuleNotifycation extends UniModule {
    static String TAG = "调试";
    /**
     * Static, so it can be read without a module instance; open sets it to the app's own launcher
     * intent, which is null when the package has no launcher activity.
     */
    public static Intent launchIntent;
    /**
     * Only the first open sets this; later opens keep the first context.
     */
    public static Context mContext;
    public  NotificationManager myManager;
    public  RemoteViews normalView;
    public  RemoteViews bigView;
    /**
     * Stays null until open builds it; every setter below posts this object again, so those
     * setters depend on open having run first.
     */
    public  Notification myNotification = null;



    /**
     * notify and cancel always use this one id, so each post replaces the shown notification
     * instead of adding a second one.
     */
    static int notificationId = 1989;
    /**
     * Intent actions for the button broadcasts; open pairs each one with its own receiver class
     * and a distinct modeId extra.
     */
    private static String ACTION_PRE_SONG = "action.presong",
            ACTION_NEXT_SONG = "action.nextsong",
            ACTION_CLOSE_SONG = "action.closesong",
            ACTION_PLAY_SONG = "action.playsong",
            ACTION_PAUSE_SONG = "action.pausesong",
            ACTION_OPEN_APP = "action.openapp",
            ACTION_LIKE = "action.likegray",
            ACTION_NOTLIKE = "action.likelight";

    /**
     * Written by the download thread and read by the Handler callback, which then paints it into
     * both views.
     */
    Bitmap coverBitmap;
    /**
     * Static: open keeps the latest non-null callback here and onActivityDestroy clears it.
     */
    public static UniJSCallback jsCallback;
    public Handler handler;
    /**
     * Shown in both the current and total time fields until setCurrentTime or setAllTime replaces
     * it.
     */
    String defaultTime = "00:00";
    /**
     * "like" or "pd" selects which button group the expanded view shows; null or empty input falls
     * back to "like".
     */
    String showActionMode = "like";
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        try {
            if(handler!=null){
                handler.removeCallbacksAndMessages(null);
            }

            if(myManager!=null){
                myManager.cancel(notificationId);
            }

            if(jsCallback!=null){
                jsCallback = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //创建处理类
    protected void createHandler(){
        // Handler(Callback) binds to the calling thread's Looper; open creates it with uiThread =
        // true, so cover updates are applied on the main thread.
        handler = new Handler(new Handler.Callback(){

            @Override
            public boolean handleMessage(Message msg) {
                // what == 1 is the only message used; downloadImg sends it after coverBitmap has
                // been set.
                switch (msg.what) {
                    case 1:
                    // coverBitmap is null when the stream could not be decoded, because
                    // getRoundBitmapByShader returns null for a null input.
                    if (coverBitmap != null) {

                        normalView.setImageViewBitmap(R.id.coverImg, coverBitmap);

                        bigView.setImageViewBitmap(R.id.coverImg, coverBitmap);
                        myManager.notify(notificationId, myNotification);
                    }
                    break;
                }

                // Returning false lets Handler also call its own handleMessage, which does nothing
                // here.
                return false;
            }
    });
    }


    /**
     * Null or empty URLs do nothing. The fetch runs on a new thread because Android rejects
     * network I/O on the main thread. Any failure is only printed, and the previous cover stays.
     */
    protected void downloadImg(String imgUrl) {
        if (imgUrl != null && !imgUrl.isEmpty()) {
            final String url = imgUrl;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL link = new URL(url);
                        URLConnection conn = link.openConnection();
                        // getContentLength returns -1 when the server sends no length; the ternary
                        // below then falls back to the default buffer size.
                        int length = ((HttpURLConnection) conn).getContentLength(); //获取文件大小
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        // 文件大小未知时使用默认缓冲区大小
                        BufferedInputStream bis = length > 0 ? new BufferedInputStream(is, length) : new BufferedInputStream(is);
                        Bitmap bm = BitmapFactory.decodeStream(bis);
                        bis.close();
                        ((HttpURLConnection) conn).disconnect();
                        // Scales the cover to 150×150 with a corner radius of 15 and no border.
                        coverBitmap = getRoundBitmapByShader(bm, 150, 150, 15, 0);
                        Message msg = new Message();
                        msg.what = 1;//消息标识
                        // The views and the notify call are updated through the Handler's thread,
                        // not on this worker thread.
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }

    }

    /**
     * Stretches the source to exactly outWidth×outHeight, with separate x and y scales so the
     * aspect ratio is not kept. It then fills a rounded rectangle with a clamped BitmapShader.
     * Example: 300×600 into 150×150 gives widthScale 0.5 and heightScale 0.25. Returns null for a
     * null source.
     */
    public static Bitmap getRoundBitmapByShader(Bitmap bitmap, int outWidth, int outHeight, int radius, int border) {
        if (bitmap == null) {
            return null;
        }
        int bmpWidth = bitmap.getWidth();
        int bmpHeight = bitmap.getHeight();
        // Multiplying by 1f forces float division; in int arithmetic 150 / 300 would be 0 and the
        // image would vanish.
        float widthScale = outWidth * 1f / bmpWidth;
        float heightScale = outHeight * 1f / bmpHeight;

        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);

        Bitmap output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);


        //关键代码，使用BitmapShader 填充BitmapShader
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The local matrix maps source pixels into output coordinates, so the shader samples the
        // scaled image.
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
        // Insets the shape by border on each side; with border 0 it covers the whole output.
        RectF rectF = new RectF(border, border, outWidth - border, outHeight - border);
        canvas.drawRoundRect(rectF, radius, radius, paint);

        if (border > 0) {
            //画边框
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.GREEN);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(border);
            // The stroke is centred on the rectangle's edge, so half of its width falls outside
            // the filled area.
            canvas.drawRoundRect(rectF, radius, radius, borderPaint);
        }
        return output;
    }

    @UniJSMethod(uiThread = true)
    public void open(JSONObject options, UniJSCallback callBack) {
        if(callBack != null){
            jsCallback = callBack;
        }
        if(mContext==null){
            mContext = this.mUniSDKInstance.getContext(); //获取上下文环境来进行操作
        }
        
        if(handler==null){
            createHandler();
        }
        // getString gives null when the key is absent, which the check below turns into "like".
        showActionMode = options.getString("showActionMode");
        Log.d(TAG, "open: showActionMode====" + showActionMode);
        if(showActionMode == null || showActionMode.isEmpty()){
            showActionMode = "like";
        }
        // New views replace the earlier ones, so any earlier view state is discarded along with
        // them.
        myManager = (NotificationManager) this.mUniSDKInstance.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        normalView = new RemoteViews(this.mUniSDKInstance.getContext().getPackageName(), R.layout.notifycation_normal);
        bigView=new RemoteViews(this.mUniSDKInstance.getContext().getPackageName(),R.layout.notifycation_big);


        //先隐藏喜欢和取消喜欢按钮
        bigView.setViewVisibility(R.id.likeClick,View.GONE);
        // Both like buttons stay hidden until setLikeStatus shows one of them; hideLikeIco returns
        // to this state.
        bigView.setViewVisibility(R.id.notLikeClick,View.GONE);
        //设置初始化值
        normalView.setViewVisibility(R.id.playClick,View.VISIBLE);
        // Starts in the paused state, with play visible; setPlay and setPause swap the two.
        normalView.setViewVisibility(R.id.pauseClick,View.GONE);

        bigView.setViewVisibility(R.id.playClick,View.VISIBLE);
        bigView.setViewVisibility(R.id.pauseClick,View.GONE);
        normalView.setTextViewText(R.id.allTime,defaultTime);
        bigView.setTextViewText(R.id.allTime,defaultTime);

        normalView.setTextViewText(R.id.currentTime,defaultTime);
        bigView.setTextViewText(R.id.currentTime,defaultTime);

        // Values other than "like" and "pd" leave the pded and liked groups as the layout defines
        // them.
        if (showActionMode.equals("like")) {
            Log.d(TAG, "open: 显示收藏按钮");
            bigView.setViewVisibility(R.id.pded1,View.GONE);
            bigView.setViewVisibility(R.id.pded2,View.GONE);
            bigView.setViewVisibility(R.id.liked1,View.VISIBLE);
            bigView.setViewVisibility(R.id.liked2,View.VISIBLE);
        }else if (showActionMode.equals("pd")) {
            Log.d(TAG, "open: 显示点赞按钮");
            bigView.setViewVisibility(R.id.pded1,View.VISIBLE);
            bigView.setViewVisibility(R.id.pded2,View.VISIBLE);
            bigView.setViewVisibility(R.id.liked1,View.GONE);
            bigView.setViewVisibility(R.id.liked2,View.GONE); 
        }

        //按钮对应的ID
        //Intent实例化表示意思
        Intent preSong = new Intent(ACTION_PRE_SONG);
        // Each intent carries a distinct modeId from 100 to 107, one per action.
        preSong.putExtra("modeId",100);

        Intent nextSong = new Intent(ACTION_NEXT_SONG);
        nextSong.putExtra("modeId",101);

        Intent closeSong = new Intent(ACTION_CLOSE_SONG);
        closeSong.putExtra("modeId",102);

        Intent playSong=new Intent(ACTION_PLAY_SONG);
        playSong.putExtra("modeId",103);

        Intent pauseSong=new Intent(ACTION_PAUSE_SONG);
        pauseSong.putExtra("modeId",104);


        Intent openApp = new Intent(ACTION_OPEN_APP);
        openApp.putExtra("modeId",105);
        
        Intent likeGray=new Intent(ACTION_LIKE);
        likeGray.putExtra("modeId",106);

        Intent likeLight = new Intent(ACTION_NOTLIKE);
        likeLight.putExtra("modeId",107);
        //打开时，将所有接收器的状态设置为false
        playMusicCloseReceiver.createStatus = false;
        playMusicLastReceiver.createStatus  = false;
        playMusicNextReceiver.createStatus = false;
        playMusicOpenReceiver.createStatus = false;
        playMusicPauseReceiver.createStatus = false;
        playMusicPlayReceiver.createStatus = false;
        playMusicLikeGrayReceiver.createStatus = false;
        playMusicLikeLightReceiver.createStatus = false;
        launchIntent  = this.mUniSDKInstance.getContext().getPackageManager().getLaunchIntentForPackage(this.mUniSDKInstance.getContext().getPackageName());
   

        // On API 26+ each intent gets an explicit component, because Android 8.0+ does not deliver
        // implicit broadcasts to manifest receivers. Each one is also broadcast once right away.
        // The same explicit intents are then wrapped below, so button taps reach those classes.
        // Below API 26 the intents stay implicit and match by action alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 指定接收器的类名
            preSong.setComponent(new ComponentName(this.mUniSDKInstance.getContext(), playMusicLastReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(preSong);

            nextSong.setComponent(new ComponentName(this.mUniSDKInstance.getContext(),playMusicNextReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(nextSong);


            closeSong.setComponent(new ComponentName(this.mUniSDKInstance.getContext(),playMusicCloseReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(closeSong);


            playSong.setComponent(new ComponentName(this.mUniSDKInstance.getContext(),playMusicPlayReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(playSong);

            pauseSong.setComponent(new ComponentName(this.mUniSDKInstance.getContext(),playMusicPauseReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(pauseSong);

            openApp.setComponent(new ComponentName(this.mUniSDKInstance.getContext(),playMusicOpenReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(openApp);


            likeGray.setComponent(new ComponentName(this.mUniSDKInstance.getContext(),playMusicLikeGrayReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(likeGray);

            likeLight.setComponent(new ComponentName(this.mUniSDKInstance.getContext(),playMusicLikeLightReceiver.class));
            this.mUniSDKInstance.getContext().sendBroadcast(likeLight);
        }

        // Request codes 0–7 are distinct per button. With flags 0, an existing matching
        // PendingIntent is reused as it is.
        PendingIntent preBtn = PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 0, preSong, 0);

        PendingIntent nextBtn = PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 1, nextSong, 0);

        PendingIntent closeBtn = PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 2, closeSong, 0);

        PendingIntent playBtn = PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 3, playSong, 0);

        PendingIntent pauseBtn = PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 4, pauseSong, 0);
        
        PendingIntent openApps = PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 5, openApp, 0);

        PendingIntent likeGrayBtn= PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 6, likeGray, 0);

        PendingIntent likeLightBtn= PendingIntent.getBroadcast(this.mUniSDKInstance.getContext(), 7, likeLight, 0);
        //为remote view对象添加PendingIntent内容
        normalView.setOnClickPendingIntent(R.id.lastClick, preBtn);
        normalView.setOnClickPendingIntent(R.id.nextClick, nextBtn);
        normalView.setOnClickPendingIntent(R.id.closeClick, closeBtn);
        normalView.setOnClickPendingIntent(R.id.playClick, playBtn);
        normalView.setOnClickPendingIntent(R.id.pauseClick, pauseBtn);
        normalView.setOnClickPendingIntent(R.id.notifySmallLayout,openApps);

        bigView.setOnClickPendingIntent(R.id.lastClick,preBtn);
        bigView.setOnClickPendingIntent(R.id.nextClick,nextBtn);
        bigView.setOnClickPendingIntent(R.id.closeClick,closeBtn);
        bigView.setOnClickPendingIntent(R.id.playClick,playBtn);
        bigView.setOnClickPendingIntent(R.id.pauseClick,pauseBtn);
        bigView.setOnClickPendingIntent(R.id.notifyBigLayout,openApps);
        bigView.setOnClickPendingIntent(R.id.likeClick,likeGrayBtn);

        bigView.setOnClickPendingIntent(R.id.notLikeClick,likeLightBtn);
        

        Notification.Builder builder=new Notification.Builder(this.mUniSDKInstance.getContext());
        // From API 24 the builder also gets the expanded view. Between 16 and 23 only the
        // collapsed view is set, with sound, vibration and lights switched off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Log.d("版本信息","24");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d("jason","走了大图设置的操作哦");
                builder.setContentTitle("秒睡，您身边的睡眠小助手")
                .setContent(normalView)
                .setSubText("")
                .setOngoing(true)
                .setTicker("秒睡，您身边的睡眠小助手")
                .setSmallIcon(R.drawable.icoer)
                 .setWhen(System.currentTimeMillis())
                .setCustomBigContentView(bigView)
                .setPriority(Notification.PRIORITY_HIGH);
            } else {
                Log.d("jason","走了小图的操作");
                builder.setContentTitle("秒睡，您身边的睡眠小助手")
                .setContent(normalView)
                .setSubText("")
                .setOngoing(true)
                .setDefaults(Notification.DEFAULT_LIGHTS)
                 .setVibrate(new long[]{0})
                  .setSound(null)
                .setTicker("秒睡，您身边的睡眠小助手")
                .setSmallIcon(R.drawable.icoer)
                .setVibrate(null)
                .setSound(null)
                .setLights(0,0,0)
                .setPriority(Notification.PRIORITY_HIGH);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d("版本通知", "走了我这个信息");
        // The channel id is the package name. Importance is high, but sound, lights and vibration
        // are off so that repeated posts stay silent. Creating an existing channel again only
        // updates its name and description.
        NotificationChannel channel = new NotificationChannel(this.mUniSDKInstance.getContext().getPackageName(), "通知", NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("no sound");
        channel.setSound(null, null);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.enableLights(false);
        channel.enableVibration(false);
        myManager.createNotificationChannel(channel);
        builder.setChannelId(this.mUniSDKInstance.getContext().getPackageName());
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Below API 16 nothing is built, and myNotification keeps its earlier value.
            myNotification = builder.build();
            }

             myManager.notify(notificationId, myNotification);
             if (callBack != null) {
                JSONObject obj = new JSONObject();
              obj.put("code", "success");
                // invokeAndKeepAlive keeps the JS callback usable for later calls instead of
                // releasing it after this one.
                callBack.invokeAndKeepAlive(obj);
            }
    
    }


    @UniJSMethod(uiThread = true)
    public void setPlay(JSONObject options, UniJSCallback callBack) {
        // While playing, pause is shown in place of play. View changes reach the screen only when
        // the notification is posted again, as on the next line.
        normalView.setViewVisibility(R.id.playClick,View.GONE);
        normalView.setViewVisibility(R.id.pauseClick,View.VISIBLE);

        bigView.setViewVisibility(R.id.playClick,View.GONE);
        bigView.setViewVisibility(R.id.pauseClick,View.VISIBLE);
            myManager.notify(notificationId, myNotification);
    }


    @UniJSMethod(uiThread = true)
    public void setPause(JSONObject options, UniJSCallback callBack) {
        normalView.setViewVisibility(R.id.playClick,View.VISIBLE);
        normalView.setViewVisibility(R.id.pauseClick,View.GONE);
        bigView.setViewVisibility(R.id.playClick,View.VISIBLE);
        bigView.setViewVisibility(R.id.pauseClick,View.GONE);
            myManager.notify(notificationId, myNotification);
    }


    @UniJSMethod(uiThread = true)
    public void setName(JSONObject options, UniJSCallback callBack) {
        // The text is shown as given; a missing "name" key gives null.
        String name = options.getString("name");
        normalView.setTextViewText(R.id.musicName,name);
        bigView.setTextViewText(R.id.musicName,name);
            myManager.notify(notificationId, myNotification);
    }

    @UniJSMethod(uiThread = true)
    public void setCover(JSONObject options, UniJSCallback callBack) {
        // The "file" key holds the image URL. The result arrives later through the Handler, and
        // callBack is not used.
        String url = options.getString("file");
        downloadImg(url);
    }

    @UniJSMethod(uiThread = true)
    public void close(JSONObject options, UniJSCallback callBack) {
       // Only hides the notification; views and myNotification are kept, so any later setter posts
       // it again.
       myManager.cancel(notificationId);
    }


    @UniJSMethod(uiThread = true)
    public void hideLikeIco(JSONObject options, UniJSCallback callBack) {
        // Hides both like buttons in the expanded view, matching the state open starts with.
        bigView.setViewVisibility(R.id.likeClick,View.GONE);
        bigView.setViewVisibility(R.id.notLikeClick,View.GONE);
        myManager.notify(notificationId, myNotification);
    }
    
    @UniJSMethod(uiThread = true)
    public void setLikeStatus(JSONObject options, UniJSCallback callBack) {
        boolean status = options.getBoolean("status");
         Log.d(TAG, "setLikeStatus: 对应的status ："+status);
        // true shows notLikeClick, which sends the ACTION_NOTLIKE broadcast; false shows
        // likeClick, which sends ACTION_LIKE.
        if(status){
            bigView.setViewVisibility(R.id.likeClick,View.GONE);
            bigView.setViewVisibility(R.id.notLikeClick,View.VISIBLE);
        }else{
            bigView.setViewVisibility(R.id.likeClick,View.VISIBLE);
            bigView.setViewVisibility(R.id.notLikeClick,View.GONE);
        }
        myManager.notify(notificationId, myNotification);
    }


    @UniJSMethod(uiThread = true)
    public void setCurrentTime(JSONObject options, UniJSCallback callBack) {
        // The string is shown without formatting, so the caller passes it ready-made, e.g.
        // "01:23".
        String time = options.getString("time");
        normalView.setTextViewText(R.id.currentTime,time);
        bigView.setTextViewText(R.id.currentTime,time);
        myManager.notify(notificationId, myNotification);
    }


    @UniJSMethod(uiThread = true)
    public void setAllTime(JSONObject options, UniJSCallback callBack) {
        // Same as setCurrentTime, but for the total-time field in both views.
        String time = options.getString("time");
        normalView.setTextViewText(R.id.allTime,time);
        bigView.setTextViewText(R.id.allTime,time);
        myManager.notify(notificationId, myNotification);

    }


}

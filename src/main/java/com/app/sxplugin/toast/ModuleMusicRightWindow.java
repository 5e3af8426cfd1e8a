/*
 * Shows a small music-player overlay pinned to the right edge of the screen and passes its taps to
 * uni-app JavaScript. The first showRightPlayer call saves the JS callback in the static
 * jsCallback, inflates the layout and adds it to the WindowManager. Later calls hide or show the
 * overlay by toggling the inner floatWindow's visibility rather than removing the view. Button
 * taps send "stopMusic", "pause", "play" or "openPlayer" through the kept-alive callback, and
 * setRightPlayerToPlay/Pause switch the icons and the playStatus flag that the play/pause tap
 * reads. A cover download runs on a worker thread and posts message 1 to the handler that
 * createFloatView creates, which draws the cover; one touch listener drags the window up and down
 * only.
 */
package com.app.sxplugin.toast;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ModuleMusicRightWindow extends UniModule implements View.OnTouchListener{
    static  String TAG = "调试";

    /**
     * Static, so every instance of the module shares the last callback given to showRightPlayer.
     * Button taps reuse it through invokeAndKeepAlive, and onActivityDestroy clears it.
     */
    static JSCallback jsCallback;
    ImageView statusImg;
    private Context mContext;
    FrameLayout floatWindow,pauseOrPlayLayout,goPlayerLayout,stopButton;
    ImageView coverImg,paused,played,coverImgView;
    /**
     * setPlayed sets this to true and setPaused sets it to false. The play/pause tap only reads it
     * to choose between sending "pause" and "play".
     */
    boolean playStatus = false;//默认为false
    /**
     * Created once by createHandler. It carries the downloaded cover from the worker thread back
     * to the thread that built the views.
     */
    Handler handler;
    /**
     * Written by the download thread and read by the handler when message 1 arrives.
     */
    Bitmap rightPlayerCoverBitmap;
    /**
     * 图像大小
     */
    static int pageWidth = 75;//单位为dp,图标当前的呈现的宽度(单位其实为dp，通过转化转为px)
    static int pageHeight = 125;//单位为dp,图标当前的呈现的高度
    /**
     * 是否允许拖动悬浮窗
     */
    public Boolean touchMoveState = true;
    private View mFloatLayout;
    private WindowManager.LayoutParams mWindowParams;
    private WindowManager mWindowManager;
    MotionEvent lastMotionEvent;
    /**
     * 相对于悬浮视图的x坐标
     */
    private float mInViewX;
    /**
     * 相对于悬浮视图的y坐标
     */
    private float mInViewY;
    /**
     * 相对于手机屏幕的x坐标
     */
    private float mInScreenX;
    /**
     * 相对于手机屏幕的y坐标
     */
    private float mInScreenY;
    /**
     * 按下悬浮窗口时相对于手机屏幕的x坐标
     */
    private float mDownInScreenX;
    /**
     * 按下悬浮窗口时相对于手机屏幕的y坐标
     */
    private float mDownInScreenY;
    /**
     * oldY holds the raw Y of the previous touch event during a drag, and newY holds the current
     * one; each move adds their difference to topY.
     */
    private float oldY, newY;
    /**
     * The window's running y position during a drag, taken from mWindowParams.y on the down event.
     */
    private float topY;

    /**
     * 页面销毁时清除handler中的消息，并将js回调对象置为null
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        try {
            if(handler != null){
                // Dropping queued messages stops a pending cover message from drawing into views
                // after the page is gone.
                handler.removeCallbacksAndMessages(null);
            }
            if(null != jsCallback){
                jsCallback = null;
            }
            // The overlay goes with the page that added it.
            if(mFloatLayout != null && mFloatLayout.getParent() != null){
                mWindowManager.removeView(mFloatLayout);
            }
        }catch (Exception  e){
            e.printStackTrace();
        }
    }

    //显示右侧侧边播放器的方法
    @UniJSMethod(uiThread = true)
    public void showRightPlayer(JSONObject args,JSCallback callback){
        ModuleMusicRightWindow.jsCallback = callback;
        // The result is unboxed into a primitive, so a call without the "showStatus" key throws
        // here before anything is shown.
        boolean showStatus = args.getBoolean("showStatus");
        Log.d(TAG, "showRightPlayer: 调用了显示右侧的方法");
        // floatWindow is null until createFloatView has found its views. The first call builds
        // everything, and later calls only change visibility or attach the existing view.
        if(floatWindow == null){
            createFloatView(showStatus);
        }else{
            if(showStatus){
                showFloatWindow();
            }else{
                // Attaches the window with its content GONE, so a later showFloatWindow only has
                // to flip visibility back.
                if(mFloatLayout.getParent()==null){
                    floatWindow.setVisibility(View.GONE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    // 获取屏幕尺寸
                    mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
                    mWindowParams.x = outMetrics.widthPixels;
                    mWindowParams.y = 90;
                    mWindowManager.addView(mFloatLayout,mWindowParams);
                }else{
                    hideFloatWindow();
                }
            }
        }
        // createFloatView only prints its exceptions, so "success" means the player's window is
        // attached; else JS gets "failed".
        if(callback!=null){
            JSONObject jret = new JSONObject();
            jret.put("code",mFloatLayout != null && mFloatLayout.getParent() != null ? "success" : "failed");
            callback.invokeAndKeepAlive(jret);
        }
    }
    //改变侧边播放器中展示的Cover图片
    @UniJSMethod(uiThread = true)
    public void setRightPlayerToChangeCover(JSONObject args,JSCallback callback){
        if(callback != null){
            String url = args.getString("url");
            Log.d(TAG, "setRightPlayerToChangeCover对应的url是: "+url);
            // An empty url does nothing and sends no reply. A null callback also skips the
            // download entirely.
            if(!"".equals(url)){
                // The methods run on the UI thread (uiThread = true), so the network read happens
                // on a new thread.
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        try {
                            //需要异步执行的代码
                            URL link = new URL(url);
                            URLConnection uc = link.openConnection();
                            // The cast accepts only http or https URLs. Any other scheme throws
                            // here, and JS receives "failed".
                            HttpURLConnection c = (HttpURLConnection) uc;
                            // Reading the length opens the connection. It is -1 when the server
                            // gives no length, and the next step then uses the default buffer.
                            int contentLength = c.getContentLength();
                            uc.connect();
                            InputStream inputStream = uc.getInputStream();
                            // 文件大小未知时使用默认缓冲区大小
                            BufferedInputStream bis = contentLength > 0 ? new BufferedInputStream(inputStream, contentLength) : new BufferedInputStream(inputStream);
                            // decodeStream returns null for data it cannot decode. The handler
                            // then only logs, and JS gets no reply, because JS hears back only
                            // when an exception is thrown.
                            rightPlayerCoverBitmap = BitmapFactory.decodeStream(bis);
                            bis.close();
                            c.disconnect();
                            Message msg = new Message();
                            msg.what = 1;
                            // what = 1 is the only code createHandler acts on. If createFloatView
                            // has not run yet, handler is null, this line throws, and the catch
                            // below reports "failed".
                            handler.sendMessage(msg);
                        } catch (Exception e) {
                            e.printStackTrace();
                            JSONObject jret = new JSONObject();
                            jret.put("code","failed");
                            callback.invoke(jret);
                        }
                    }
                }).start();
            }
        }
    }
    //隐藏侧边播放器
    @UniJSMethod(uiThread = true)
    public void hideRightPlayer(JSONObject args,JSCallback callback){
        // The window stays attached; only the content is set to GONE, so showRightPlayer can make
        // it visible again.
        hideFloatWindow();
        if(callback != null){
            JSONObject jret = new JSONObject();
            jret.put("code","success");
            callback.invoke(jret);
        }
    }
    //设置侧边播放器播放状态
    @UniJSMethod(uiThread = true)
    public void setRightPlayerToPlay(JSONObject args,JSCallback callback){
        // paused and played stay null until createFloatView has inflated the layout. Before that
        // the call does nothing and sends no reply.
        if(paused!=null && played!= null){
            setPlayed();
            if(callback != null){
                JSONObject jret = new JSONObject();
                jret.put("code","playedSuccess");
                callback.invoke(jret);
            }
        }
    }
    protected void setPlayed(){
        // The two icons are stacked, and only their alpha changes. played becomes opaque and
        // paused transparent, while statusImg loads R.drawable.play.
        paused.setAlpha(0f);
        played.setAlpha(1f);
        playStatus = true;
        Glide.with(mUniSDKInstance.getContext()).load(R.drawable.play).into(statusImg);
    }
    //设置图标为暂停状态
    @UniJSMethod(uiThread = true)
    public void setRightPlayerToPause(JSONObject args,JSCallback callback){
        if(paused != null && played != null){
            setPaused();
            if(callback != null){
                JSONObject jret = new JSONObject();
                jret.put("code","pausedSuccess");
                callback.invoke(jret);
            }
        }
    }
    protected void setPaused(){
        paused.setAlpha(1f);
        // The opposite of setPlayed. The stop button also calls this, so the overlay comes back in
        // the paused state.
        played.setAlpha(0f);
        playStatus = false;
        //准备改变状态
        Glide.with(mUniSDKInstance.getContext()).load(R.drawable.playing).into(statusImg);
    }


    //创建悬浮窗
    public void createFloatView(boolean showStatus){
        Log.d(TAG, "createFloatView: 状态是："+showStatus);
        try {
            mContext = mUniSDKInstance.getContext();
            //加载悬浮窗布局
            mFloatLayout = LayoutInflater.from(mUniSDKInstance.getContext()).inflate(R.layout.music_right_player, null);
            //停止按钮
            stopButton = mFloatLayout.findViewById(R.id.stopButton);
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPaused();
                    //隐藏当前视图，停止播放
                    hideFloatWindow();
                    if(jsCallback!=null){
                        //jsCallback点击暂停服务
                        JSONObject jret = new JSONObject();
                        jret.put("code","stopMusic");
                        jsCallback.invokeAndKeepAlive(jret);
                    }
                }
            });
            pauseOrPlayLayout = mFloatLayout.findViewById(R.id.pauseOrPlayLayout);
            pauseOrPlayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap does not change playStatus itself. The icons switch only when JS
                    // answers with setRightPlayerToPlay or setRightPlayerToPause.
                    if(jsCallback != null){
                        Log.d(TAG, "onClick: 点击了设置暂停播放的操作按钮");
                        if(playStatus){
                            //当前为播放状态，通知js暂停
                            JSONObject jret = new JSONObject();
                            jret.put("code","pause");
                            jsCallback.invokeAndKeepAlive(jret);
                        }else{
                            //当前为暂停状态，通知js播放
                            JSONObject jret = new JSONObject();
                            jret.put("code","play");
                            jsCallback.invokeAndKeepAlive(jret);
                        }
                    }
                }
            });
            // A tap reaches the click below; a drag ends as a cancel in floatLayoutTouch and sends
            // none.
            pauseOrPlayLayout.setOnTouchListener(this);
            //点击跳转到我的播放器页面
            goPlayerLayout = mFloatLayout.findViewById(R.id.goPlayerLayout);
            goPlayerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "onClick: 点击了自己");
                    if(jsCallback != null){
                        JSONObject jret = new JSONObject();
                        jret.put("code","openPlayer");
                        jsCallback.invokeAndKeepAlive(jret);
                    }
                }
            });
            // This layout gets the drag listener too, so a drag that starts on it still moves the
            // window.
            goPlayerLayout.setOnTouchListener(this);

            //悬浮窗口中的播放状态图标
            statusImg = mFloatLayout.findViewById(R.id.statusImg);
            //浮动窗口元素
            floatWindow = mFloatLayout.findViewById(R.id.floatWindow);
            floatWindow.setVisibility(View.VISIBLE);
            //暂停按钮，设为全局引用，手动操作其本身的东西，包括透明度，使用图片等
            paused = mFloatLayout.findViewById(R.id.paused);
            //播放按钮，设为全局引用
            played = mFloatLayout.findViewById(R.id.played);
            coverImg = mFloatLayout.findViewById(R.id.coverImg);
            //设置圆角度,cover图标的外部边框视图，设置cover本体用bitmap同理进行
            if(coverImgView == null){
                //设置背景的外边框圆角弧度
                coverImgView = mFloatLayout.findViewById(R.id.coverImgView);
                // 20 dp of corner radius, for example 60 px at density 3.
                int pxCorner = dpToPx(mUniSDKInstance.getContext(), 20);
                Bitmap bitmap = BitmapFactory.decodeResource(mUniSDKInstance.getContext().
                        getResources(), R.drawable.blackbg);
                RoundedBitmapDrawable roundedDrawable =
                        RoundedBitmapDrawableFactory.create(mUniSDKInstance.getContext().getResources(), bitmap);
                roundedDrawable.setAntiAlias(true);
                roundedDrawable.setCornerRadius(pxCorner);
                coverImgView.setImageDrawable(roundedDrawable);
            }
            //悬浮布局本体也响应拖动
            mFloatLayout.setOnTouchListener(this);
            /*窗口及参数*/
            //窗口管理器，对于窗口的管理都是基于WindowManager.LayoutParams完成的
            mWindowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_TOAST);
            //窗口管理服务获取
            mWindowManager = ((WindowManager)mUniSDKInstance.getContext().getSystemService(Context.WINDOW_SERVICE));
            //窗口类型，各版本均使用应用内窗口类型
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mWindowParams.type = (WindowManager.LayoutParams.TYPE_APPLICATION);
            }
            else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mWindowParams.type = (WindowManager.LayoutParams.TYPE_APPLICATION);
            }
            else{
                String pkg = mUniSDKInstance.getContext().getPackageName();
                boolean permission = (mUniSDKInstance.getContext().getPackageManager().
                        checkPermission("android.permission.SYSTEM_ALERT_WINDOW", pkg)==PackageManager.PERMISSION_GRANTED);
                if(permission){
                    mWindowParams.type = (WindowManager.LayoutParams.TYPE_APPLICATION);
                }else{
                    //未获得悬浮窗口权限
                    mWindowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                }
            }
            //参照手机屏幕的大小(但其实不包含状态栏信息)[获取当前手机系统信息]
            DisplayMetrics metrics =  mUniSDKInstance.getContext().getResources().getDisplayMetrics();
            float width = metrics.widthPixels;
            float height = metrics.heightPixels;
            Log.d("获取的系统信息","宽度为："+width+"；高度为："+height);
            //窗口的像素格式，选择RGBA8888模式
            mWindowParams.format = PixelFormat.RGBA_8888;
            //窗口不获取焦点，不影响back等按钮
            mWindowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            //悬浮窗口按照左上方开始进行布置
            mWindowParams.gravity = Gravity.START|Gravity.TOP;
            //长宽
            mWindowParams.width = dpToPx(mContext,pageWidth);
            mWindowParams.height = dpToPx(mContext,pageHeight);

            if(null == handler){
                createHandler();
            }
            // The same three-way choice showRightPlayer makes for a view that already exists.
            if(showStatus){
                //展示悬浮窗
                showFloatWindow();
            }
            else{
                if(mFloatLayout.getParent()==null){
                    floatWindow.setVisibility(View.GONE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    // 获取屏幕尺寸
                    mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
                    mWindowParams.x = outMetrics.widthPixels;
                    mWindowParams.y = 90;
                    mWindowManager.addView(mFloatLayout,mWindowParams);
                }else{
                    hideFloatWindow();
                }
            }
        }catch (Exception e){
            // Failures are only printed. showRightPlayer then reports "failed" because the view
            // never got a parent.
            e.printStackTrace();
        }
    }
    protected void createHandler(){
        // A Handler built without a Looper uses the current thread's. createFloatView runs from
        // uiThread methods, so that is the UI thread.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(message.what == 1){
                    if(coverImg != null && rightPlayerCoverBitmap!= null){
                        //bitmap对象成功获取，coverImg接着进行替换的绘制
                        int pxCorner = dpToPx(mUniSDKInstance.getContext(), 20);
                        RoundedBitmapDrawable roundedDrawable =
                                RoundedBitmapDrawableFactory.create(mUniSDKInstance.getContext().getResources(), rightPlayerCoverBitmap);
                        roundedDrawable.setAntiAlias(true);
                        roundedDrawable.setCornerRadius(pxCorner);
                        coverImg.setImageDrawable(roundedDrawable);
                        Log.d(TAG, "setRightPlayerToChangeCover: 条件已达到，更新cover图");
                    }else{
                        Log.d(TAG, "setRightPlayerToChangeCover: 条件没达到，无法更新cover图");
                    }
                }

                // Returning false lets Handler go on to its own handleMessage, which does nothing
                // here.
                return false;
            }
        });
    }
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // One listener serves mFloatLayout, pauseOrPlayLayout and goPlayerLayout, so their touches
        // share the drag state fields.
        return floatLayoutTouch(motionEvent);
    }
    //悬浮窗位移
    private boolean floatLayoutTouch(MotionEvent motionEvent) {
        this.lastMotionEvent = motionEvent;
        //判断当前是否可以移动
        if(touchMoveState){
            //手机屏幕宽度，不包含状态栏
            DisplayMetrics metrics =  mUniSDKInstance.getContext().getResources().getDisplayMetrics();
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Records where the finger went down and starts topY at the window's current
                    // y.
                    oldY = motionEvent.getRawY();
                    topY = mWindowParams.y;  // 悬浮框视图View相对于屏幕顶部的距离
                    mDownInScreenY = motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    //点击事件由子结点单独的onClick处理
                    // A finger that moved beyond the touch slop dragged the player, so the layout
                    // under it gets a cancel instead of the up and fires no click.
                    mInScreenY = motionEvent.getRawY();
                    // For example, with a 24 px slop, a 10 px move still counts as a tap, while a
                    // 30 px move becomes a cancel.
                    if (Math.abs(mInScreenY - mDownInScreenY) > ViewConfiguration.get(mContext).getScaledTouchSlop()) {
                        motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    //只响应上下移动
                    int direction = 0;
                    float offsetY = 0;
                    newY = motionEvent.getRawY();
                    if (newY > oldY) {
                        offsetY = newY - oldY;
                        direction = 1;
                    } else if (newY < oldY) {
                        offsetY = oldY - newY;
                        direction = 2;
                    }
                    if(direction > 0){
                        //上下移动
                        if (direction == 1) {
                            // Together these two branches work out to topY += newY - oldY. For
                            // example, topY 300 with oldY 800 and newY 760 gives 260.
                            topY += offsetY;
                        } else if (direction == 2) {
                            topY -= offsetY;
                        }
                        // 限制y的范围，再把x固定在屏幕右侧
                        if (topY<50) {
                            topY = 50;//顶部极小值，防误触
                        }else if (topY > (metrics.heightPixels - dpToPx(mContext,pageHeight))) {
                            topY = metrics.heightPixels - dpToPx(mContext,pageHeight);//底部边框矫正
                        }
                        // x is pinned every move, for example 1080 - 225 = 855. After the first
                        // move the window sits flush against the right edge, whatever x it was
                        // added with.
                        mWindowParams.x = metrics.widthPixels - dpToPx(mContext,pageWidth);
                        mWindowParams.y = (int) topY;
                        mWindowManager.updateViewLayout(mFloatLayout, mWindowParams);
                    }
                    // Moving oldY forward makes each offset count only the movement since the
                    // previous event.
                    oldY = newY;

                    break;
            }
        }
        // false keeps the event flowing to the children's onClick handlers; a drag's up arrives
        // there as a cancel.
        return false;
    }
    /**
     * 显示悬浮窗
     */
    public void showFloatWindow() {
        if(mFloatLayout.getParent()==null){
            DisplayMetrics outMetrics = new DisplayMetrics();
            // 获取屏幕尺寸
            mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
            // When the window is first attached, x is set to the full screen width and y to 90 px.
            // A drag then re-anchors it at width minus window width.
            mWindowParams.x = outMetrics.widthPixels;
            mWindowParams.y = 90;
            mWindowManager.addView(mFloatLayout,mWindowParams);
        }else{
            // Already attached, so it only makes the content visible again, undoing
            // hideFloatWindow or an add made with showStatus false.
            floatWindow.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 隐藏悬浮窗
     */
    public void hideFloatWindow() {
        // floatWindow is null before the first build, and then the call does nothing.
        if (floatWindow != null) {
            floatWindow.setVisibility(View.GONE);
        }
    }
    /**
     * 获取状态栏高度（内容距离设备顶部距离）
     */
    public static int getSysBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        java.lang.reflect.Field field = null;
        int x = 0;
        int sbar = 0;
        try {
            // Looks up the internal status_bar_height dimension id by reflection and turns it into
            // pixels. Any failure leaves the result at 0.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            sbar = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return sbar;
    }
    /**
     * 将dp转化为px(我们评估视图布局等需要，但是系统获取尺寸是px（单位:像素）)
     * 页面的尺寸单位dp，获取全局尺寸单位px，我们这次操作的均为dp,所以在操作时候需要进行转换
     */
    public static int dpToPx(Context context, float dp) {
        //px = dp*(dpi / 160)---->dp = px * (160/dpi)
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 75 dp × 2.75 =
        // 206.25, plus 0.5 is 206.75, which becomes 206.
        return (int) (dp * scale + 0.5f);//四舍五入
    }

    /**
     * 将px转化为dp
     */
    public static int pxToDp(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of dpToPx with the same rounding. For example, 225 px / 3 = 75 dp.
        return (int) (px / scale + 0.5f);
    }


}

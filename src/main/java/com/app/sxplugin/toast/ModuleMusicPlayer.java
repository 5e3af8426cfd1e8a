/*
 * Plays up to seven independent tracks for a uni-app page, each with its own MediaPlayer,
 * kept-alive JS callback and numbered JS methods. openPlayerN stores the callback, creates the
 * shared Handler on first use, releases the old player and calls checkCacheAndPlay. That method
 * plays a cached copy named by the URL's MD5, or else plays the URL and downloads it into the
 * cache. A prepared player starts, reports its duration and starts a 500 ms Handler loop that
 * reports its position in seconds. The other numbered methods act on the current player, and
 * onActivityDestroy ends the loops and releases each open player.
 */
package com.app.sxplugin.toast;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ModuleMusicPlayer extends UniModule{
    static String TAG="调试";
    Handler handler;//所有的播放器公用此处理handler
    /**
     * One field per track, each holding the most recent polling message for that track. onPrepared
     * starts a track's loop only while its field is still null, and handleMessage always stores a
     * fresh Message in it. So once a track's loop has begun, the field stays non-null and later
     * opens of that track do not start a second loop. A new Message is built for every send
     * because a Message must not be posted again after the queue has handed it out.
     */
    Message message1;
    Message message2;
    Message message3;
    Message message4;
    Message message5;
    Message message6;
    Message message7;
    /**
     * Cap on concurrent cache downloads across all seven tracks. Example: with six downloads still
     * running, opening a seventh uncached URL plays it online but skips caching. Since no cache
     * file appears, the next open of that URL tries to cache it again.
     */
    int maxThreadCount=6;//单次下载缓存时的最大线程数量
    /**
     * Count of cache downloads in flight. It is raised on the UI thread in setCacheMusic and
     * lowered on OkHttp's callback threads, hence the atomic type. Each started download lowers it
     * once: in onFailure, in the finally of onResponse, or in the catch around the enqueue.
     */
    AtomicInteger downloadThreadCount=new AtomicInteger();//单次下载缓存时的线程数量
    /**
     * Called by the uni-app framework when the host activity is destroyed. It clears the polling
     * loops, drops the seven JS callbacks, and stops and releases each open player. All of it sits
     * inside one try whose catch only prints the stack trace.
     */
    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        Log.d(TAG, "onActivityDestroy: 音乐播放器的撒onActivityDestroy");
        try {

            if(handler!=null){
                // A null token removes every pending message and callback of this handler. That
                // ends all seven polling loops, because each loop survives only as its next
                // delayed message.
                handler.removeCallbacksAndMessages(null);
            }

            // Once the callbacks are cleared, this module holds no JS callback until an
            // openPlayerN call stores a new one for its track.
            if(callback1!=null){
                callback1=null;
            }
            if(callback2!=null){
                callback2=null;
            }
            if(callback3!=null){
                callback3=null;
            }
            if(callback4!=null){
                callback4=null;
            }
            if(callback5!=null){
                callback5=null;
            }
            if(callback6!=null){
                callback6=null;
            }
            if(callback7!=null){
                callback7=null;
            }
            // stop() halts playback and release() frees the player's native resources. Setting the
            // field to null makes every later call for the track take its null branch and answer
            // "failed" until openPlayer1 runs again. The other six tracks below go through the
            // same three steps.
            if(mp1!=null){
                mp1.stop();
                mp1.release();
                mp1=null;
            }
            if(mp2!=null){
                mp2.stop();
                mp2.release();
                mp2=null;
            }
            if(mp3!=null){
                mp3.stop();
                mp3.release();
                mp3=null;
            }
            if(mp4!=null){
                mp4.stop();
                mp4.release();
                mp4=null;
            }

            if(mp5!=null){
                mp5.stop();
                mp5.release();
                mp5=null;
            }

            if(mp6!=null){
                mp6.stop();
                mp6.release();
                mp6=null;
            }


            if(mp7!=null){
                mp7.stop();
                mp7.release();
                mp7=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 创建音频Handle对象，使用Handler延时来定时轮询各播放器的播放位置
     */
    protected void createHandler() {
        // One Handler serves all tracks: msg.what 1 to 7 picks the track, and each branch reports
        // that track's position and posts the next message for itself, forming one loop per track.
        // The Handler takes the calling thread's Looper. createHandler is called here only from
        // openPlayerN methods marked uiThread = true, so polling runs on the UI thread alongside
        // those methods and the players' listeners.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Log.d(TAG, "handleMessage: 来消息了哦");
                // Track 1 step. A position is sent only when mp1 exists, is playing and callback1
                // is set; otherwise the step stays silent but still reschedules. Positions are
                // whole seconds by integer division, e.g. 61 999 ms gives 61. The code
                // "getPositionSuccess" tells JS the value came from this loop rather than from
                // getCurrentPosition1.
                if (msg.what == 1) {
                    // 这里编写轮询方法
                    try {
                        if(mp1!=null){
                            if(mp1.isPlaying()){
                                //得到当前位置
                                if(callback1!=null){
                                    int currentPosition=mp1.getCurrentPosition()/1000;
                                    //执行回调
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code","getPositionSuccess");
                                    jsonObject.put("position",currentPosition);
                                    callback1.invokeAndKeepAlive(jsonObject);
                                }
                            }
                        }
                        // The next step is posted 500 ms later, so a playing track reports about
                        // twice per second and usually sends each second twice. Nothing in the
                        // loop stops it: it keeps running while the track is paused, stopped or
                        // released, and only removeCallbacksAndMessages ends it.
                        message1 = new Message();
                        message1.what = 1;
                        // 循环发送
                        handler.sendMessageDelayed(message1, 500);
                    } catch (Exception e) {
                        // Rescheduling in the catch as well keeps the loop alive when querying the
                        // player throws, for example when isPlaying meets a player in an illegal
                        // state.
                        e.printStackTrace();
                        //如果有任何错误，也要连续检查
                        message1 = new Message();
                        message1.what = 1;
                        // 循环发送
                        handler.sendMessageDelayed(message1, 500);
                    }

                }else if(msg.what==2){
                    // Track 2 step, the same as track 1 but on mp2, callback2 and message2. The
                    // what value 2 must match the one playMusic2 posts, or the loop would poll
                    // another track's player.
                    try {
                        if(mp2!=null){
                            if(mp2.isPlaying()){
                                //得到当前位置
                                if(callback2!=null){
                                    int currentPosition=mp2.getCurrentPosition()/1000;
                                    //执行回调
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code","getPositionSuccess");
                                    jsonObject.put("position",currentPosition);
                                    callback2.invokeAndKeepAlive(jsonObject);
                                }
                            }
                        }
                        message2 = new Message();
                        message2.what = 2;
                        // 循环发送
                        handler.sendMessageDelayed(message2, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //如果有任何错误，也要连续检查
                        message2 = new Message();
                        message2.what = 2;
                        // 循环发送
                        handler.sendMessageDelayed(message2, 500);
                    }
                }else if(msg.what==3){
                    // Track 3 step using mp3, callback3 and message3 with what 3, rescheduled
                    // every 500 ms on success and on error alike.
                    try {
                        if(mp3!=null){
                            if(mp3.isPlaying()){
                                //得到当前位置
                                if(callback3!=null){
                                    int currentPosition=mp3.getCurrentPosition()/1000;
                                    //执行回调
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code","getPositionSuccess");
                                    jsonObject.put("position",currentPosition);
                                    callback3.invokeAndKeepAlive(jsonObject);
                                }
                            }
                        }
                        message3 = new Message();
                        message3.what = 3;
                        // 循环发送
                        handler.sendMessageDelayed(message3, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //如果有任何错误，也要连续检查
                        message3 = new Message();
                        message3.what = 3;
                        // 循环发送
                        handler.sendMessageDelayed(message3, 500);
                    }
                }else if(msg.what==4){
                    // Track 4 step. Like the others, it reports nothing while mp4 is null, paused
                    // or finished, yet keeps polling.
                    try {
                        if(mp4!=null){
                            if(mp4.isPlaying()){
                                //得到当前位置
                                if(callback4!=null){
                                    int currentPosition=mp4.getCurrentPosition()/1000;
                                    //执行回调
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code","getPositionSuccess");
                                    jsonObject.put("position",currentPosition);
                                    callback4.invokeAndKeepAlive(jsonObject);
                                }
                            }
                        }
                        message4 = new Message();
                        message4.what = 4;
                        // 循环发送
                        handler.sendMessageDelayed(message4, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //如果有任何错误，也要连续检查
                        message4 = new Message();
                        message4.what = 4;
                        // 循环发送
                        handler.sendMessageDelayed(message4, 500);
                    }

                }else if(msg.what==5){
                    // Track 5 step, reporting mp5's position in whole seconds through callback5,
                    // e.g. 3 400 ms as 3.
                    try {
                        if(mp5!=null){
                            if(mp5.isPlaying()){
                                //得到当前位置
                                if(callback5!=null){
                                    int currentPosition=mp5.getCurrentPosition()/1000;
                                    //执行回调
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code","getPositionSuccess");
                                    jsonObject.put("position",currentPosition);
                                    callback5.invokeAndKeepAlive(jsonObject);
                                }
                            }
                        }
                        message5 = new Message();
                        message5.what = 5;
                        // 循环发送
                        handler.sendMessageDelayed(message5, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //如果有任何错误，也要连续检查
                        message5 = new Message();
                        message5.what = 5;
                        // 循环发送
                        handler.sendMessageDelayed(message5, 500);
                    }
                }else if(msg.what==6){
                    // Track 6 step with what 6. It keeps its own message6, so the seven loops
                    // never overwrite each other's messages.
                    try {
                        if(mp6!=null){
                            if(mp6.isPlaying()){
                                //得到当前位置
                                if(callback6!=null){
                                    int currentPosition=mp6.getCurrentPosition()/1000;
                                    //执行回调
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code","getPositionSuccess");
                                    jsonObject.put("position",currentPosition);
                                    callback6.invokeAndKeepAlive(jsonObject);
                                }
                            }
                        }
                        message6 = new Message();
                        message6.what = 6;
                        // 循环发送
                        handler.sendMessageDelayed(message6, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //如果有任何错误，也要连续检查
                        message6 = new Message();
                        message6.what = 6;
                        // 循环发送
                        handler.sendMessageDelayed(message6, 500);
                    }

                }else if(msg.what==7){
                    // Track 7 step, the last what value the branches know. A message with any
                    // other what value matches no branch, is not rescheduled, and is simply
                    // dropped.
                    try {
                        if(mp7!=null){
                            if(mp7.isPlaying()){
                                //得到当前位置
                                if(callback7!=null){
                                    int currentPosition=mp7.getCurrentPosition()/1000;
                                    //执行回调
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code","getPositionSuccess");
                                    jsonObject.put("position",currentPosition);
                                    callback7.invokeAndKeepAlive(jsonObject);
                                }
                            }
                        }
                        message7 = new Message();
                        message7.what = 7;
                        // 循环发送
                        handler.sendMessageDelayed(message7, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                        //如果有任何错误，也要连续检查
                        message7 = new Message();
                        message7.what = 7;
                        // 循环发送
                        handler.sendMessageDelayed(message7, 500);
                    }

                }
                // Returning false lets the Handler's own handleMessage run afterwards. For a plain
                // Handler that method does nothing, so the return value changes nothing here.
                return false;
            }
        });
    }


    //md5获取方法
    public  String getMD5(String string) {
        // Turns a string into its MD5 digest as lowercase hex. The UTF-8 bytes are hashed into 16
        // bytes, and each byte becomes two hex digits, giving 32 characters. If MD5 or UTF-8 is
        // unavailable, the catch falls through to return an empty string. A null argument throws
        // from getBytes outside this catch, and checkCacheAndPlay catches it.
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.update(string.getBytes("UTF-8"));

            byte[] byteArray = md5.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                // 0xFF & byte maps the signed byte to 0..255 before hex conversion, so -1 becomes
                // "ff" rather than "ffffffff". Values below 16 give one digit and get a leading
                // "0", so 0x0A becomes "0a" and every byte fills two places.
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
        }
        return "";
    }
    //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
    private  void checkCacheAndPlay(String openUrl,int playerNumber){
        // Chooses what to play for a track and whether to cache it. The cache file is
        // <cacheDir>/sleepApp/<md5 of url>.mp3, so the same URL string always maps to the same
        // file. Two URLs that differ only in their query string are cached separately. A cached
        // file is played directly; otherwise the URL is played online and a download into the
        // cache path is started.
        Log.d(TAG, "checkCacheAndPlay: 当前下载歌曲线程数量是："+downloadThreadCount);
        String playPathName="";//缓存路径
        try {
            //根据链接（使用md5）来得到缓存的路径
            String md5Code=getMD5(openUrl);
            if(md5Code!="" && md5Code!=null){
                // getCacheDir is the app's private cache directory, which the system may clear
                // when storage runs low. A cleared song is simply downloaded again on its next
                // open.
                String rootPath=mUniSDKInstance.getContext().getCacheDir().toString();
                if(rootPath!="" && rootPath!=null){
                    String rootDirectory=rootPath+"/sleepApp";//缓存总文件下包含路径
                    File rootDirectoryFile;
                    rootDirectoryFile=new File(rootDirectory);
                    // mkdirs creates the sleepApp folder on first use. If the folder still does
                    // not exist, creating the part file in the download throws, and the download
                    // only logs a failure.
                    if(!rootDirectoryFile.exists()){
                        rootDirectoryFile.mkdirs();
                    }
                    String fileName=md5Code+".mp3";//获取或缓存文件对象
                    playPathName=rootDirectory+"/"+fileName;

                    File cacheFile=new File(playPathName);
                    // Only existence is tested. setCacheMusic writes to a part file and renames it
                    // into place only after a full, successful body, so a file at this path is
                    // expected to be a complete download.
                    if(cacheFile.exists()){
                        //缓存文件存在则直接播放
                        Log.d(TAG, "checkCacheAndPlay: 播放的缓存歌曲");
                        selectPlayMusic(playPathName,playerNumber);
                    }else{
                        //缓存文件不存在，则做一次缓存流程(始终优先播放在线地址，本地采取线程进行缓存动作)
                        Log.d(TAG, "checkCacheAndPlay: 播放的在线歌曲");
                        // Playback starts before the download, so the listener does not wait for
                        // caching. The player and the download fetch the URL separately, which
                        // means an uncached song is transferred twice on its first play.
                        selectPlayMusic(openUrl,playerNumber);
                        //开启歌曲缓存流程（优先播放，后台开启缓存）
                        setCacheMusic(openUrl,playPathName);
                    }
                    Log.d(TAG, "checkCacheAndPlay: 对应md5是："+playPathName);
                }
            }else{
                //不存在md5，也可以执行播放，不做缓存处理
                selectPlayMusic(openUrl,playerNumber);
            }
        } catch (Exception e) {
            //在缓存过程中发生任何错误，都优先使用原始链接播放
            e.printStackTrace();
            // Any exception while building the cache path falls back to handing the raw link to
            // the player. One example is the NullPointerException from getMD5 when the options had
            // no "url".
            selectPlayMusic(openUrl,playerNumber);
        }

    }
    //选择要执行的方法
    private void selectPlayMusic(String pathName,int playerNumber){
        // Maps the track number to its playMusicN method. A number outside 1..7 matches no case,
        // so no player is created and no callback is answered.
        switch (playerNumber){
            case 1:{//当前方法是轨道1操作的方法
                playMusic1(pathName);
                break;
            }
            case 2:{
                playMusic2(pathName);
                break;
            }
            case 3:{
                playMusic3(pathName);
                break;
            }
            case 4:{
                playMusic4(pathName);
                break;
            }case 5:{
                playMusic5(pathName);
                break;
            }case 6:{
                playMusic6(pathName);
                break;
            }case 7:{
                playMusic7(pathName);
                break;
            }
        }
    }




    //下载文件为缓存的方法
    private void setCacheMusic(String openUrl, String musicCacheName){
        // Downloads openUrl into the file musicCacheName in the background with OkHttp. The
        // outcome only reaches the log, never a JS callback, and the song being played is not
        // affected either way.
        Log.d(TAG, "setCacheMusic: 开始进行下载出路了");
        // A count below zero is put back to 0, so the limit test below counts from zero.
        if(downloadThreadCount.get()<0){
            downloadThreadCount.set(0);
        }
        // A slot is taken only below maxThreadCount. For example, with the count at 6 the method
        // returns without downloading; with the count at 5 it becomes 6 before the call is queued.
        if(downloadThreadCount.get()<maxThreadCount){
            downloadThreadCount.incrementAndGet();
            try {
                // enqueue runs the call on OkHttp's dispatcher threads, so both callbacks below
                // run off the UI thread. They touch only the counter and the file system, not the
                // players or JS callbacks.
                OkHttpClient okHttpClient =new OkHttpClient();
                Request request = new Request.Builder().url(openUrl).build();
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {

                        // Reached when the request cannot complete, such as with no network or a
                        // dropped connection. No file has been created, so only the slot is given
                        // back.
                        e.printStackTrace();
                        Log.i("DOWNLOAD", "download failed");
                        downloadThreadCount.decrementAndGet();
                    }
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        File part = null;
                        try {
                            is = response.body().byteStream();
                            // An error page is not the song, so nothing is cached for it.
                            if (!response.isSuccessful()) {
                                // The thrown IOException goes to the catch below. part is still
                                // null at that point, so the finally only closes the stream and
                                // frees the slot, and no cache file appears for this URL.
                                throw new IOException("HTTP " + response.code());
                            }
                            File file = new File(musicCacheName);
                            // The body goes to a part file first and takes the cache name only
                            // once complete, so an open meanwhile, or a broken copy, never
                            // finds a partial song there.
                            part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                            fos = new FileOutputStream(part);
                            // The body is copied in chunks of at most 2048 bytes until read
                            // returns -1 at the end of the stream. A 5 000-byte body can arrive as
                            // 2048, 2048 and 904 bytes.
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            // The stream is closed before the rename, so every byte is in the part
                            // file before it takes the cache name. The second close in the finally
                            // has no further effect on a closed FileOutputStream.
                            fos.flush();
                            fos.close();
                            // renameTo reports failure by returning false rather than throwing, so
                            // the result is turned into an exception that reaches the catch and
                            // leaves the part file for deletion. After a successful rename the
                            // part path no longer exists, so the delete in the finally does
                            // nothing.
                            if (!part.renameTo(file)) {
                                throw new IOException("rename failed");
                            }
                            //下载完成
                            Log.i(TAG, "download success");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.i(TAG, "download failed");
                        } finally {
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {

                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                            // A part file still there was not completed.
                            if (part != null) {
                                part.delete();
                            }
                            // Freeing the slot in the finally means every response gives back the
                            // slot taken before enqueue, whether it was complete, had an error
                            // status or broke mid-stream.
                            downloadThreadCount.decrementAndGet();
                        }
                    }
                });

            } catch (Exception e) {
                // Catches exceptions thrown before the call is queued, such as Request.Builder.url
                // rejecting a string that is not an http or https URL, for instance a local file
                // path. The slot taken above is given back.
                e.printStackTrace();
                downloadThreadCount.decrementAndGet();
            }
        }

    }
    //播放轨道1的动作
    MediaPlayer mp1;
    /**
     * mp1 and callback1 belong to track 1. mp1 is null until openPlayer1 runs, and again after
     * setStop1 or onActivityDestroy. callback1 is the one set by openPlayer1. It receives
     * "success" with duration, "completion", "failed" and every polled position, which is why it
     * is invoked with invokeAndKeepAlive rather than once.
     */
    UniJSCallback callback1;
    /**
     * Builds a new player for track 1 and prepares it asynchronously from a local path or a URL.
     * The listeners are set after prepareAsync. This works because the prepared event is posted to
     * this thread's message loop, which handles it only after this method returns, so it is not
     * missed.
     */
    private void playMusic1(String path) {
        mp1=new MediaPlayer();
        try {
            mp1.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp1.setDataSource(path);//可以使用本地文件，也可以使用网络文件
            mp1.prepareAsync();
            mp1.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts as soon as preparation completes, and then the length is
                    // sent in whole seconds: 185 400 ms gives 185. A stream with no known length,
                    // for which getDuration returns -1, gives 0 because integer division truncates
                    // toward zero.
                    mp1.start();
                    int duration=mp1.getDuration()/1000;
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","success");
                    jsonObject.put("duration",duration);
                    callback1.invokeAndKeepAlive(jsonObject);
                    //监听歌曲播放状态（长时间）
                    if(message1==null){
                        // Track 1's poll is started only on the first prepare in this module's
                        // life. A later openPlayer1 finds message1 already set and relies on the
                        // loop that is still running, which picks up the new mp1 because it reads
                        // the field on every step.
                        message1 = new Message();
                        message1.what = 1;
                        // 循环发送
                        handler.sendMessageDelayed(message1, 500);
                    }
                }
            });
            //播放器触发结束事件时的事件监听
            mp1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","completion");
                    callback1.invokeAndKeepAlive(jsonObject);
                }
            });
        } catch (Exception e) {
            //执行回调
            JSONObject jsonObject = new JSONObject();
            // Covers failures while configuring the player, e.g. setDataSource throwing
            // IOException for a missing file. mp1 still holds the unprepared player, so later
            // track 1 calls reach it rather than the null branch.
            jsonObject.put("code","failed");
            callback1.invokeAndKeepAlive(jsonObject);
        }

    }
    //打开播放器
    @UniJSMethod(uiThread = true)
    public void openPlayer1(JSONObject options,UniJSCallback callback) {
        // JS entry for track 1, which reads the "url" option. A null callback keeps the earlier
        // callback1, so a later open without one still reports to the first caller. The first
        // openPlayerN of any track creates the shared handler, which every prepared listener needs
        // for posting. A missing "url" gives null, which getMD5 cannot hash, so checkCacheAndPlay
        // falls back to passing null to playMusic1.
        Log.d(TAG, "openPlayer1: 执行了1");
        if(callback!=null){
            callback1=callback;
        }
        if(handler==null){
            createHandler();
        }

        String openUrl = options.getString("url");
        // The old player is released before a new one is built, so the track never has two players
        // sounding at once. Its listeners go with it, so its pending prepare or completion no
        // longer reaches callback1.
        if(mp1!=null){
            //提前进行一次释放
            mp1.release();
            mp1=null;
        }
        //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
        checkCacheAndPlay(openUrl,1);
    }





    //播放轨道2的动作
    MediaPlayer mp2;
    /**
     * Track 2's player and JS callback, with the same lifecycle as mp1 and callback1: null until
     * openPlayer2, and cleared by setStop2 and onActivityDestroy.
     */
    UniJSCallback callback2;
    /**
     * The same build-and-prepare steps as playMusic1, but the prepared listener posts what 2, so
     * the shared handler polls mp2.
     */
    private void playMusic2(String path) {
        mp2=new MediaPlayer();
        try {
            mp2.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp2.setDataSource(path);//可以使用本地文件，也可以使用网络文件
            mp2.prepareAsync();
            mp2.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts track 2 and sends its length in whole seconds; for example, 242 900
                    // ms is reported as 242.
                    mp2.start();
                    int duration=mp2.getDuration()/1000;
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","success");
                    jsonObject.put("duration",duration);
                    callback2.invokeAndKeepAlive(jsonObject);
                    //监听歌曲播放状态（长时间）
                    if(message2==null){
                        message2 = new Message();
                        message2.what = 2;
                        // 循环发送
                        handler.sendMessageDelayed(message2, 500);
                    }
                }
            });
            // Completion on track 2 reaches only callback2; the other tracks go on playing.
            mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","completion");
                    callback2.invokeAndKeepAlive(jsonObject);
                }
            });
        } catch (Exception e) {
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback2.invokeAndKeepAlive(jsonObject);
        }

    }
    //打开播放器2
    @UniJSMethod(uiThread = true)
    public void openPlayer2(JSONObject options,UniJSCallback callback) {
        // Entry point for track 2. Like openPlayer1, it keeps the earlier callback when none is
        // passed and releases the old mp2 before checkCacheAndPlay builds a new one.
        Log.d(TAG, "openPlayer2: 执行了2");
        if(callback!=null){
            callback2=callback;
        }
        if(handler==null){
            createHandler();
        }
        String openUrl = options.getString("url");
        if(mp2!=null){
            //提前进行一次释放
            mp2.release();
            mp2=null;
        }
        //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
        checkCacheAndPlay(openUrl,2);
    }



    //播放轨道3的动作
    MediaPlayer mp3;
    /**
     * Track 3's player and callback, used only by the methods numbered 3 and by the what 3 polling
     * branch.
     */
    UniJSCallback callback3;
    /**
     * Track 3 version of playMusic1; the track number is fixed in the field names and in the what
     * value 3.
     */
    private void playMusic3(String path) {
        mp3=new MediaPlayer();
        try {
            mp3.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp3.setDataSource(path);//可以使用本地文件，也可以使用网络文件
            mp3.prepareAsync();
            mp3.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp3.start();
                    int duration=mp3.getDuration()/1000;
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","success");
                    jsonObject.put("duration",duration);
                    callback3.invokeAndKeepAlive(jsonObject);
                    //监听歌曲播放状态（长时间）
                    if(message3==null){
                        // As on the other tracks, track 3's loop is started once and then keeps
                        // itself going.
                        message3 = new Message();
                        message3.what = 3;
                        // 循环发送
                        handler.sendMessageDelayed(message3, 500);
                    }
                }
            });
            mp3.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","completion");
                    callback3.invokeAndKeepAlive(jsonObject);
                }
            });
        } catch (Exception e) {
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback3.invokeAndKeepAlive(jsonObject);
        }

    }
    //打开播放器3
    @UniJSMethod(uiThread = true)
    public void openPlayer3(JSONObject options,UniJSCallback callback) {
        // Opens track 3. A URL is cached under the same MD5 name whichever track plays it, so a
        // song cached through track 1 plays from disk on track 3 too.
        Log.d(TAG, "openPlayer3: 执行了3");
        if(callback!=null){
            callback3=callback;
        }
        if(handler==null){
            createHandler();
        }
        String openUrl = options.getString("url");
        if(mp3!=null){
            //提前进行一次释放
            mp3.release();
            mp3=null;
        }
        //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
        checkCacheAndPlay(openUrl,3);
    }




    //播放轨道4的动作
    MediaPlayer mp4;
    /**
     * Track 4's player and callback, independent of the other six. Tracks can play at the same
     * time, each on its own MediaPlayer.
     */
    UniJSCallback callback4;
    /**
     * Track 4 build-and-prepare, which posts what 4 once the player is ready.
     */
    private void playMusic4(String path) {
        mp4=new MediaPlayer();
        try {
            mp4.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp4.setDataSource(path);//可以使用本地文件，也可以使用网络文件
            mp4.prepareAsync();
            mp4.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts track 4 and reports its length; a clip of 999 ms is reported as 0
                    // seconds.
                    mp4.start();
                    int duration=mp4.getDuration()/1000;
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","success");
                    jsonObject.put("duration",duration);
                    callback4.invokeAndKeepAlive(jsonObject);
                    //监听歌曲播放状态（长时间）
                    if(message4==null){
                        message4 = new Message();
                        message4.what = 4;
                        // 循环发送
                        handler.sendMessageDelayed(message4, 500);
                    }
                }
            });
            mp4.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","completion");
                    callback4.invokeAndKeepAlive(jsonObject);
                }
            });
        } catch (Exception e) {
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback4.invokeAndKeepAlive(jsonObject);
        }

    }
    //打开播放器4
    @UniJSMethod(uiThread = true)
    public void openPlayer4(JSONObject options,UniJSCallback callback) {
        // Opens track 4. A second open while the first player is still preparing releases that
        // player, so only the latest URL plays on this track.
        Log.d(TAG, "openPlayer4: 执行了4");
        if(callback!=null){
            callback4=callback;
        }
        if(handler==null){
            createHandler();
        }
        String openUrl = options.getString("url");
        if(mp4!=null){
            //提前进行一次释放
            mp4.release();
            mp4=null;
        }
        //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
        checkCacheAndPlay(openUrl,4);
    }




    //播放轨道5的动作
    MediaPlayer mp5;
    /**
     * Track 5's player and callback, set by openPlayer5 and cleared by setStop5 or
     * onActivityDestroy.
     */
    UniJSCallback callback5;
    /**
     * Track 5 build-and-prepare; its prepared listener also logs when it starts the poll.
     */
    private void playMusic5(String path) {
        mp5=new MediaPlayer();
        try {
            mp5.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp5.setDataSource(path);//可以使用本地文件，也可以使用网络文件
            mp5.prepareAsync();
            mp5.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp5.start();
                    int duration=mp5.getDuration()/1000;
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","success");
                    jsonObject.put("duration",duration);
                    callback5.invokeAndKeepAlive(jsonObject);
                    //监听歌曲播放状态（长时间）
                    if(message5==null){
                        // This log appears only when track 5's loop is first started, not on later
                        // opens.
                        Log.d(TAG, "onPrepared: 开始发送消息了哦");
                        message5 = new Message();
                        message5.what = 5;
                        // 循环发送
                        handler.sendMessageDelayed(message5, 500);
                    }
                }
            });
            mp5.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","completion");
                    callback5.invokeAndKeepAlive(jsonObject);
                }
            });
        } catch (Exception e) {
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback5.invokeAndKeepAlive(jsonObject);
        }

    }
    //打开播放器5
    @UniJSMethod(uiThread = true)
    public void openPlayer5(JSONObject options,UniJSCallback callback) {
        // Opens track 5, going through the same cache check and download limit as the other
        // tracks.
        Log.d(TAG, "openPlayer5: 执行了5");
        if(callback!=null){
            callback5=callback;
        }
        if(handler==null){
            createHandler();
        }
        String openUrl = options.getString("url");
        if(mp5!=null){
            //提前进行一次释放
            mp5.release();
            mp5=null;
        }
        //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
        checkCacheAndPlay(openUrl,5);
    }






    //播放轨道6的动作
    MediaPlayer mp6;
    /**
     * Track 6's player and callback, used only by the methods numbered 6 and the what 6 branch.
     */
    UniJSCallback callback6;
    /**
     * Track 6 build-and-prepare, which reports success, completion or failure through callback6.
     */
    private void playMusic6(String path) {
        mp6=new MediaPlayer();
        try {
            mp6.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp6.setDataSource(path);//可以使用本地文件，也可以使用网络文件
            mp6.prepareAsync();
            mp6.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts track 6 and reports its length in seconds, e.g. 60 000 ms as 60.
                    mp6.start();
                    int duration=mp6.getDuration()/1000;
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","success");
                    jsonObject.put("duration",duration);
                    callback6.invokeAndKeepAlive(jsonObject);
                    //监听歌曲播放状态（长时间）
                    if(message6==null){
                        message6 = new Message();
                        message6.what = 6;
                        // 循环发送
                        handler.sendMessageDelayed(message6, 500);
                    }
                }
            });
            // The end of track 6 sends "completion" to callback6; its loop then stays quiet until
            // the track plays again.
            mp6.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","completion");
                    callback6.invokeAndKeepAlive(jsonObject);
                }
            });
        } catch (Exception e) {
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback6.invokeAndKeepAlive(jsonObject);
        }

    }
    //打开播放器6
    @UniJSMethod(uiThread = true)
    public void openPlayer6(JSONObject options,UniJSCallback callback) {
        // Opens track 6. If six downloads are already running for other tracks, this URL plays
        // online without being cached.
        Log.d(TAG, "openPlayer6: 执行了6");
        if(callback!=null){
            callback6=callback;
        }
        if(handler==null){
            createHandler();
        }
        String openUrl = options.getString("url");
        if(mp6!=null){
            //提前进行一次释放
            mp6.release();
            mp6=null;
        }
        //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
        checkCacheAndPlay(openUrl,6);
    }





    //播放轨道7的动作
    MediaPlayer mp7;
    /**
     * Track 7's player and callback, the last of the seven. Another track would need its own
     * fields, a what branch, a case in selectPlayMusic and its own set of numbered JS methods.
     */
    UniJSCallback callback7;
    /**
     * Track 7 build-and-prepare; the what value 7 is the last one the shared handler handles.
     */
    private void playMusic7(String path) {
        mp7=new MediaPlayer();
        try {
            mp7.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp7.setDataSource(path);//可以使用本地文件，也可以使用网络文件
            mp7.prepareAsync();
            mp7.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Starts track 7 and reports its length in seconds through callback7.
                    mp7.start();
                    int duration=mp7.getDuration()/1000;
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","success");
                    jsonObject.put("duration",duration);
                    callback7.invokeAndKeepAlive(jsonObject);
                    //监听歌曲播放状态（长时间）
                    if(message7==null){
                        message7 = new Message();
                        message7.what = 7;
                        // 循环发送
                        handler.sendMessageDelayed(message7, 500);
                    }
                }
            });
            mp7.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //执行回调
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("code","completion");
                    callback7.invokeAndKeepAlive(jsonObject);
                }
            });
        } catch (Exception e) {
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback7.invokeAndKeepAlive(jsonObject);
        }

    }
    //打开播放器7
    @UniJSMethod(uiThread = true)
    public void openPlayer7(JSONObject options,UniJSCallback callback) {
        // Opens track 7, which reaches the last case of selectPlayMusic.
        Log.d(TAG, "openPlayer7: 执行了7");
        if(callback!=null){
            callback7=callback;
        }
        if(handler==null){
            createHandler();
        }
        String openUrl = options.getString("url");
        if(mp7!=null){
            //提前进行一次释放
            mp7.release();
            mp7=null;
        }
        //检测歌曲是否已经被缓存(在播放和下载时都优先检测播放在线歌曲的缓存路径)
        checkCacheAndPlay(openUrl,7);
    }




    //获取当前播放位置1
    @UniJSMethod(uiThread = true)
    public void getCurrentPosition1(JSONObject options,UniJSCallback callback) {
        // A one-off position query in whole seconds, answered to the callback passed in rather
        // than to callback1. Unlike the polling loop, it also answers while paused or finished,
        // e.g. 4 500 ms gives 4. It uses the code "success" where the loop uses
        // "getPositionSuccess". A null mp1 gives "failed".
        if(mp1!=null){
            try {
                //得到当前音乐的播放位置（秒）
                int position=mp1.getCurrentPosition()/1000;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                jsonObject.put("position",position);
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //获取当前播放位置2
    @UniJSMethod(uiThread = true)
    public void getCurrentPosition2(JSONObject options,UniJSCallback callback) {
        // Position query for track 2. After setStop2 has cleared mp2, it answers "failed".
        if(mp2!=null){
            try {
                //得到当前音乐的播放位置（秒）
                int position=mp2.getCurrentPosition()/1000;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                jsonObject.put("position",position);
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //获取当前播放位置3
    @UniJSMethod(uiThread = true)
    public void getCurrentPosition3(JSONObject options,UniJSCallback callback) {
        // Track 3 query. It reads mp3 at call time, so it follows the player from the latest
        // openPlayer3.
        if(mp3!=null){
            try {
                //得到当前音乐的播放位置（秒）
                int position=mp3.getCurrentPosition()/1000;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                jsonObject.put("position",position);
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //获取当前播放位置4
    @UniJSMethod(uiThread = true)
    public void getCurrentPosition4(JSONObject options,UniJSCallback callback) {
        // Track 4 query; 120 000 ms reports 120.
        if(mp4!=null){
            try {
                //得到当前音乐的播放位置（秒）
                int position=mp4.getCurrentPosition()/1000;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                jsonObject.put("position",position);
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //获取当前播放位置5
    @UniJSMethod(uiThread = true)
    public void getCurrentPosition5(JSONObject options,UniJSCallback callback) {
        // Track 5 query. Polling and these queries can run side by side, since both only read the
        // position.
        if(mp5!=null){
            try {
                //得到当前音乐的播放位置（秒）
                int position=mp5.getCurrentPosition()/1000;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                jsonObject.put("position",position);
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //获取当前播放位置6
    @UniJSMethod(uiThread = true)
    public void getCurrentPosition6(JSONObject options,UniJSCallback callback) {
        // Track 6 query, answered once per call through the callback passed in.
        if(mp6!=null){
            try {
                //得到当前音乐的播放位置（秒）
                int position=mp6.getCurrentPosition()/1000;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                jsonObject.put("position",position);
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //获取当前播放位置7
    @UniJSMethod(uiThread = true)
    public void getCurrentPosition7(JSONObject options,UniJSCallback callback) {
        // Track 7 query, with "failed" when no player is open on that track.
        if(mp7!=null){
            try {
                //得到当前音乐的播放位置（秒）
                int position=mp7.getCurrentPosition()/1000;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                jsonObject.put("position",position);
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }



    //修改当前播放音量1
    @UniJSMethod(uiThread = true)
    public void setVolume1(JSONObject options,UniJSCallback callback) {
        // Volumes arrive as integers on a 0..10 scale and are divided by 10 for
        // MediaPlayer.setVolume, which takes 0.0 to 1.0: leftVolume 7 gives 0.7f and 10 gives
        // 1.0f. Both keys must be present, because getInteger returns null for a missing key and
        // unboxing it into int throws before any answer is sent. The level belongs to the player,
        // so a new openPlayer1 starts at the player's default volume.
        int leftVolume = options.getInteger("leftVolume");
        int rightVolume = options.getInteger("rightVolume");
        if(mp1!=null){
            float leftV=(float)leftVolume / 10;
            float rightV=(float)rightVolume / 10;
            try {
                //修改当前播放音量
                mp1.setVolume(leftV,rightV);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放音量2
    @UniJSMethod(uiThread = true)
    public void setVolume2(JSONObject options,UniJSCallback callback) {
        // Track 2 volume. Left and right are separate, so leftVolume 0 with rightVolume 10 plays
        // mp2 on the right only.
        int leftVolume = options.getInteger("leftVolume");
        int rightVolume = options.getInteger("rightVolume");
        if(mp2!=null){
            float leftV=(float)leftVolume / 10;
            float rightV=(float)rightVolume / 10;
            try {
                //修改当前播放音量
                mp2.setVolume(leftV,rightV);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放音量3
    @UniJSMethod(uiThread = true)
    public void setVolume3(JSONObject options,UniJSCallback callback) {
        // Track 3 volume; a value of 5 becomes 0.5f.
        int leftVolume = options.getInteger("leftVolume");
        int rightVolume = options.getInteger("rightVolume");
        if(mp3!=null){
            float leftV=(float)leftVolume / 10;
            float rightV=(float)rightVolume / 10;
            try {
                //修改当前播放音量
                mp3.setVolume(leftV,rightV);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放音量4
    @UniJSMethod(uiThread = true)
    public void setVolume4(JSONObject options,UniJSCallback callback) {
        // Track 4 volume, on the same 0..10 scale.
        int leftVolume = options.getInteger("leftVolume");
        int rightVolume = options.getInteger("rightVolume");
        if(mp4!=null){
            float leftV=(float)leftVolume / 10;
            float rightV=(float)rightVolume / 10;
            try {
                //修改当前播放音量
                mp4.setVolume(leftV,rightV);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放音量5
    @UniJSMethod(uiThread = true)
    public void setVolume5(JSONObject options,UniJSCallback callback) {
        // Track 5 volume. The cast to float happens before the division, so 3 gives 0.3f rather
        // than the 0 that integer division would give.
        int leftVolume = options.getInteger("leftVolume");
        int rightVolume = options.getInteger("rightVolume");
        if(mp5!=null){
            float leftV=(float)leftVolume / 10;
            float rightV=(float)rightVolume / 10;
            try {
                //修改当前播放音量
                mp5.setVolume(leftV,rightV);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }



    //修改当前播放音量6
    @UniJSMethod(uiThread = true)
    public void setVolume6(JSONObject options,UniJSCallback callback) {
        // Track 6 volume; mp6 must be open, or the call answers "failed".
        int leftVolume = options.getInteger("leftVolume");
        int rightVolume = options.getInteger("rightVolume");
        if(mp6!=null){
            float leftV=(float)leftVolume / 10;
            float rightV=(float)rightVolume / 10;
            try {
                //修改当前播放音量
                mp6.setVolume(leftV,rightV);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放音量7
    @UniJSMethod(uiThread = true)
    public void setVolume7(JSONObject options,UniJSCallback callback) {
        // Track 7 volume, applied only to mp7 and leaving the other tracks' levels unchanged.
        int leftVolume = options.getInteger("leftVolume");
        int rightVolume = options.getInteger("rightVolume");
        if(mp7!=null){
            float leftV=(float)leftVolume / 10;
            float rightV=(float)rightVolume / 10;
            try {
                //修改当前播放音量
                mp7.setVolume(leftV,rightV);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }





    //修改当前播放位置1
    @UniJSMethod(uiThread = true)
    public void seekTo1(JSONObject options,UniJSCallback callback) {
        // The "duration" option holds the target in seconds and is multiplied by 1000 for seekTo,
        // so 90 becomes 90 000 ms; the int product overflows above 2 147 483 seconds. "success" is
        // sent as soon as seekTo returns, while the player finishes the seek on its own.
        Integer needPosition = options.getInteger("duration");
        int needPositionMs=needPosition*1000;
        if(mp1!=null && callback!=null){
            try {
                //修改当前播放位置
                mp1.seekTo(needPositionMs);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放位置2
    @UniJSMethod(uiThread = true)
    public void seekTo2(JSONObject options,UniJSCallback callback) {
        // Track 2 seek; 0 jumps to the start of mp2.
        Integer needPosition = options.getInteger("duration");
        int needPositionMs=needPosition*1000;
        if(mp2!=null && callback!=null){
            try {
                //修改当前播放位置
                mp2.seekTo(needPositionMs);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放位置3
    @UniJSMethod(uiThread = true)
    public void seekTo3(JSONObject options,UniJSCallback callback) {
        // Track 3 seek; the target is in seconds, like every position this module reports.
        Integer needPosition = options.getInteger("duration");
        int needPositionMs=needPosition*1000;
        if(mp3!=null && callback!=null){
            try {
                //修改当前播放位置
                mp3.seekTo(needPositionMs);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放位置4
    @UniJSMethod(uiThread = true)
    public void seekTo4(JSONObject options,UniJSCallback callback) {
        // Track 4 seek; the polled position shows the new spot on its next 500 ms step.
        Integer needPosition = options.getInteger("duration");
        int needPositionMs=needPosition*1000;
        if(mp4!=null && callback!=null){
            try {
                //修改当前播放位置
                mp4.seekTo(needPositionMs);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放位置5
    @UniJSMethod(uiThread = true)
    public void seekTo5(JSONObject options,UniJSCallback callback) {
        // Track 5 seek, converting seconds to milliseconds the same way as track 1.
        Integer needPosition = options.getInteger("duration");
        int needPositionMs=needPosition*1000;
        if(mp5!=null && callback!=null){
            try {
                //修改当前播放位置
                mp5.seekTo(needPositionMs);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放位置6
    @UniJSMethod(uiThread = true)
    public void seekTo6(JSONObject options,UniJSCallback callback) {
        // Track 6 seek; the answer goes to the callback passed in, not to callback6.
        Integer needPosition = options.getInteger("duration");
        int needPositionMs=needPosition*1000;
        if(mp6!=null && callback!=null){
            try {
                //修改当前播放位置
                mp6.seekTo(needPositionMs);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //修改当前播放位置7
    @UniJSMethod(uiThread = true)
    public void seekTo7(JSONObject options,UniJSCallback callback) {
        // Track 7 seek, which needs an open mp7.
        Integer needPosition = options.getInteger("duration");
        int needPositionMs=needPosition*1000;
        if(mp7!=null && callback!=null){
            try {
                //修改当前播放位置
                mp7.seekTo(needPositionMs);
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }





    //暂停播放1
    @UniJSMethod(uiThread = true)
    public void setPause1(JSONObject options,UniJSCallback callback) {
        // Pauses track 1 without releasing it. The polling loop sees isPlaying false and goes
        // quiet, and setStart1 resumes from the same position.
        if(mp1!=null && callback!=null){
            try {
                //进行轨道暂停
                mp1.pause();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //暂停播放2
    @UniJSMethod(uiThread = true)
    public void setPause2(JSONObject options,UniJSCallback callback) {
        // Track 2 pause. mp2 stays in place, so getCurrentPosition2 still answers with the paused
        // position.
        if(mp2!=null && callback!=null){
            try {
                //进行轨道暂停
                mp2.pause();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //暂停播放3
    @UniJSMethod(uiThread = true)
    public void setPause3(JSONObject options,UniJSCallback callback) {
        // Track 3 pause, which keeps the player and its prepared song.
        if(mp3!=null && callback!=null){
            try {
                //进行轨道暂停
                mp3.pause();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //暂停播放4
    @UniJSMethod(uiThread = true)
    public void setPause4(JSONObject options,UniJSCallback callback) {
        // Track 4 pause; the other tracks keep playing.
        if(mp4!=null && callback!=null){
            try {
                //进行轨道暂停
                mp4.pause();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //暂停播放5
    @UniJSMethod(uiThread = true)
    public void setPause5(JSONObject options,UniJSCallback callback) {
        // Track 5 pause; its loop keeps polling but sends nothing while paused.
        if(mp5!=null && callback!=null){
            try {
                //进行轨道暂停
                mp5.pause();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //暂停播放6
    @UniJSMethod(uiThread = true)
    public void setPause6(JSONObject options,UniJSCallback callback) {
        // Track 6 pause, undone by setStart6.
        if(mp6!=null && callback!=null){
            try {
                //进行轨道暂停
                mp6.pause();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //暂停播放7
    @UniJSMethod(uiThread = true)
    public void setPause7(JSONObject options,UniJSCallback callback) {
        // Track 7 pause.
        if(mp7!=null && callback!=null){
            try {
                //进行轨道暂停
                mp7.pause();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }





    //停止播放1
    @UniJSMethod(uiThread = true)
    public void setStop1(JSONObject options,UniJSCallback callback) {
        // Stops and releases track 1 and clears mp1. Unlike setPause1, it cannot be resumed with
        // setStart1; only openPlayer1 makes the track usable again. The polling loop keeps running
        // but skips the null player.
        if(mp1!=null && callback!=null){
            try {
                //进行轨道停止
                mp1.stop();
                //进行停止后对播放器的释放
                mp1.release();
                mp1=null;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //停止播放2
    @UniJSMethod(uiThread = true)
    public void setStop2(JSONObject options,UniJSCallback callback) {
        // Track 2 stop. Every later track 2 call answers "failed" until openPlayer2 runs.
        if(mp2!=null && callback!=null){
            try {
                //进行轨道停止
                mp2.stop();
                //进行停止后对播放器的释放
                mp2.release();
                mp2=null;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //停止播放3
    @UniJSMethod(uiThread = true)
    public void setStop3(JSONObject options,UniJSCallback callback) {
        // Track 3 stop, which frees the player's native resources at once.
        if(mp3!=null && callback!=null){
            try {
                //进行轨道停止
                mp3.stop();
                //进行停止后对播放器的释放
                mp3.release();
                mp3=null;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //停止播放4
    @UniJSMethod(uiThread = true)
    public void setStop4(JSONObject options,UniJSCallback callback) {
        // Track 4 stop; a cache download already started for its song carries on independently.
        if(mp4!=null && callback!=null){
            try {
                //进行轨道停止
                mp4.stop();
                //进行停止后对播放器的释放
                mp4.release();
                mp4=null;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //停止播放5
    @UniJSMethod(uiThread = true)
    public void setStop5(JSONObject options,UniJSCallback callback) {
        // Track 5 stop, with its loop left running against the null field.
        if(mp5!=null && callback!=null){
            try {
                //进行轨道停止
                mp5.stop();
                //进行停止后对播放器的释放
                mp5.release();
                mp5=null;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //停止播放6
    @UniJSMethod(uiThread = true)
    public void setStop6(JSONObject options,UniJSCallback callback) {
        // Track 6 stop and release.
        if(mp6!=null && callback!=null){
            try {
                //进行轨道停止
                mp6.stop();
                //进行停止后对播放器的释放
                mp6.release();
                mp6=null;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //停止播放7
    @UniJSMethod(uiThread = true)
    public void setStop7(JSONObject options,UniJSCallback callback) {
        // Track 7 stop and release.
        if(mp7!=null && callback!=null){
            try {
                //进行轨道停止
                mp7.stop();
                //进行停止后对播放器的释放
                mp7.release();
                mp7=null;
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }






    //开始播放1
    @UniJSMethod(uiThread = true)
    public void setStart1(JSONObject options,UniJSCallback callback) {
        // Starts or resumes the current mp1, e.g. after setPause1, or after completion, when it
        // plays again from the beginning. No new prepare happens, so after setStop1 the null mp1
        // answers "failed" instead. Playing again makes the loop resume its position reports.
        if(mp1!=null && callback!=null){
            try {
                //进行轨道开始播放
                mp1.start();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //开始播放2
    @UniJSMethod(uiThread = true)
    public void setStart2(JSONObject options,UniJSCallback callback) {
        // Track 2 start or resume on the existing mp2.
        if(mp2!=null && callback!=null){
            try {
                //进行轨道开始播放
                mp2.start();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //开始播放3
    @UniJSMethod(uiThread = true)
    public void setStart3(JSONObject options,UniJSCallback callback) {
        // Track 3 start; the position reports through callback3 restart with playback.
        if(mp3!=null && callback!=null){
            try {
                //进行轨道开始播放
                mp3.start();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //开始播放4
    @UniJSMethod(uiThread = true)
    public void setStart4(JSONObject options,UniJSCallback callback) {
        // Track 4 start or resume.
        if(mp4!=null && callback!=null){
            try {
                //进行轨道开始播放
                mp4.start();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //开始播放5
    @UniJSMethod(uiThread = true)
    public void setStart5(JSONObject options,UniJSCallback callback) {
        // Track 5 start or resume.
        if(mp5!=null && callback!=null){
            try {
                //进行轨道开始播放
                mp5.start();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //开始播放6
    @UniJSMethod(uiThread = true)
    public void setStart6(JSONObject options,UniJSCallback callback) {
        // Track 6 start or resume.
        if(mp6!=null && callback!=null){
            try {
                //进行轨道开始播放
                mp6.start();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }


    //开始播放7
    @UniJSMethod(uiThread = true)
    public void setStart7(JSONObject options,UniJSCallback callback) {
        // Track 7 start or resume, the last of the numbered JS methods.
        if(mp7!=null && callback!=null){
            try {
                //进行轨道开始播放
                mp7.start();
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","success");
                callback.invokeAndKeepAlive(jsonObject);
            } catch (Exception e) {
                //执行回调
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code","failed");
                callback.invokeAndKeepAlive(jsonObject);
            }
        }else{
            //执行回调
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code","failed");
            callback.invokeAndKeepAlive(jsonObject);
        }
    }




}

/*
 * Walks external storage for video files by extension and lets JS open one of them at random.
 * checkDir starts a background scan that refills the static allVideoList and then sends the list
 * to its callback. startPlayVideo reads whatever allVideoList holds when it is called, so it
 * answers failed until a scan has found at least one video. Each scan starts a new list rather
 * than adding to the old one.
 */
package com.app.sxplugin.toast;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ModuleYyyVideo extends UniModule {
    public static String TAG = "摇一摇";

    /**
     * Static, so every module instance shares it; it stays null until the first scan begins.
     */
    public static List<VideoInfo> allVideoList;

    /**
     * Answers {code: "success", videos: [{name, path}]} once the scan has finished.
     */
    @UniJSMethod(uiThread = true)
    public void checkDir(JSONObject options, UniJSCallback callback) {
        checkDirForThread(callback);
    }

    /**
     * The callback runs once, on the worker thread, after the whole tree has been walked.
     */
    public void checkDirForThread(final UniJSCallback callback){
        Thread videoThread = new Thread(new Runnable() {
            @Override
            public void run() {
                allVideoList = new ArrayList<>();
                // The walk starts at the external storage root.
                getVideoFile(allVideoList,Environment.getExternalStorageDirectory());
                if (callback != null) {
                    JSONObject jret = new JSONObject();
                    jret.put("code", "success");
                    jret.put("videos", allVideoList);
                    callback.invoke(jret);
                }
            }
        });
        videoThread.start();
    }
    /**
     * 获取视频文件
     */
    private void getVideoFile(final List<VideoInfo> list, File file) {


        // Only the filter's side effects are used; the returned array is dropped. Folders are
        // searched whatever their names; files are matched on their extension.
        file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // sdCard找到视频名称
                String name = file.getName();
                int i = name.indexOf('.');
                if (i != -1 && !file.isDirectory()) {
                    name = name.substring(i);
                    boolean status = false;
                    String realStr = "";
                    if (name.indexOf(".") >= 0) {
                        status = true;
                        realStr = name.substring(name.lastIndexOf("."));
                    }
                    if (status && realStr != "" && realStr.equalsIgnoreCase(".mp4") || realStr.equalsIgnoreCase(".3gp") || realStr.equalsIgnoreCase(".ts") || realStr.equalsIgnoreCase(".rmvb") || realStr.equalsIgnoreCase(".mov") || realStr.equalsIgnoreCase(".avi") || realStr.equalsIgnoreCase(".m3u8")
                            || realStr.equalsIgnoreCase(".3gpp") || realStr.equalsIgnoreCase(".3gpp2") || realStr.equalsIgnoreCase(".mkv") || realStr.equalsIgnoreCase(".flv") || realStr.equalsIgnoreCase(".mpg") || realStr.equalsIgnoreCase(".xvid")) {
                        VideoInfo info = new VideoInfo();
                        info.setName(file.getName());
                        info.setPath(file.getAbsolutePath());
                        list.add(info);
                        return true;
                    }
                } else if (file.isDirectory()) {
                    // Recurses into every folder, so matches from subfolders go into the same
                    // list.
                    getVideoFile(list, file);
                }
                return false;
            }
        });
    }

    /**
     * Opens one video of allVideoList, picked at random, in the system's viewer; answers failed
     * while checkDir has found none.
     */
    @UniJSMethod(uiThread = true)
    public void startPlayVideo(JSONObject options, UniJSCallback callback) {
        JSONObject jret = new JSONObject();
        jret.put("code", "failed");
        List<VideoInfo> videos = allVideoList;
        if (videos != null && !videos.isEmpty()) {
            try {
                // nextInt(size) picks an index from 0 to size-1; size is at least 1 because of the
                // check above.
                VideoInfo video = videos.get(new Random().nextInt(videos.size()));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(video.getPath())), "video/*");
                mUniSDKInstance.getContext().startActivity(intent);
                jret.put("code", "success");
                jret.put("name", video.getName());
                jret.put("path", video.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (callback != null) {
            callback.invoke(jret);
        }
    }

}

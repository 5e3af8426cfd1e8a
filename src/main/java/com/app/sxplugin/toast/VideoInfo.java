package com.app.sxplugin.toast;

/**
 * A video found on external storage: its file name and absolute path.
 */
public class VideoInfo {
    private String name;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}

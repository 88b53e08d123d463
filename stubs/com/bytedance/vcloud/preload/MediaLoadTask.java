// Stand-in for the video engine's preload task (com.bytedance.vcloud.preload.MediaLoadTask), which
// no registry here serves: the media it preloads, by key, as its text.
package com.bytedance.vcloud.preload;

public class MediaLoadTask {
    public final String key;

    public MediaLoadTask(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return "MediaLoadTask{key=" + key + "}";
    }
}

/*
 * Download task whose identity is only its videoId, so tasks with the same id match as set members
 * or map keys whatever their other state.
 */
package com.video.androidsdk.download.bean;

import android.text.TextUtils;

public class BaseTask {

    /**
     * 下载视频id
     */
    public String videoId;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        //判断是否同一类型
        if (!(obj instanceof BaseTask)) {
            return false;
        }
        BaseTask otherTask = (BaseTask) obj;
        //两个任务的videoId相同，则相等
        if (TextUtils.equals(otherTask.videoId, videoId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals.
        return videoId == null ? 0 : videoId.hashCode();
    }
}

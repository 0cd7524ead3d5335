/*
 * Wraps a single boolean flag in one object. The flag is set at construction and can later be
 * replaced by the setter.
 */
package com.cyvidor.xycclick.AsCore.Bean;

/**
 * Function:    是否显示录制
 */

public class ShowRecordBean {
    private boolean showRecord;

    public ShowRecordBean(boolean showRecord) {
        this.showRecord = showRecord;
    }

    public boolean isShowRecord() {
        return showRecord;
    }

    public void setShowRecord(boolean showRecord) {
        this.showRecord = showRecord;
    }
}

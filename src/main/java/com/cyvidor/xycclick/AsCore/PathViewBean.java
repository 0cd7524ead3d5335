/*
 * Holds one android Path by reference. getPath returns that same object, so edits made through it
 * change the stored path.
 */
package com.cyvidor.xycclick.AsCore;

import android.graphics.Path;

/**
 * 路径实体类
 */

public class PathViewBean {

    private Path mPath;

    public PathViewBean(Path mPath) {
        this.mPath = mPath;
    }

    public Path getPath() {
        return mPath;
    }

    public void setPath(Path mPath) {
        this.mPath = mPath;
    }
}

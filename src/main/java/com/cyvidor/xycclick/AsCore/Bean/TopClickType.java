/*
 * Names the four kinds of click a top control can report.
 */
package com.cyvidor.xycclick.AsCore.Bean;

/**
 *
 * Function:   顶部按钮点击类型：暂停，继续，退出，显示
 */

public enum TopClickType {
    PAUSE,RESUME,EXIT,SHOW;
}

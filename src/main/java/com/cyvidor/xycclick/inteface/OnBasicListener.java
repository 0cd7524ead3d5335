/*
 * Callback that hands the caller an operation's outcome as a success flag plus a message.
 */
package com.cyvidor.xycclick.inteface;

/**
 * 基础方法回调
 */

public interface OnBasicListener {

    void result(boolean success,String msg);
}

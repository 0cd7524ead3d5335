/*
 * Shared run flags and step counters, marked volatile so a write on one thread is seen by others;
 * ActionAsSDK.init zeroes both counters.
 */
package com.cyvidor.xycclick.AsCore.SDK;

/**
 * 运行状态
 */
public class SDK {
    public static volatile boolean isRunning;
    public static volatile boolean pause;
    //当前步骤（从0开始）与总步骤数
    public static volatile int nowActionNum;
    public static volatile int allActionNum;
}

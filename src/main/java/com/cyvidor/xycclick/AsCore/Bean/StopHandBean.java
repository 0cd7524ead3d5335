/*
 * Wraps a single boolean flag in one object. The flag is set at construction and can be replaced
 * through the setter.
 */
package com.cyvidor.xycclick.AsCore.Bean;

/**
 * Function:    停止所有操作
 */

public class StopHandBean {
   private boolean stopHand;

    public StopHandBean(boolean stopHand) {
        this.stopHand = stopHand;
    }

    public boolean isStopHand() {
        return stopHand;
    }

    public void setStopHand(boolean stopHand) {
        this.stopHand = stopHand;
    }
}

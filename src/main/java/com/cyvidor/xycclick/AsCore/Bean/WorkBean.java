/*
 * Pairs a work id string with a finished flag as a mutable holder. Both values are set at
 * construction and can be replaced through their setters without checks.
 */
package com.cyvidor.xycclick.AsCore.Bean;

/**
 *
 * Function:    真正的工作的类
 */

public class WorkBean {
    private String workID;
    private boolean isfinish;

    public WorkBean(String workID, boolean isfinish) {
        this.workID = workID;
        this.isfinish = isfinish;
    }

    public String getWorkID() {
        return workID;
    }

    public void setWorkID(String workID) {
        this.workID = workID;
    }

    public boolean isIsfinish() {
        return isfinish;
    }

    public void setIsfinish(boolean isfinish) {
        this.isfinish = isfinish;
    }
}

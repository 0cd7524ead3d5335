/*
 * Holds one permission name paired with a flag saying whether it is granted. The constructor sets
 * both fields, and the getters and setters read or replace them without any checks, so null names
 * are kept as given.
 */
package com.cyvidor.xycclick.AsCore.Bean;

/**
 * Function:    得到权限状态的类
 */
public class PermissionBean {

    private String permissionName;
    private boolean hasPermissioned;

    public PermissionBean(String permissionName, boolean hasPermissioned) {
        this.permissionName = permissionName;
        this.hasPermissioned = hasPermissioned;
    }

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public boolean isHasPermissioned() {
        return hasPermissioned;
    }

    public void setHasPermissioned(boolean hasPermissioned) {
        this.hasPermissioned = hasPermissioned;
    }
}

/*
 * Switches the device torch on and off, remembering the last outcome in a status flag that open,
 * close and converse all check before acting. From API 23 it calls CameraManager torch mode for
 * the camera id "0". Below that, it opens the legacy Camera, sets torch flash mode and starts
 * preview, keeping that Camera in mCamera until close releases it. A second open or a second close
 * in a row does nothing because of the status guard.
 */
package com.cyvidor.xycclick.AsCore;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {

    private Context context;
    /**
     * Assigned only on API 21 and above; the API 23 paths call it directly.
     */
    private CameraManager manager;
    private boolean status = false;
    private Camera mCamera = null;

    public FlashUtils(Context context) {
        if (Build.VERSION.SDK_INT >= 21)
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        this.context = context;
    }

    //打开手电筒
    public void open() {
        if (status) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", true);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            //兼容6.0以下的手机
            FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
            // The loop does not stop at the first flash feature, but the null check on mCamera
            // keeps a second match from opening another Camera.
            for (FeatureInfo info : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(info.name)) { //判断设备是否支持闪光灯
                    if (null == mCamera) {
                        mCamera = Camera.open();
                    }
                    Camera.Parameters parameters = mCamera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameters);
                    mCamera.startPreview();
                }
            }
        }
        // status stays false if setTorchMode threw; it becomes true even if no flash feature was found.
        status = true;
    }

    //关闭手电筒
    public void close() {
        // Skipped when status is already false, so close before any successful open does nothing.
        if (!status) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorchMode("0", false);
            } catch (CameraAccessException e) {
                e.printStackTrace();
                // Returning early leaves status true, so a later close or converse tries to switch
                // the torch off again.
                return;
            }
        } else {
            //兼容6.0以下的手机
            if (mCamera != null) {
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        }
        status = false;
    }

    //切换手电筒
    public void converse() {
        // Chooses between close and open from the stored status alone, not from the torch's real
        // hardware state.
        if (status)
            close();
        else
            open();
    }

    //获取状态
    public boolean getState() {
        return status;
    }
}

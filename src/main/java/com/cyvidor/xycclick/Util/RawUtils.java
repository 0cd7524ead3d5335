/*
 * Reads each bundled JSON resource listed in RAW_FILES, turns it into AutoBean rows with their
 * ActionBean steps, and adds them to the database through AutoBeanSqlUtil. getAllRawFile drives
 * the loop: readRaw returns one resource as UTF-8 text, and importAutos parses and stores it. If
 * one file fails, the error is logged and the loop moves on to the next file. A ChangeAutoBean
 * event is posted at the end whether or not any import worked.
 */
package com.cyvidor.xycclick.Util;

import android.content.Context;

import com.cyvidor.xycclick.AD.MyApp;
import com.cyvidor.xycclick.Bean.ChangeAutoBean;
import com.cyvidor.xycclick.Bean.SQL.ActionBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBean;
import com.cyvidor.xycclick.Bean.SQL.AutoBeanSqlUtil;
import com.cyvidor.xycclick.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 内置自动化（res/raw 下的 JSON 文件）导入数据库
 */
public class RawUtils {
    private static final String TAG = "RawUtils";
    private static final int[] RAW_FILES = {R.raw.auto_demo};

    public static void getAllRawFile() {
        Context context = MyApp.getContext();
        for (int rawId : RAW_FILES) {
            try {
                // A read or parse error, such as a missing required key, stops only this file.
                // Autos already added from it stay in the database.
                importAutos(readRaw(context, rawId));
            } catch (Exception e) {
                LogUtil.d(TAG, "导入失败：" + e);
            }
        }
        EventBus.getDefault().post(new ChangeAutoBean());
    }

    private static void importAutos(String json) throws Exception {
        JSONArray autos = new JSONArray(json);
        // New autos get sort numbers after the existing rows. With 3 rows stored, the first
        // imported auto gets 3 and the next gets 4.
        int sortNum = AutoBeanSqlUtil.getInstance().searchAll().size();
        for (int i = 0; i < autos.length(); i++) {
            JSONObject auto = autos.getJSONObject(i);
            JSONArray actions = auto.getJSONArray("actions");
            // The auto and all its steps share this one timestamp.
            String time = TimeUtils.getCurrentTime();
            List<ActionBean> actionList = new ArrayList<>();
            for (int j = 0; j < actions.length(); j++) {
                JSONObject a = actions.getJSONObject(j);
                // Each step's sort position is its index j in the array. A missing repeatNum
                // defaults to 1, while actionName, delayTime, x, y and pressTime are required, and
                // getString or getInt throws if one is absent.
                actionList.add(new ActionBean(UUID.randomUUID().toString(), a.getString("actionName"),
                        a.getInt("delayTime"), true, j, time, true, a.getInt("x"), a.getInt("y"),
                        a.getInt("pressTime"), a.optInt("repeatNum", 1)));
            }
            AutoBeanSqlUtil.getInstance().add(new AutoBean(null, UUID.randomUUID().toString(), "", auto.getString("autoName"),
                    "", auto.optInt("repeatNum", 1), false, time, sortNum++, actionList));
        }
    }

    private static String readRaw(Context context, int rawId) throws Exception {
        InputStream in = context.getResources().openRawResource(rawId);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // All bytes are gathered before decoding, so a multi-byte UTF-8 character split across
            // two 1024-byte reads still decodes whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}

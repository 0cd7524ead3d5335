// Stand-in for the maker's view library: popup list, signing check and share pages.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyvidor.xycclick.Util.DpUtil;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;

import java.security.MessageDigest;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();
    private Context mContext;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    public void init(Application application) {
        mContext = application;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * A list under the anchor; a tap closes it and reports the row.
     */
    public void showPopup(Activity activity, final String[] data, int[] icons, View anchor, final OnSelectListener listener) {
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, data));
        int width = DpUtil.dip2px(activity, 160);
        final PopupWindow popupWindow = new PopupWindow(listView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            }
        });
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * True only when this package is signed with the certificate the enum names (SHA-1).
     */
    public boolean isRightSign(SignEnum signEnum) {
        if (mContext == null || signEnum.getSha1() == null) {
            return false;
        }
        try {
            Signature[] signatures = mContext.getPackageManager()
                    .getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return false;
            }
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02X", b));
            }
            return builder.toString().equalsIgnoreCase(signEnum.getSha1().replace(":", ""));
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Share the app's page through the system chooser.
     */
    public void jumpShareList(Activity activity) {
        activity.startActivity(Intent.createChooser(shareIntent(activity), "分享到"));
    }

    /**
     * Share the app's page straight to the system share intent.
     */
    public void jumpShareSDK(Activity activity) {
        try {
            activity.startActivity(shareIntent(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent shareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        intent.putExtra(Intent.EXTRA_TEXT, "https://sj.qq.com/myapp/detail.htm?apkName=" + activity.getPackageName());
        return intent;
    }
}

/*
 * RecyclerView adapter over a list of ActionBean. It keeps the caller's list by reference, or a
 * new empty list when given null, so edits made through getData show once the caller notifies the
 * adapter. Each row shows a one-based number, the action name, and a line with the click point and
 * delay. The recycler view argument is not stored.
 */
package com.cyvidor.xycclick.AutoUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.cyvidor.xycclick.Bean.SQL.ActionBean;
import com.cyvidor.xycclick.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑页动作列表：每行显示序号、名称和点击坐标。
 */
public class ActionAdapter extends RecyclerView.Adapter<ActionAdapter.Holder> {

    private Context mContext;
    private List<ActionBean> mList;

    public ActionAdapter(Context context, SwipeMenuRecyclerView recyclerView, List<ActionBean> list) {
        mContext = context;
        mList = list == null ? new ArrayList<ActionBean>() : list;
    }

    public List<ActionBean> getData() {
        return mList;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_action, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ActionBean bean = mList.get(position);
        // Numbers follow the current position, so row 0 shows 1, and the numbers shift after a
        // move or delete once rows are rebound.
        holder.mIdNum.setText(String.valueOf(position + 1));
        holder.mIdName.setText(bean.getActionName());
        // An action with x=120, y=340 and delay 500 shows "点击 (120, 340)  延时500ms".
        holder.mIdPoint.setText("点击 (" + bean.getX() + ", " + bean.getY() + ")  延时" + bean.getDelayTime() + "ms");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the three text views once when the row is created, so binding only sets their text.
     */
    static class Holder extends RecyclerView.ViewHolder {
        TextView mIdNum;
        TextView mIdName;
        TextView mIdPoint;

        Holder(View itemView) {
            super(itemView);
            mIdNum = (TextView) itemView.findViewById(R.id.id_num);
            mIdName = (TextView) itemView.findViewById(R.id.id_name);
            mIdPoint = (TextView) itemView.findViewById(R.id.id_point);
        }
    }
}

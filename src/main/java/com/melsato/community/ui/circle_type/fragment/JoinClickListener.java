/*
 * Handles taps on a row's icon and join button. The icon opens the circle screen, like a row tap
 * does. The join button flips the item's join_status between "1" and "0", restyles the button at
 * once, shows a toast and asks the fragment to send a leave or join request.
 */
package com.melsato.community.ui.circle_type.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.melsato.community.R;
import com.melsato.community.entity.CircleType;
import com.melsato.community.ui.circle.CircleActivity;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

class JoinClickListener implements OnItemChildClickListener {
    final TypeChildFragment fragment;

    JoinClickListener(TypeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        CircleType item = (CircleType) adapter.getItem(position);
        // Only the two ids registered in CircleTypeAdapter's constructor arrive here; any other id
        // matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_icon:
                CircleActivity.start(fragment.getActivity(), item.id);
                break;
            case R.id.tv_join:

                AppCompatTextView tv_join = (AppCompatTextView) view;
                // join_status changes locally before any server reply, so a later rebind by
                // convert shows the new state. Example: "1" becomes "0" and the fragment sends
                // type "cancel"; "0" becomes "1" and it sends "check".
                if (TextUtils.equals(item.join_status, "1")) {
                    tv_join.setText("");
                    tv_join.setTextColor(fragment.getActivity().getResources().getColor(R.color.cl_t_1_color));
                    tv_join.setBackgroundResource(R.drawable.shape_join);
                    item.join_status="0";
                    fragment.showToast("");
                    //退出圈子
                    fragment.joinCircle(item.id, "cancel");
                } else if(TextUtils.equals(item.join_status,"0")){
                    tv_join.setText("");
                    tv_join.setTextColor(fragment.getActivity().getResources().getColor(R.color.c_1_color));
                    tv_join.setBackgroundResource(R.drawable.shape_joined);
                    item.join_status="1";
                    fragment.showToast("");
                    //加入圈子
                    fragment.joinCircle(item.id, "check");
                }else{
                    // For any other status the button only gets the joined look; join_status stays
                    // as it was and no request is sent.
                    tv_join.setText("");
                    tv_join.setTextColor(fragment.getActivity().getResources().getColor(R.color.c_1_color));
                    tv_join.setBackgroundResource(R.drawable.shape_joined);
                }
                break;
        }

    }
}

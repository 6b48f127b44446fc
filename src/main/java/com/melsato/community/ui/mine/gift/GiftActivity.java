/*
 * Shows gift records, with a month picker and a menu that chooses received or sent gifts. initView
 * reads the token and sets up the list, the refresh and load-more listeners, the toolbar, the
 * picker and the menu dialog. The month label starts from DateTimeUtils.formatYearMonthCn(null).
 * loadGifts hands a signed token-and-page string to the presenter. The type field is written by
 * the menu callback and read by GiftTimeSelectListener.
 */
package com.melsato.community.ui.mine.gift;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.utils.DateTimeUtils;
import com.melsato.community.utils.UserPrefs;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhaoss.weixinrecorded.R;

public class GiftActivity extends BaseMvpActivity<GiftPresenter> implements GiftView {

    @BindColor(R.color.black)protected int black;
    @BindView(R.id.layout)
    SmartRefreshLayout layout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_more)
    ImageView tv_more;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    /**
     * Page last requested. Refresh resets it to 1 and load-more increments it before the request.
     */
    private int page = 1;
    GiftAdapter adapter;
    private TimePickerView timePicker;
    private String token;
    private GiftMoreDialogFragment moreDialog;

    int type = 0;     //收到:0  发出:1

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_gift_records;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void initView() {
        // Read once here, unlike the fans screen, which rereads it on each resume.
        token = UserPrefs.getToken(mContext);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GiftAdapter();
        rv.setAdapter(adapter);

        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_divider_view,null);
        adapter.addHeaderView(view);
        adapter.setOnItemChildClickListener(new GiftItemClickListener(this));
        layout.setOnRefreshListener(refreshLayout -> {
           page = 1;
           loadGifts(token,page);
        });
        layout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            loadGifts(token,page);
        });
        tv_time.setText(DateTimeUtils.formatYearMonthCn(null));
        initToolbar();
        initTimePicker();
        // One callback serves every menu click. An id of tv_receive gives type 0 and the 共收到
        // label, and any other id gives type 1 and 共发出.
        moreDialog = new GiftMoreDialogFragment(v -> {
            String info = (v.getId()== R.id.tv_receive)?"共收到":"共发出";
            type = (v.getId()== R.id.tv_receive)?0:1;
            tv_info.setText(info);
        });
    }

    /**
     * Bound to tv_time through GiftTimeClickListener in the binding class. It shows the picker
     * that initTimePicker built during initView.
     */
    @OnClick(R.id.tv_time) public void onClick(){
        timePicker.show();
    }

    private void initToolbar(){
        tvTitle.setText("礼物记录");
        iv_close.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.back));
        iv_close.setOnClickListener(v->finish());

        tv_more.setImageDrawable(ContextCompat.getDrawable(mContext,R.mipmap.more_vertical));
        tv_more.setOnClickListener(v->{
            // A DialogFragment has no dialog until it is first shown. The first tap therefore
            // shows the fragment, and later taps reshow its existing dialog.
            if(moreDialog.getDialog()==null) {
                moreDialog.show(getSupportFragmentManager(), "giftMore");
            }else {
                moreDialog.getDialog().show();
            }
        });

    }
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new GiftTimeSelectListener(this));
        timePickerBuilder.setTimeSelectChangeListener(new GiftTimeSelectChangeListener(this));
        // The six flags follow the picker's year-to-second columns, so only year and month are
        // enabled. The labels line up with the same six columns.
        timePickerBuilder.setType(new boolean[]{true,true, false, false, false, false})
                .setLabel("年","月","","","","")
                .isDialog(true)
                .setOnCancelClickListener(new GiftCancelClickListener(this))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2f)
                .setOutSideCancelable(true);

        timePicker  = timePickerBuilder.build();
        Dialog mDialog = timePicker.getDialog();
        // With isDialog(true) the picker has a dialog to restyle. Its container is stretched to
        // full width and anchored at the bottom.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            timePicker.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            // The window is null-checked before its animation, gravity and dim are set.
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.BottomDialogAnimation);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenterImpl();
    }

    /**
     * Signs the token and page in the same way as the fans screen and passes the string to
     * presenter.loadGifts.
     */
    private void loadGifts(String token, int page){
        RequestBuilder builder = new RequestBuilder();
        builder.put("token",token);
        builder.put("page",page);
        String sign = builder.sign();
        presenter.loadGifts(sign);
    }
}

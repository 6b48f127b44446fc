/*
 * Screen showing a user's red packet records for one year, either received or sent. initView
 * builds a year-only picker and loads received records for the current year; the picker's select
 * listener and the bottom dialog's options change year or direction on this activity and call the
 * presenter again. The presenter answers through showReceivedRecords or showSentRecords, which
 * fill the header and set the matching adapter on the single list.
 */
package com.melsato.community.ui.message.redpacket;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.RedPacketRecord;
import com.melsato.community.entity.RedPacketRecordSend;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.redpacket.adapter.ReceiveRecordAdapter;
import com.melsato.community.ui.message.redpacket.adapter.SentRedPacketAdapter;
import com.melsato.community.utils.TimeUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UserPrefs;
import com.bigkoo.pickerview.view.TimePickerView;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.CustomDialog;

import java.text.DecimalFormat;

public class RedPacketDetailActivity extends BaseMvpActivity<RedPacketRecordPresenter> implements RedPacketRecordView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_user_avatar)
    ImageView iv_user_avatar;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_red_packet_count)
    TextView tv_red_packet_count;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.rv_red_packet_receive)
    RecyclerView rv_red_packet_receive;
    /**
     * Both adapters are created once and swapped on the same RecyclerView by showSentRecords and
     * showReceivedRecords.
     */
    private SentRedPacketAdapter sendAdapter;
    private ReceiveRecordAdapter receiveAdapter;
    int direction;//0: 他发出的红包  1:收到的红包
    /**
     * Four-digit year string sent with every records request and shown in tv_year.
     */
    String year;
    /**
     * Built once in initDatePicker and shown on each tap of the year label.
     */
    private TimePickerView datePicker;

    @Override
    protected RedPacketRecordPresenter createPresenter() {
        return new RedPacketRecordPresenterImpl();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_redpacket_record;
    }

    //初始化时间选择器
    private void initDatePicker() {
        // The select listener does the reload; the change and cancel listeners only log.
        com.bigkoo.pickerview.builder.TimePickerBuilder builder = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new RedPacketDateSelectListener(this));

        builder.setTimeSelectChangeListener(new RedPacketTimeChangeListener(this));
        // Only the first of the six columns, the year, is shown, and only it gets a label.
        builder.setType(new boolean[]{true, false, false, false, false, false});
        builder.setLabel("年", "", "", "", "", "");
        // isDialog shows the picker in its own Dialog, so the dialog and its window can be
        // restyled below.
        builder.isDialog(true);
        builder.setOnCancelClickListener(new RedPacketCancelListener(this));
        builder.setItemVisibleCount(5);
        builder.setLineSpacingMultiplier(2.0f);
        builder.setOutSideCancelable(true);
        datePicker = builder.build();
        Dialog dialog = datePicker.getDialog();
        if (dialog != null) {
            // Stretches the picker container to full width with no side margins and pins it to the
            // bottom.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            datePicker.getDialogContainerLayout().setLayoutParams(params);

            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.PickerViewAnimation);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.3f);//设置灰色背景
            }
        }
    }

    /**
     * Loading is not shown on this screen, so both loading callbacks are empty.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(int code, String message) {
        ToastUtils.showToast(mContext, message);
    }

    @Override
    protected void initView() {
        initDatePicker();
        // The current year starts the screen, formatted with the same yyyy pattern the picker
        // uses.
        year = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy");
        // The first load requests received records; the dialog can switch to sent.
        direction = 1;
        tv_year.setText(year);
        tv_year.setOnClickListener(view -> datePicker.show());
        // The more icon opens a bottom dialog to switch between received and sent records.
        iv_more.setOnClickListener(view -> showPacketDialog());
        iv_back.setOnClickListener(view -> finish());
        sendAdapter = new SentRedPacketAdapter();
        receiveAdapter = new ReceiveRecordAdapter();
        // The adapter is set later by showSentRecords or showReceivedRecords.
        rv_red_packet_receive.setLayoutManager(new LinearLayoutManager(mContext));
        // The token is read from preferences on each request rather than kept in a field.
        presenter.loadReceiveRecords(UserPrefs.getToken(mContext), direction, year);
    }

    @Override
    protected void setStatuBar() {
        super.setStatuBar();
        if (Build.VERSION.SDK_INT >= 19) {
            // Content is laid out behind the status and navigation bars, which are made
            // transparent on API 21 and above.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // The bar colors are only set from API 21; on 19 and 20 only the layout flags apply.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setNavigationBarColor(Color.TRANSPARENT);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * Needs no extras; the year and direction come from initView.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, RedPacketDetailActivity.class));
    }

    //显示自己发出的红包
    @Override
    public void showSentRecords(RedPacketRecordSend data) {
        // Avatar and name come from preferences, not from data, so the header always shows the
        // signed-in user.
        ImageLoader.loadWithPlaceholder(mContext, UserPrefs.getAvatar(mContext), R.mipmap.icon_default_head_pic, R.mipmap.icon_default_head_pic, iv_user_avatar, 3);
        // Total money is shown with exactly two decimals: 12.5 becomes 12.50 and 3 becomes 3.00.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The count is the size of data.list, so 4 entries give a count of 4 in the label.
        tv_red_packet_count.setText("发出红包" + data.list.size() + "个");
        tv_username.setText(UserPrefs.getUserName(mContext) + "共发出");
        tv_money.setText("" + decimalFormat.format(data.totalMoney));
        // The adapter is switched before setList so the rows go to the adapter that matches this
        // view.
        rv_red_packet_receive.setAdapter(sendAdapter);
        sendAdapter.setList(data.list);
    }

    //显示收到的红包
    @Override
    public void showReceivedRecords(RedPacketRecord data) {
        // Mirrors showSentRecords with received wording and receiveAdapter; the money uses the
        // same two-decimal pattern.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        ImageLoader.loadWithPlaceholder(mContext, UserPrefs.getAvatar(mContext), R.mipmap.icon_default_head_pic, R.mipmap.icon_default_head_pic, iv_user_avatar, 3);
        tv_username.setText(UserPrefs.getUserName(mContext) + "共收到");
        tv_red_packet_count.setText("共收到红包" + data.list.size() + "个");
        tv_money.setText("" + decimalFormat.format(data.totalMoney));
        rv_red_packet_receive.setAdapter(receiveAdapter);
        receiveAdapter.setList(data.list);
    }

    @Override
    public void showLoading() {

    }

    ///显示收发红包的dailog
    private void showPacketDialog() {
        // Uses a custom layout whose three options are wired by RedPacketDialogBinder; it spans
        // full width and sits at the bottom.
        CustomDialog.build(this, R.layout.dialog_red_packet_receive_or_send, new RedPacketDialogBinder(this))
                .setCustomLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .setAlign(BaseDialog.ALIGN.BOTTOM)
                .show();
    }

}

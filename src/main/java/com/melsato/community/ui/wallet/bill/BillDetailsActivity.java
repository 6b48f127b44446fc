/*
 * Shows the details of one bill. The order id and order type arrive as string extras. A signed
 * request fetches the record on an IO thread, and showDetails fills the views on the main thread.
 * Order type "4" gets its own icon and a link to a red-packet detail screen; every other type
 * hides that row. Type "1" also has its own icon, and all other types use the default one.
 */
package com.melsato.community.ui.wallet.bill;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.api.UploadManager;
import com.melsato.community.api.error.ApiException;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.BaseViewActivity;
import com.melsato.community.entity.BillDetails;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.ui.message.redpacket.SingleRedPacketDetailActivity;
import com.melsato.community.utils.StringUtils;
import com.melsato.community.utils.ToastUtils;
import com.kongzue.dialog.v3.TipDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.DecimalFormat;

public class BillDetailsActivity extends BaseViewActivity {

    @BindView(R.id.iv_head)
    AppCompatImageView iv_head;
    @BindView(R.id.tv_bill_status)
    AppCompatTextView tv_bill_status;
    @BindView(R.id.tv_title)
    AppCompatTextView tv_title;
    @BindView(R.id.tv_name)
    AppCompatTextView tv_name;
    @BindView(R.id.tv_bill_time)
    AppCompatTextView tv_bill_time;
    @BindView(R.id.tv_bill_describe)
    AppCompatTextView tv_bill_describe;
    @BindView(R.id.tv_bill_num)
    AppCompatTextView tv_bill_num;
    @BindView(R.id.ll_red)
    View ll_red;
    @BindView(R.id.tv_see_red_packet)
    View tv_see_red_packet;
    private String orderId,orderType;
    /**
     * Shared by start and initView, so the code that writes the extras and the code that reads
     * them use the same keys.
     */
    private static String orderIdKey="key_order_id",orderTypeKey="key_order_type";

    public static void start(Context context,String orderId,String orderType) {
        Intent intent = new Intent(context, BillDetailsActivity.class);
        intent.putExtra(orderIdKey, orderId);
        intent.putExtra(orderTypeKey, orderType);
        context.startActivity(intent);
    }



    @Override
    protected int getContentViewResId() {
        return R.layout.activity_bill_details;
    }

    @Override
    protected void initView() {
        // Without an order id there is nothing to request. An error tip is shown instead, and the
        // screen finishes when the tip is dismissed. The order type is not checked, so a missing
        // one is read as null.
        if (getIntent()==null||!getIntent().hasExtra(orderIdKey)){
            TipDialog.show(this,"数据有误", TipDialog.TYPE.ERROR).setOnDismissListener(()->{
                finish();
            });
            return;
        }
        orderId = getIntent().getStringExtra(orderIdKey);
        orderType = getIntent().getStringExtra(orderTypeKey);
        loadDetails();
    }

    @SuppressLint("CheckResult")
    private void loadDetails(){
        RequestBuilder builder = new RequestBuilder();
        builder.setFunc("getNewsDetail");
        builder.put("token", channel);
        builder.put("order_type", orderType);
        builder.put("order_id", orderId);
        String sign = builder.sign();
        // subscribeOn runs the call on the IO scheduler, and observeOn delivers the result on the
        // main thread, where the views can be updated.
        UploadManager.getInstance()
                .getService().getBillDetails(sign)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response -> {
                    showDetails(response.getData());
                }),(error -> {
                    // The error is cast to ApiException so its message can be read for the toast.
                    ToastUtils.showToast(this, ((ApiException) error).getErrorMessage());
                }));
    }

    /**
     * The click listener is attached only for type "4". For every other type the whole red-packet
     * row is hidden instead.
     */
    private void showDetails(BillDetails details){
        if ("4".equals(orderType)){
            tv_see_red_packet.setOnClickListener((v)->{
                RedpacketDetail packet = new RedpacketDetail();
                packet.id = details.getRelation_order_id();
                SingleRedPacketDetailActivity.start(context,packet,"");
            });
        }else{
            ll_red.setVisibility(View.GONE);
        }
        // Starts from the default icon and switches it only for types "4" and "1".
        int res = R.mipmap.ic_reward_zhang;
        if ("4".equals(orderType)){
            res = R.mipmap.ic_reward_hongb;
        }else if ("1".equals(orderType)){
            res = R.mipmap.ic_reward_chongzhi;
        }
        iv_head.setBackgroundDrawable(ContextCompat.getDrawable(context, res));
        tv_title.setText(details.getType_name());
        // Formats the cost to two decimals only when it is numeric: "3" shows as 3.00 and "12.5"
        // as 12.50. A non-numeric cost leaves tv_name unchanged.
        if (StringUtils.isNumeric(details.getCost())){
            String string = new DecimalFormat("0.00").format(Double.valueOf(details.getCost()));
            tv_name.setText(String.valueOf(string));
        }
        tv_bill_describe.setText(details.getTransaction_type());
        tv_bill_status.setText(details.getStatus());
        tv_bill_time.setText(details.getCreate_time());
        tv_bill_num.setText(String.valueOf(details.getRelation_order_id()));
    }


    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setTitle2("账单详情",true);
    }
}

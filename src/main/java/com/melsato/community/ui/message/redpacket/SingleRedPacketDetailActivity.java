/*
 * Detail screen for one red packet. start passes a serialized RedpacketDetail under "data".
 * initView reads it back and asks the presenter for fresh details by its id. showRedPacketDetail
 * fills the sender, greeting, amount, received count and receiver list, and when the current user
 * appears among the receivers it shows that user's own share and a wallet link. showError with
 * code 10001 redraws the header from the intent's copy, showing nothing received.
 */
package com.melsato.community.ui.message.redpacket;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melsato.community.R;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.entity.message.Receive;
import com.melsato.community.entity.message.RedpacketDetail;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.ui.message.redpacket.adapter.ReceivedRedPacketAdapter;
import com.melsato.community.ui.wallet.WalletActivity;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.UserPrefs;

import java.text.DecimalFormat;

public class SingleRedPacketDetailActivity extends BaseMvpActivity<RedPacketDetailPresenter> implements RedPacketDetailView {


	@BindView(2131297452) Toolbar toolbar;
	@BindView(R.id.iv_record) ImageView iv_record;//领取记录
	@BindView(R.id.iv_user_avatar) ImageView iv_user_avatar;//用户头像
	@BindView(R.id.iv_type) ImageView iv_type;
	@BindView(R.id.tv_username) TextView tv_username;//用户名
	@BindView(R.id.tv_greetings) TextView tv_greetings;//问候语
	@BindView(R.id.tv_money) TextView tv_money;//红包金额
	@BindView(R.id.rv_redPacket_receive) RecyclerView rv_redPacket_receive;
	@BindView(R.id.tv_red_packet_count) TextView tv_red_packet_count;//领取个数
	@BindView(R.id.tv_tips) TextView tv_tips;
	@BindView(R.id.ll_money) LinearLayout ll_money;


	/**
	 * Created in initView before the detail request, so both callbacks can fill it or give it an
	 * empty view.
	 */
	private ReceivedRedPacketAdapter receiveAdapter;

	/**
	 * The detail passed in through start. Its id drives the request, and showError falls back to
	 * it.
	 */
	private RedpacketDetail redPacketDetail;

	/**
	 * Only the detail object goes into the intent, under the "data" key that initView reads.
	 */
	public static void start(Context context, RedpacketDetail redpacketDetail , String greetings) {
		Intent intent=new Intent(context,SingleRedPacketDetailActivity.class);
		intent.putExtra("data",redpacketDetail);
		context.startActivity(intent);
	}

	@Override protected void initView() {
		toolbar.setNavigationOnClickListener(v->finish());
		iv_record.setOnClickListener(v->{
			RedPacketDetailActivity.start(mContext);
		});
		receiveAdapter = new ReceivedRedPacketAdapter();
		rv_redPacket_receive.setLayoutManager(new LinearLayoutManager(mContext));
		rv_redPacket_receive.setAdapter(receiveAdapter);
		// Requires the "data" extra written by start, since its id is read on the next line.
		redPacketDetail = (RedpacketDetail) getIntent().getSerializableExtra("data");
		presenter.loadRedPacketDetail(UserPrefs.getToken(mContext), redPacketDetail.id,true);

		tv_tips.setOnClickListener(view -> {
			WalletActivity.start(mContext);
		});
	}

	@Override protected int getContentViewResId() {
		return 2131492998;
	}

	/**
	 * Keeps the base status bar setup, then applies this screen's own color on top.
	 */
	@Override protected void setStatuBar() {
		super.setStatuBar();
		StatusBarUtils.applyStatusBarColor(mContext,getResources().getColor(2131100006),true);

	}

	@Override public void showLoading() {

	}

	@Override protected RedPacketDetailPresenter createPresenter() {
		return new RedPacketDetailPresenterImpl();
	}

	@Override public void hideLoading() {

	}

	@Override public void showRedPacketDetail(RedpacketDetail data) {
		// Shows two fixed decimals, so 5 becomes "5.00" and 1.234 becomes "1.23".
		DecimalFormat df = new DecimalFormat("0.00");
		if(data!=null){
			// Only type 2 turns iv_type on; other types leave the layout's visibility unchanged.
			if(data.type==2){
				iv_type.setVisibility(View.VISIBLE);
			}
			ImageLoader.loadWithPlaceholder(mContext, data.avatar, 2131624180, 2131624180, iv_user_avatar, 3);

			tv_username.setText(data.userNickname+"发出的红包");
			tv_greetings.setText(data.greetings);
			tv_money.setText(""+df.format(data.money));
			// A null or empty list counts as 0 received and shows the inflated empty view.
			// Otherwise the line reads as received size over data.count plus the total, for
			// example 2/5 of 10.00.
			if(data.receive==null||data.receive.size()==0){
				tv_red_packet_count.setText("已领取0/"+data.count+"个,共"+df.format(data.money)+"元");
				View footView = LayoutInflater.from(mContext).inflate(2131493092, null);
				receiveAdapter.setEmptyView(footView);
			}else{
				tv_red_packet_count.setText("已领取"+data.receive.size()+"/"+data.count+"个,共"+df.format(data.money)+"元");
				receiveAdapter.setList(data.receive);
			}

			// Show the current user's own share if they received one
			for(int i=0;data.receive!=null&&i<data.receive.size();i++){
				Receive receive = data.receive.get(i);
				Log.e("----","本人Id:"+UserPrefs.getUserId(mContext)+",接收者Id:"+receive.receiveUserId);
				// On the first match, tv_money switches from the packet total to this user's
				// share, and the money row and wallet tip appear. The loop then stops, so only
				// that match is used.
				if(UserPrefs.getUserId(mContext)==receive.receiveUserId){
					ll_money.setVisibility(View.VISIBLE);
					tv_tips.setVisibility(View.VISIBLE);
					tv_money.setText(""+df.format(receive.money));
					break;
				}
			}


		}

	}

	/**
	 * Only code 10001 is handled. It draws the header from the intent's copy with 0 received and
	 * the empty view, while iv_type and the own-share row stay untouched. Other codes change
	 * nothing on screen.
	 */
	@Override public void showError(int errorCode, String errorMsg) {
		if(errorCode==10001){
			DecimalFormat df = new DecimalFormat("0.00");
			RedpacketDetail data = redPacketDetail;
			if(data!=null){
				ImageLoader.loadWithPlaceholder(mContext, data.avatar, 2131624180, 2131624180, iv_user_avatar, 3);

				tv_username.setText(data.userNickname+"发出的红包");
				tv_greetings.setText(data.greetings);
				tv_money.setText(""+df.format(data.money));
				tv_red_packet_count.setText("已领取0/"+data.count+"个,共"+df.format(data.money)+"元");
				View footView = LayoutInflater.from(mContext).inflate(2131493092, null);
				receiveAdapter.setEmptyView(footView);
			}
		}
	}
}

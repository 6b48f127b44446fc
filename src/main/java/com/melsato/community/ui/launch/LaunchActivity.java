/*
 * Runs the splash screen. On first launch it shows an agreement dialog; otherwise, or after the
 * user agrees, it either refreshes watch limits with the stored token or requests storage and
 * location permissions and logs in as a guest. Both paths store the returned user data in
 * UserPrefs and then fetch the launcher advertisement, whose picture and link fill the screen.
 * LaunchHandler and CountdownTask then count down once per second and open MainActivity at zero.
 * Requests go through LaunchPresenter, and results come back through the LaunchView callbacks.
 */
package com.melsato.community.ui.launch;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.api.param.RequestBuilder;
import com.melsato.community.base.mvp.BaseMvpActivity;
import com.melsato.community.dialog.AgreementDialogFragment;
import com.melsato.community.entity.Launcher;
import com.melsato.community.entity.Token;
import com.melsato.community.imageloader.ImageLoader;
import com.melsato.community.location.LocationHelper;
import com.melsato.community.ui.main.MainActivity;
import com.melsato.community.utils.GsonHolder;
import com.melsato.community.utils.StatusBarUtils;
import com.melsato.community.utils.ToastUtils;
import com.melsato.community.utils.UmengUtils;
import com.melsato.community.utils.UserPrefs;
import com.melsato.community.utils.device.DeviceIdHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class LaunchActivity extends BaseMvpActivity<LaunchPresenter>
        implements LaunchView, EasyPermissions.PermissionCallbacks {

   @BindView(R.id.iv_launcher)
   AppCompatImageView ivLauncher;
   @BindView(R.id.tv_skip)
   AppCompatTextView tvSkip;
   /**
    * Carries both the countdown runnable and its messages; onDestroy clears every pending post.
    */
   private LaunchHandler handler = new LaunchHandler(this);
   private CountdownTask countdownTask = new CountdownTask();
   private AgreementDialogFragment agreementDialog =
           new AgreementDialogFragment();

   /**
    * Shown as 4 when the advertisement arrives, then 3, 2 and 1 one second apart; reaching 0 ends
    * the splash.
    */
   private int countdownSeconds = 4;

   /**
    * Both are filled from the launcher response; an empty targetUrl leaves the picture
    * unclickable.
    */
   String pictureUrl = "";
   String targetUrl = "";
   /**
    * A null or empty token means there is no user yet, so guest login runs instead of the
    * watch-limit request.
    */
   String token;
   private LocationHelper locationHelper;
   private boolean loginStarted;

   @Override protected int getContentViewResId() {
      return R.layout.activity_launcher;
   }

   @Override protected void initView() {
      StatusBarUtils.fitStatusBar(mContext, tvSkip);

      // Read before either branch because checkPermissionAndLogin decides its path from it.
      token = UserPrefs.getToken(mContext);
      long lastTimeApp = UserPrefs.getLastTimeOpenApp(mContext);
      // A last-open time of 0 means no open has been recorded, so the agreement dialog has to be
      // accepted first.
      if (lastTimeApp != 0) {
         checkPermissionAndLogin();
      } else {
         // Disagreeing does not close the dialog; it swaps the agree and disagree buttons for exit
         // and confirm buttons.
         agreementDialog.setDisAgreeCallback(view -> {
            view.findViewById(R.id.tv_agree)
                    .setVisibility(View.GONE);
            view.findViewById(R.id.tv_exit)
                    .setVisibility(View.VISIBLE);
            view.findViewById(R.id.tv_disagree)
                    .setVisibility(View.GONE);
            view.findViewById(R.id.tv_confirm)
                    .setVisibility(View.VISIBLE);
         });
         agreementDialog.setExitCallback(view -> finish());
         agreementDialog.setAgreeCallback(view -> {
            checkPermissionAndLogin();

         });
         agreementDialog.setDismissCallback(view -> {
         });
         // The dialog is shown only while it has not yet created its Dialog.
         if (agreementDialog.getDialog() == null) {
            agreementDialog.show(getSupportFragmentManager(), "agreement");
         } else {
            agreementDialog.getDialog();
         }
      }
   }

   private void loadAdvertisements() {

      // Signed with the function name only; success arrives in onLauncherLoaded and failure in
      // showError.
      RequestBuilder builder = new RequestBuilder();
      builder.setFunc("advertisementList");
      String str = builder.sign();
      presenter.fetchLauncher(str);
   }

   private void login() {
      // Permission results can report more than once; the guest login runs only once.
      if (loginStarted) {
         return;
      }
      loginStarted = true;
      // Sends the device id and a city reverse-geocoded from the last known location; the result
      // arrives in onGuestTokenLoaded.
      locationHelper = new LocationHelper(mContext);
      Location lastKnownLocation =
              locationHelper.getLastKnownLocation();
      StringBuffer city = locationHelper.reverseGeocode(lastKnownLocation);
      RequestBuilder builder = new RequestBuilder();
      builder.setFunc("sp_login");
      builder.put("sp_code", DeviceIdHelper.getDeviceId(mContext));
      builder.put("city", city);
      String str = builder.sign();
      presenter.guestLogin(str);
   }

   @OnClick({ R.id.iv_launcher, R.id.tv_skip })
   void onClick(View view) {
      switch (view.getId()) {
         // 跳转
         case R.id.iv_launcher:
            // With no link from the launcher response, tapping the picture does nothing.
            if (TextUtils.isEmpty(targetUrl)) {
               return;
            }
            Uri uri = Uri.parse(targetUrl);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            break;
         case R.id.tv_skip:
            // Acts only when the button shows the enter-app text that is set when the countdown
            // ends; while a number is showing, taps do nothing.
            if (tvSkip.getText().equals("进入app")) {
               // The token is read again because a guest login may have stored one after initView.
               token = UserPrefs.getToken(mContext);
               if (!TextUtils.isEmpty(token)) {
                  MainActivity.start(mContext);
                  finish();
               } else {
                  // Without a token, the screen shows an error picture and a popup whose confirm
                  // button closes the activity.
                  ivLauncher.setImageResource(R.drawable.bg_error);
                  com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mContext);
                  builder.setPopupCallback(new NetworkErrorDismissListener(this));
                  builder.asConfirm("系统错误", "无法连接网络，是否关闭app！",
                                  new NetworkErrorConfirmListener(this), null, false)
                          .show();
               }
            }
      }
   }

   private void checkPermissionAndLogin() {
      // Stores the open time that initView checks on later launches.
      UserPrefs.recordLastOpenTime(mContext);
      // No token leads to permissions and then guest login; a stored token leads to the
      // watch-limit refresh instead.
      if (TextUtils.isEmpty(token)) {
         requestPermission();
      } else {
         fetchWatchLimit();
      }
   }

   // 文件读写权限,定位权限申请
   @AfterPermissionGranted(100)
   private void requestPermission() {
      // Collects only the permissions not yet held; if none are missing, login runs at once.
      List<String> permsTodo = new ArrayList<>();
      // 读写文件权限

      if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
         permsTodo.add(Manifest.permission.READ_EXTERNAL_STORAGE);
      }
      if (!EasyPermissions.hasPermissions(this,
              Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
         permsTodo.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
      if (!EasyPermissions.hasPermissions(this,
              Manifest.permission.ACCESS_FINE_LOCATION)) {
         permsTodo.add(Manifest.permission.ACCESS_FINE_LOCATION);
      }
      if (!EasyPermissions.hasPermissions(this,
              Manifest.permission.ACCESS_COARSE_LOCATION)) {
         permsTodo.add(Manifest.permission.ACCESS_COARSE_LOCATION);
      }
      int size = permsTodo.size();
      if (size > 0) {
         // Request code 100 ties this request to the @AfterPermissionGranted(100) annotation and
         // to the result callbacks below.
         EasyPermissions.requestPermissions(this, "为了给您带来更好的体验，本平台"
                 + "需要使用您的一些手机权限，点击确定授予权限。",
                 100, permsTodo.toArray(new String[size]));
      } else {
         // 登录
         login();
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode,
                                          @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions,
              grantResults);
      // EasyPermissions turns the raw result into the granted and denied callbacks below and, when
      // every permission is granted, calls the annotated requestPermission again.
      EasyPermissions.onRequestPermissionsResult(requestCode, permissions,
              grantResults, this);
   }

   @Override
   public void onPermissionsGranted(int requestCode,
                                    @NonNull List<String> perms) {
      if (requestCode == 100) {
         // 登录
         login();
      }
   }

   @Override
   public void onPermissionsDenied(int requestCode,
                                   @NonNull List<String> perms) {
      // A denial still leads to guest login; the login guard stops a second call when both the
      // granted and denied callbacks report.
      if (requestCode == 100) {
         // 登录
         login();
      }
   }

   public void showToast(String msg) {
      ToastUtils.showToast(mContext, msg);
   }

   @Override public void showError(int errCode, String errMsg) {
      showToast(errMsg);
   }

   @Override protected LaunchPresenter createPresenter() {
      return new LaunchPresenterImpl();
   }

   @Override protected void onDestroy() {
      // Drops pending ticks and messages so the handler does not touch the activity after it is
      // destroyed.
      handler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }

   public void fetchWatchLimit() {
      RequestBuilder builder = new RequestBuilder();
      builder.setFunc("watch_limit");
      // Uses the stored token; the result arrives in onWatchLimitLoaded.
      builder.put("token", token);
      String str = builder.sign();
      presenter.fetchWatchLimit(str);
   }

   /**
    * Stores level, limit, watched count and watched post ids, then moves on to the advertisement.
    * Unlike guest login, it keeps the existing token and user id.
    */
   @Override public void onWatchLimitLoaded(Token token) {
      UserPrefs.setUserLevel(mContext, token.vip);
      UserPrefs.setLimit(mContext, token.watchLimit);
      UserPrefs.setNum(mContext, token.watched);
      // A null list is stored as an empty string; otherwise it is stored as JSON.
      String postIds = token.watchedPostsList == null ? ""
              : GsonHolder.getInstance().getGson()
                      .toJson(token.watchedPostsList);
      UserPrefs.setPostId(mContext, postIds);
      // is_binding_mobile equal to 1 sets the flag to true; any other value sets it to false.
      AppContext.setForeground(token.is_binding_mobile == 1);
      // 加载启动界面
      loadAdvertisements();
   }

   @Override public void onLauncherLoaded(Launcher launcher) {
      // Push setup starts only once the launcher data has arrived.
      UmengUtils.initPush(getApplicationContext());
      pictureUrl = launcher.picture;
      targetUrl = launcher.url;
      // Shows the starting count of 4 and schedules the first tick one second later. The picture
      // itself is first loaded by that tick's message 2.
      tvSkip.setText(countdownSeconds + "");
      handler.postDelayed(countdownTask, 1000);
   }

   @Override public void onGuestTokenLoaded(Token token) {
      // Unlike the watch-limit path, this also stores the new token and user id before the shared
      // fields.
      UserPrefs.setToken(mContext, token.token);
      UserPrefs.setUserId(mContext, token.userid);
      UserPrefs.setUserLevel(mContext, token.vip);
      UserPrefs.setLimit(mContext, token.watchLimit);
      UserPrefs.setNum(mContext, token.watched);
      String postIds = token.watchedPostsList == null ? ""
              : GsonHolder.getInstance().getGson()
                      .toJson(token.watchedPostsList);
      UserPrefs.setPostId(mContext, postIds);
      AppContext.setForeground(token.is_binding_mobile == 1);
      // 加载启动界面
      loadAdvertisements();
   }

   /**
    * Static, and holding the activity only through a weak reference, so queued messages don't keep
    * a finished activity alive.
    */
   private static class LaunchHandler extends Handler {
      private final WeakReference<LaunchActivity> activityRef;

      @Override public void handleMessage(@NonNull Message msg) {
         super.handleMessage(msg);
         LaunchActivity activity = activityRef.get();
         switch (msg.what) {
            // Message 1 means the count reached zero. All posts are removed before MainActivity
            // opens, so the reposted tick never runs again.
            case 1:
               // 倒计时停止，跳主界面
               activity.tvSkip.setText("进入app");

               removeCallbacks(activity.countdownTask);
               removeCallbacksAndMessages(null);
               MainActivity.start(activity);

               activity.finish();
               break;
            // Message 2 shows the remaining count and reloads the launcher picture on every tick.
            case 2:
               activity.tvSkip.setText(activity.countdownSeconds + "");
               // 显示启动图
               ImageLoader.load(activity, activity.pictureUrl,
                       activity.ivLauncher,1);
               activity.tvSkip.setVisibility(View.VISIBLE);
               break;
         }
      }

      private LaunchHandler(LaunchActivity activity) {
         activityRef = new WeakReference<>(activity);
      }
   }

   private class CountdownTask implements Runnable {
      @Override
      public void run() {
         // Trace: 4 to 3, 3 to 2 and 2 to 1 each send message 2; 1 to 0 sends message 1 about four
         // seconds after the advertisement arrived.
         countdownSeconds--;
         if (countdownSeconds == 0) {
            // 倒计时结束，跳到主界面
            handler.sendEmptyMessage(1);
         } else {
            // 显示倒计时
            handler.sendEmptyMessage(2);
         }
         // Reposted unconditionally; handler case 1 and onDestroy stop it.
         handler.postDelayed(this, 1000);
      }
   }
}

/*
 * Shows the image and video messages of one session in a four-column grid with date headers, and
 * in edit mode deletes the selected items from the local database or saves them to the device
 * gallery. loadSections queries message types 1 and 3, newest first, and turns them into header
 * and item sections for the adapter. The right toolbar button toggles editMode, which the adapter
 * and the bottom bar follow, and the bottom buttons act only when at least one section is checked.
 * Deletes and saves report back through MediaHandler messages 1 to 3 on the main thread. Saves
 * share pendingCount and doneCount to detect when the last file has finished.
 */
package com.melsato.community.ui.message.chat;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melsato.community.AppContext;
import com.melsato.community.R;
import com.melsato.community.base.BaseActivity;
import com.melsato.community.dao.ChatMessageDao;
import com.melsato.community.dao.DaoSession;
import com.melsato.community.dialog.MessageDialog2;
import com.melsato.community.entity.message.ChatMessage;
import com.melsato.community.entity.message.MySection;
import com.melsato.community.ui.message.adapter.ChatImageAdapter;
import com.melsato.community.utils.FileUtils;
import com.melsato.community.utils.TimeUtils;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/*
按照图片及视频查询
 */
public class GcSearchByPicVidActivity extends BaseActivity {


    /**
     * Holds MySection items, both date headers and media items, as built by loadSections.
     */
    ChatImageAdapter mediaAdapter;
    @BindView(2131297452)
    Toolbar mToolbar;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.picVidRv)
    RecyclerView picVidRv;
    @BindView(R.id.bottomView)
    View bottomView;
    private DaoSession daoSession;
    private String sessionId;
    /**
     * The handler is created while the activity is constructed, so it uses the main thread's
     * looper.
     */
    MediaHandler handler = new MediaHandler(this);

    private boolean editMode;

    private MessageDialog2 loadingDialog;

    /**
     * pendingCount counts the saves started by saveSelected, and doneCount counts the image saves
     * that succeeded; both go back to 0 after all saves succeed or on a failure message.
     */
    int pendingCount = 0;
    int doneCount = 0;

    /**
     * The counter is static, so file names stay distinct across instances of this screen; it only
     * grows for the life of the process.
     */
    private static final AtomicInteger saveSeq = new AtomicInteger();

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search_by_pic_vid;
    }


    // 1: 删除完成  2: 保存完成  3: 保存失败
    class MediaHandler extends Handler {

        /**
         * A weak reference lets the handler skip messages once the activity has been
         * garbage-collected.
         */
        private WeakReference<Context> activityRef;

        public MediaHandler(Context context) {
            activityRef = new WeakReference<Context>(context);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The handler is built with this activity, so the cast holds; a cleared reference
            // means the message is dropped.
            GcSearchByPicVidActivity activity = (GcSearchByPicVidActivity) activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        // After a 1.5 s delay the dialog closes and loadSections rebuilds the grid
                        // from the database, so the deleted rows disappear.
                        postDelayed(() -> {

                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            Toast.makeText(activity, "清除成功", Toast.LENGTH_SHORT).show();
                            activity.loadSections();
                        }, 1500);

                        break;
                    case 2:

                        // Message 2 can arrive after any completed save; the reset runs only when
                        // every started save has finished.
                        if (pendingCount == doneCount) {
                            postDelayed(() -> {
                                if (loadingDialog != null && loadingDialog.isShowing())
                                    loadingDialog.dismiss();
                                Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
                                pendingCount = 0;
                                doneCount = 0;

                                activity.btnRight.setText("选择");
                                activity.btnRight.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent));
                                activity.bottomView.setVisibility(View.GONE);
                                // Flipping editMode here leaves edit mode after saving, the same
                                // state onRightBtnClick's cancel branch sets.
                                activity.editMode = !activity.editMode;
                                activity.mediaAdapter.setEditMode(activity.editMode);
                            }, 1500);

                        }

                        break;
                    case 3:
                        // A failure closes the dialog at once with no delay and clears both
                        // counters for the next save attempt.
                        if (loadingDialog != null && loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        Toast.makeText(activity, "保存失败", Toast.LENGTH_SHORT).show();
                        pendingCount = 0;
                        doneCount = 0;
                        break;
                }
            }
        }
    }

    @Override
    protected void initView() {

        mToolbar.setNavigationOnClickListener(v -> finish());

        Bundle bd = getIntent().getExtras();

        sessionId = bd.getString("sessionId");
        btnRight.setText("选择");
        btnRight.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));

        // One dialog instance is reused for every delete and save on this screen.
        loadingDialog = new MessageDialog2(this, "Loading...");

        // Four columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4);

        picVidRv.setLayoutManager(mLayoutManager);

        mediaAdapter = new ChatImageAdapter(4);

        picVidRv.setAdapter(mediaAdapter);
        mediaAdapter.setOnItemClickListener(new MediaItemClickListener(this));
        // daoSession has to be set before loadSections, because queryMedia uses it.
        daoSession = AppContext.getInstance().getDao();

        loadSections();

    }

    /**
     * greenDAO joins the where and whereOr conditions with AND, so the query returns this
     * session's messages of type 1 or type 3, newest first.
     */
    private List<ChatMessage> queryMedia() {


        QueryBuilder<ChatMessage> queryBuilder = daoSession.queryBuilder(ChatMessage.class);
        queryBuilder.where(ChatMessageDao.Properties.SessionId.eq(sessionId));
        queryBuilder.whereOr(ChatMessageDao.Properties.Type.eq(1), ChatMessageDao.Properties.Type.eq(3));
        queryBuilder.orderDesc(new Property[]{ChatMessageDao.Properties.CreateTime});
        return queryBuilder.list();
    }


    /**
     * A header section is inserted before the first message and before any message whose
     * TimeUtils.formatDateString text differs from the previous one's. For example, format strings
     * A, A, B give header(m0), item(m0), item(m1), header(m2), item(m2). Each header carries the
     * message it starts.
     */
    private void loadSections() {
        List<MySection> sections = new ArrayList<>();

        List<ChatMessage> messages = queryMedia();

        for (int i = 0; i < messages.size(); i++) {
            ChatMessage bean = messages.get(i);
            Log.e("----time", "--" + bean.getCreateTime());
            if (i == 0) {
                sections.add(new MySection(true, bean));

            } else {

                String time = TimeUtils.formatDateString(String.valueOf(bean.getCreateTime()));
                ChatMessage preBean = messages.get(i - 1);
                String pretime = TimeUtils.formatDateString(String.valueOf(preBean.getCreateTime()));

                if (!time.equals(pretime)) {
                    sections.add(new MySection(true, bean));
                }
            }
            // Every message gets exactly one item section, placed after its header if it has one.
            sections.add(new MySection(false, bean));

        }
        mediaAdapter.setList(sections);
    }


    @OnClick({R.id.btn_delete, R.id.btn_forward, R.id.btn_more, R.id.btn_save})
    public void onClick(View view) {
        // Checked sections are counted over the whole adapter list before any action is taken.
        List<MySection> msgs = mediaAdapter.getData();
        int selectCount = 0;
        for (MySection bean : msgs) {
            if (bean.isCheck()) {
                selectCount++;
            }
        }

        // With nothing checked, every bottom button only shows a toast.
        if (selectCount == 0) {
            Toast.makeText(mContext, "请选择图片及视频", Toast.LENGTH_SHORT).show();
        } else {
            switch (view.getId()) {
                case R.id.btn_delete:
                    // Deleting goes through a confirm dialog; the OK listener holds this activity.
                    MessageDialog.show(this, "删除图片及视频", "是否删除图片及视频?")
                            .setCancelButton("取消")
                            .setButtonPositiveTextInfo(new TextInfo().setFontColor(ContextCompat.getColor(this, R.color.colorAccent)))
                            .setOnOkButtonClickListener(new DeleteConfirmListener(GcSearchByPicVidActivity.this));

                    break;
                case R.id.btn_save:
                    saveSelected();

                    break;
            }
        }
    }

    /**
     * Static entry point that runs deleteSelected on the given activity.
     */
    static void startDelete(GcSearchByPicVidActivity activity) {
        activity.deleteSelected();
    }

    /**
     * Deletes each checked section's message from greenDAO on the calling thread, then sends
     * message 1 so the handler reloads the grid after its delay.
     */
    private void deleteSelected() {
        if (loadingDialog != null)
            loadingDialog.show();
        List<MySection> msgs = mediaAdapter.getData();
        for (int i = 0; i < msgs.size(); i++) {
            MySection bean = msgs.get(i);
            if (bean.isCheck()) {
                ChatMessage chatMessage = (ChatMessage) bean.getObject();
                daoSession.delete(chatMessage);
            }
        }
        handler.sendEmptyMessage(1);


    }

    /**
     * Each checked type 1 message is saved as an image and each type 3 message as a video;
     * pendingCount grows once per save started.
     */
    private void saveSelected() {
        if (loadingDialog != null)
            loadingDialog.show();
        List<MySection> msgs = mediaAdapter.getData();

        for (int i = 0; i < msgs.size(); i++) {
            MySection bean = msgs.get(i);
            if (bean.isCheck()) {
                ChatMessage chatMessage = (ChatMessage) bean.getObject();
                if (chatMessage.getType() == 1) {
                    // pendingCount is raised before the save starts. Image completions are posted
                    // to the handler, so they run on the main thread only after this loop returns
                    // and therefore see the full count.
                    pendingCount++;
                    saveImage(chatMessage.getBodies().getFileRemotePath());
                } else if (chatMessage.getType() == 3) {
                    pendingCount++;
                    saveVideo(chatMessage.getBodies().getFileRemotePath());
                }

            }
        }

    }

    /**
     * The folder is DCIM/Camera for BRAND "xiaomi" (exact case) or Huawei (any case), otherwise
     * DCIM. The name is the 14-digit yyyyMMddHHmmss time, a sequence number and ".mp4", so two
     * saves within the same second get different names.
     */
    private void saveVideo(String content) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
        String filename = null;

        String deviceType = android.os.Build.BRAND;
        // The brand check for "xiaomi" is case-sensitive, while the check for Huawei ignores case.
        if (deviceType.equals("xiaomi")) {
            filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else if (deviceType.equalsIgnoreCase("Huawei")) {
            filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else {
            filename = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
        }

        // OkGo downloads the remote file, and MediaDownloadCallback receives the target folder and
        // file name. For example, with saveSeq at 4 the name is the 14-digit time followed by
        // _5.mp4.
        com.lzy.okgo.OkGo.get(content).
                execute(new MediaDownloadCallback(this, filename, df.format(new Date()) + "_" + saveSeq.incrementAndGet() + ".mp4"));
    }


    /**
     * The gallery write runs on a new thread. Its result is posted back to the handler, so
     * pendingCount and doneCount change only on the main thread. The file name uses the same time
     * and sequence scheme as saveVideo, but ends in .jpg.
     */
    private void saveImage(String content) {
        new Thread(() -> {
            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
            boolean success = FileUtils.saveImageToGallery(FileUtils.getImageFile(content), df.format(new Date()) + "_" + saveSeq.incrementAndGet() + ".jpg", GcSearchByPicVidActivity.this);
            handler.post(() -> {
                if (success) {
                    doneCount++;
                } else {
                    // On failure doneCount is not raised; message 3 closes the dialog and clears
                    // both counters.
                    handler.sendEmptyMessage(3);
                }

                // When this image was the last pending save, message 2 starts the delayed success
                // reset.
                if (pendingCount == doneCount) {
                    handler.sendEmptyMessage(2);
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all callbacks and messages also cancels the 1.5 s postDelayed runnables, so
        // they do not touch the views after destroy.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.btn_right)
    public void onRightBtnClick(View view) {

        // In edit mode the button reads "取消" and the bottom bar is visible; outside it the button
        // reads "选择" and the bar is gone. The adapter is told the new mode after the flip.
        if (editMode) {

            btnRight.setText("选择");
            btnRight.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
            bottomView.setVisibility(View.GONE);
        } else {
            btnRight.setText("取消");
            btnRight.setTextColor(ContextCompat.getColor(this, R.color.selected_color));
            bottomView.setVisibility(View.VISIBLE);
        }
        editMode = !editMode;
        mediaAdapter.setEditMode(editMode);

    }
}

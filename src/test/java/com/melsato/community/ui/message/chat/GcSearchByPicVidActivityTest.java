/*
 * Checks the group pictures-and-videos screen. The photo helper builds a message whose bodies hold
 * a served file's address. open receives a text message plus the photos, opens the screen, checks
 * that it lists one day header plus each photo, and enters pick mode so the bottom bar shows.
 * Tests then either pick photos and save them, counting new files in the public Pictures
 * directory, or delete a picked photo after confirming the dialog. The delete test checks that the
 * list empties and checks the stored count for the session.
 */
package com.melsato.community.ui.message.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.melsato.community.R;
import com.melsato.community.entity.message.MessageBodies;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

public class GcSearchByPicVidActivityTest extends GroupScreenTest {
    @Override
    int series() {
        return 17;
    }

    /** A photo as GroupChatActivity sends it once uploaded: its address in the bodies. */
    private JSONObject photo(String url) throws Exception {
        // The bodies are set as JSON made by the app's own Gson from a MessageBodies, so the
        // screen parses them as it would a real upload. The address fills both address positions.
        JSONObject message = Groups.message(room, peer, 1, "");
        message.put("bodies", new JSONObject(com.melsato.community.utils.GsonHolder.getInstance().getGson()
                .toJson(new MessageBodies(url, 64, 64, url))));
        return message;
    }

    private GcSearchByPicVidActivity open() throws Exception {
        // A few arbitrary bytes are stored under a file name; only the returned address matters.
        return open(photo(backend.storeFile("court.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3})));
    }

    private GcSearchByPicVidActivity open(JSONObject... photos) throws Exception {
        // The text message comes first and is not listed, which the header-plus-photos count
        // confirms.
        Groups.receive(backend, peer, room, Groups.message(room, peer, 0, "看照片"));
        Groups.receive(backend, peer, room, photos);
        GcSearchByPicVidActivity activity = Groups.open(GcSearchByPicVidActivity.class,
                Groups.extras("roomId", String.valueOf(room.id), "sessionId", room.sessionId + me.userid));
        // the day's header and the photos
        assertEquals(1 + photos.length, activity.mediaAdapter.getData().size());
        // btnRight switches to pick mode, which shows the bottom bar holding the save and delete
        // buttons.
        Groups.click(activity.btnRight);
        assertEquals(View.VISIBLE, activity.bottomView.getVisibility());
        return activity;
    }

    @Test
    public void aPickedPhotoIsSavedToTheGallery() throws Exception {
        GcSearchByPicVidActivity activity = open();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // list() gives null for a missing directory, so a missing directory counts as zero.
        int before = pictures.exists() ? pictures.list().length : 0;
        // Position 0 is the day header, so position 1 is the first photo.
        Groups.click(activity.picVidRv.findViewHolderForAdapterPosition(1).itemView);
        Groups.click(activity.findViewById(R.id.btn_save));
        assertTrue(Groups.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 1, pictures.list().length);
    }

    @Test
    public void twoPhotosPickedTogetherAreBothSaved() throws Exception {
        GcSearchByPicVidActivity activity = open(photo(backend.storeFile("net.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, 4})),
                photo(backend.storeFile("ball.jpg", new byte[]{(byte) 0xFF, (byte) 0xD8, 5})));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int before = pictures.exists() ? pictures.list().length : 0;
        // Picks both photos, at positions 1 and 2 after the header; the single save writes a file
        // for each.
        Groups.click(activity.picVidRv.findViewHolderForAdapterPosition(1).itemView);
        Groups.click(activity.picVidRv.findViewHolderForAdapterPosition(2).itemView);
        Groups.click(activity.findViewById(R.id.btn_save));
        assertTrue(Groups.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before + 2, pictures.list().length);
    }

    @Test
    public void aPickedPhotoIsDeletedFromTheDeviceAndNothingPickedDoesNothing() throws Exception {
        GcSearchByPicVidActivity activity = open();
        // With nothing picked, the delete button only shows a toast and opens no dialog.
        Groups.click(activity.findViewById(R.id.btn_delete));
        assertEquals("请选择图片及视频", ShadowToast.getTextOfLatestToast());

        Groups.click(activity.picVidRv.findViewHolderForAdapterPosition(1).itemView);
        Groups.click(activity.findViewById(R.id.btn_delete));
        ArrayList<View> ok = new ArrayList<>();
        // The confirm button is found by its text in the dialog's decor view, not looked up by id.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        Groups.click(ok.get(0));
        assertTrue(Groups.waitFor(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast())));
        // With its only photo gone, the day header goes too and the list is empty.
        assertEquals(0, activity.mediaAdapter.getData().size());
        // Of the two messages received, text and photo, only the picked photo is removed, so one
        // stored message stays for the session.
        assertEquals(1, Groups.stored(room.sessionId + me.userid));
    }
}

package com.quaberen.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import server.StandInServer;

/**
 * Profile, state and baby: what the user edits reaches the server and the screens that show it.
 */
@RunWith(AppTestRunner.class)
public class ProfileTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void editNicknameSignatureAndAvatar() throws Exception {
        AccountTest.logIn("13800138001", "mama2026");
        String avatar = StandInServer.get("users.0.avatar");
        Activity info = Screens.launch(PersonalInfoActivity.class);
        assertTrue(Screens.waitForText(info, "朵朵妈妈"));

        Screens.click(info, "昵称");
        Activity modify = Screens.follow(info);
        AccountTest.type(modify, R.id.info, "朵朵的妈妈");
        Screens.click(modify, "保存");
        Screens.click(info, "个性签名");
        modify = Screens.follow(info);
        AccountTest.type(modify, R.id.info, "今天也要开心");
        Screens.click(modify, "保存");
        assertEquals("朵朵的妈妈", ((TextView) info.findViewById(R.id.user_nickname)).getText().toString());

        // the picker hands back one picture, as it does after the user picks and crops it
        info.findViewById(R.id.user_avatar).performClick();
        Intent picker = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(info).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        Screens.idleUntil(() -> !avatar.equals(StandInServer.get("users.0.avatar")), 5000);
        assertNotEquals(avatar, StandInServer.get("users.0.avatar"));

        info.onBackPressed();
        Screens.click(info, "保存");
        assertTrue(Screens.idleUntil(info::isFinishing, 5000));
        assertEquals("朵朵的妈妈", StandInServer.get("users.0.nickname"));
        assertEquals("今天也要开心", StandInServer.get("users.0.signature"));
    }
}

package com.quaberen.app.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.util.MediaManager;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;

import java.util.Collections;
import java.util.List;

/**
 * The guide voices opened from a day of the pregnancy's growth records: the pregnancy's categories, a voice played
 * and paused, and a voice of another page played in its place.
 */
@RunWith(AppTestRunner.class)
public class GestationGuideVoiceActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @After
    public void stopVoice() {
        MediaManager.getInstance().release();
    }

    @Test
    public void playsAGuideVoiceOpenedFromTheGrowthRecords() {
        SpUtil.getInstance().putInt("key_user_state", 2);
        Activity growth = Screens.launch(BabyGrowthActivity.class);
        assertTrue(Screens.waitForText(growth, "孕1天"));
        Screens.click(growth, growth.getString(R.string.baby_growth_voice));
        Activity guide = Screens.follow(growth);
        assertEquals(GestationGuideVoiceActivity.class, guide.getClass());

        assertTrue(Screens.waitForText(guide, "月光小夜曲"));
        assertTrue(Screens.find(guide, "胎教故事") != null);
        assertNull("the baby's categories are not shown in pregnancy", Screens.find(guide, "儿歌"));
        assertTrue(Screens.find(guide, "周医生 妇产科主任医师") != null);

        Screens.click(guide, "月光小夜曲");
        String playing = guide.getString(R.string.gestation_guide_voice_playing);
        assertTrue(Screens.waitForText(guide, playing));
        assertTrue(MediaManager.getInstance().isPlaying());
        Screens.click(guide, playing);
        assertTrue(MediaManager.getInstance().isPause());
        String paused = guide.getString(R.string.gestation_guide_voice_paused);
        assertTrue(Screens.waitForText(guide, paused));

        // a voice of the other page plays in its place: of both pages' rows, one shows it
        Screens.click(guide, "胎教故事");
        Screens.click(guide, "小兔子找妈妈");
        assertTrue(Screens.idleUntil(() -> MediaManager.getInstance().isPlaying(), 3000));
        List<String> texts = Screens.texts(guide.getWindow().getDecorView());
        assertEquals(1, Collections.frequency(texts, playing));
        assertEquals(0, Collections.frequency(texts, paused));
        // the first voice, tapped again, plays (it does not pause the other)
        Screens.click(guide, "胎教音乐");
        Screens.click(guide, "月光小夜曲");
        assertTrue(Screens.idleUntil(() -> MediaManager.getInstance().isPlaying(), 3000));
        assertEquals(1, Collections.frequency(Screens.texts(guide.getWindow().getDecorView()), playing));
    }
}

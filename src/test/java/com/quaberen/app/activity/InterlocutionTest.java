package com.quaberen.app.activity;

import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The older questions and answers: the latest questions and, on the second tab, the best answer of each.
 */
@RunWith(AppTestRunner.class)
public class InterlocutionTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void listQuestionsAndTheirBestAnswers() {
        Activity interlocution = launch(InterlocutionActivity.class);
        assertTrue(waitForText(interlocution, "宝宝几个月可以吃盐"));
        assertTrue(waitForText(interlocution, "特别想吃大闸蟹，怀孕五个月了。"));
        ((ViewPager) interlocution.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(waitForText(interlocution, "螃蟹性寒，孕期最好少吃，实在想吃要蒸熟吃一点。"));
    }
}

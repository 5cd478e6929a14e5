/*
 * Walks the home screen's quiz question through to its answer screen. A user-state preference is
 * set before launch, then MainActivity must show the question. A guess followed by "查看答案" must
 * start QaDisabuseActivity. That activity, launched from the captured intent, must show the answer
 * and its participation figures.
 */
package com.quaberen.app.module.home.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;
import com.quaberen.app.module.main.MainActivity;
import com.quaberen.core.util.SpUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;


/**
 * 精选's 能不能吃 question: a guess, then its answer.
 */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class QaDisabuseActivityTest {

    @Rule
    public final TestRule fresh = Screens.freshStart();

    @Test
    public void aGuessShowsTheWayToTheAnswer() {
        // Written before MainActivity is launched, so the screen is built with this value already
        // in place.
        SpUtil.getInstance().putInt("key_user_state", 1);
        Activity main = Screens.launch(MainActivity.class);
        assertTrue(Screens.waitForText(main, "怀孕了能吃螃蟹吗？"));
        Screens.click(main, "能吃");
        Screens.click(main, "查看答案");
        // Screens.started hands back the intent that main started without running it, so the test
        // launches the answer screen itself with that intent below.
        Intent intent = Screens.started(main);
        // Comparing the component's class name makes a wrong target fail here, before any text is
        // looked for on the next screen.
        assertEquals(QaDisabuseActivity.class.getName(), intent.getComponent().getClassName());

        Activity answer = Screens.launch(QaDisabuseActivity.class, intent);
        assertTrue(Screens.waitForText(answer, "能吃：要蒸熟煮透，一次不宜多吃。"));
        assertTrue(Screens.waitForText(answer, "12846人参与，63%答对"));
    }
}

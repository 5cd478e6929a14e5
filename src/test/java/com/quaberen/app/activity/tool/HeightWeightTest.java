package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.LocalDate;
import java.time.ZoneOffset;

import server.StandInServer;

/**
 * Height and weight: a record of today, marked against the reference of the baby's age, and its analysis.
 */
@RunWith(AppTestRunner.class)
public class HeightWeightTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
        // the preference store outlives the test's application
        SpUtil.getInstance().remove("login_state");
        SpUtil.getInstance().remove("user_token");
        SpUtil.getInstance().remove("user_id");
    }

    @Test
    public void aRecordIsMarkedAndAnalysed() {
        // 朵朵 (a girl) is six months old today
        StandInServer.set("users.0.baby.birthday",
                LocalDate.now(ZoneOffset.UTC).minusMonths(6).atTime(12, 0).toEpochSecond(ZoneOffset.UTC));
        Screens.signIn("10001");
        HeightWeightActivity screen = Screens.launch(HeightWeightActivity.class);
        ((EditText) screen.findViewById(R.id.et_height)).setText("75");
        ((EditText) screen.findViewById(R.id.et_weight)).setText("7.5");
        Screens.click(screen, "记录");
        assertTrue(Screens.waitForText(screen, "75.0cm"));
        assertTrue(Screens.waitForText(screen, "偏高"));
        assertTrue(Screens.waitForText(screen, "正常"));

        Screens.tap(Screens.find(screen, "分析"));
        assertTrue(Screens.waitForText(screen, "身高75.0cm，偏高（参考61.2-70.0cm）；体重7.5kg，正常（参考5.8-9.2kg）"));
    }
}

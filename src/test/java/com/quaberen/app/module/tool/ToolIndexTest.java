package com.quaberen.app.module.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.Screens;
import com.quaberen.app.module.tool.index.activity.ToolIndexActivity;
import com.quaberen.core.util.SpUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * The tool catalogue: a signed-in user adds a tool to the home page.
 */
@RunWith(AppTestRunner.class)
public class ToolIndexTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
        // the preference store outlives the test's application
        SpUtil.getInstance().remove("login_state");
        SpUtil.getInstance().remove("user_token");
        SpUtil.getInstance().remove("user_id");
    }

    @Test
    public void addingAToolSavesItForTheHomeToolsRow() {
        Screens.signIn("10001");
        ToolIndexActivity tools = Screens.launch(ToolIndexActivity.class);
        assertTrue(Screens.waitForText(tools, "知识库"));
        // opening a tool gives the points of the tool rule (2, once a day)
        Screens.click(tools, "知识库");
        assertTrue(Screens.idleUntil(() -> "1282".equals(StandInServer.get("users.0.total_integral")), 5000));

        Screens.click(tools, "添加");
        Screens.click(tools, "知识库");
        Screens.click(tools, "保存");
        Screens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
        assertEquals("已添加到首页", ShadowToast.getTextOfLatestToast());
        // the home tools row (V4/tools/index) now reads the user's list: the default ones and 知识库 (15)
        assertEquals("[\"1\",\"2\",\"3\",\"4\",\"5\",\"6\",\"9\",\"10\",\"11\",\"14\",\"15\",\"16\"]",
                StandInServer.get("users.0.home_tool_ids"));

        ToolIndexActivity again = Screens.launch(ToolIndexActivity.class);
        assertTrue(Screens.waitForText(again, "知识库"));
        Screens.click(again, "添加");
        CheckBox box = ((android.view.View) Screens.find(again, "知识库").getParent()).findViewById(R.id.ckb_sel);
        assertTrue(box.isChecked());
    }
}

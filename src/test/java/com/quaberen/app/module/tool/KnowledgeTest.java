/*
 * Reads a knowledge article starting from the knowledge index: a category opens its article list,
 * and an article opens ToolKnowledgeDetailActivity with its full text. The server is reset after
 * the test.
 */
package com.quaberen.app.module.tool;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeDetailActivity;
import com.quaberen.app.module.tool.knowledge.activity.ToolKnowledgeIndexActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The knowledge base: its categories, a category's articles, one article.
 */
@RunWith(AppTestRunner.class)
public class KnowledgeTest {

    @After
    public void resetServer() throws Exception {
        StandInServer.reset();
    }

    @Test
    public void aKnowledgeArticleIsRead() {
        ToolKnowledgeIndexActivity knowledge = Screens.launch(ToolKnowledgeIndexActivity.class);
        assertTrue(Screens.waitForText(knowledge, "孕期知识"));
        // The categories have loaded once 孕期知识 shows, and 备孕知识 opens that category's article list.
        Screens.click(knowledge, "备孕知识");
        Activity category = Screens.follow(knowledge);
        assertTrue(Screens.waitForText(category, "备孕期间如何调整作息"));

        Screens.click(category, "备孕前要做哪些检查");
        Activity article = Screens.follow(category);
        // The article screen must show the whole body text as a single string.
        assertTrue(article instanceof ToolKnowledgeDetailActivity);
        assertTrue(Screens.waitForText(article, "孕前检查一般包括血常规、尿常规、肝肾功能、TORCH筛查和口腔检查，男方还应做精液检查。最好在计划怀孕前3至6个月进行。"));
    }
}

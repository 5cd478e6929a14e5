/*
 * Checks the older question and answer screens. The question list and the best-answer tab read the
 * server's questions and answers, a question's detail lists only its own answers, and an empty
 * answers list shows the empty page. The question form gathers pictures through the image picker
 * and removes one in the preview. Lists fill only after the server's reply, so each check waits
 * with waitForText or idleUntil.
 */
package com.quaberen.app.activity;

import static com.quaberen.app.Screens.click;
import static com.quaberen.app.Screens.follow;
import static com.quaberen.app.Screens.idleUntil;
import static com.quaberen.app.Screens.intent;
import static com.quaberen.app.Screens.launch;
import static com.quaberen.app.Screens.pickPictures;
import static com.quaberen.app.Screens.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quaberen.app.AppTestRunner;
import com.quaberen.app.R;
import com.quaberen.app.fragment.WonderfulAnswerFragment;
import com.quaberen.app.utils.upload.UploadPhotoUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The older questions and answers: the latest questions and, on the second tab, the best answer of each; a question's
 * pictures.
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

    @Test
    public void aQuestionShowsItsOwnAnswers() {
        // The list's adapter may be set only after the reply, so the wait checks that it exists
        // before counting its data.
        RecyclerView list = (RecyclerView) launch(InterlocutionDetailActivity.class,
                intent(InterlocutionDetailActivity.class).putExtra("question_id", "301")).findViewById(R.id.recyclerView);
        // question 301 has two answers in data/interlocution.json
        assertTrue(idleUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2, 5000));
    }

    @Test
    public void withNoAnswersYetTheBestAnswersShowTheEmptyPage() {
        // With no answers on the server, the best-answer tab has nothing to list.
        StandInServer.set("qa_answers", new java.util.ArrayList<Object>());
        InterlocutionActivity interlocution = launch(InterlocutionActivity.class);
        ((ViewPager) interlocution.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(idleUntil(() -> {
            // The tab's fragment may not have a view yet, so the wait keeps looping until it finds
            // one whose empty page is visible.
            for (Fragment page : interlocution.getSupportFragmentManager().getFragments()) {
                if (page instanceof WonderfulAnswerFragment && page.getView() != null) {
                    return page.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE;
                }
            }
            return false;
        }, 5000));
    }

    @Test
    public void aQuestionTakesTwoPicturesAndThePreviewDeletesOne() throws Exception {
        Activity question = launch(QuestionActivity.class);
        GridView grid = (GridView) question.findViewById(R.id.image_grid);
        // With no pictures yet, the first cell opens the image picker that pickPictures follows.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        pickPictures(question, "bump.png", "scan.png");
        // The grid has one cell more than the pictures: two pictures give three cells, and after
        // the deletion below, one picture gives two.
        assertEquals(3, grid.getAdapter().getCount());

        // the first picture opens the preview, where it is deleted
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity preview = follow(question);
        click(preview, "删除");
        click(preview, "完成");
        // The preview's result is handed back to the question screen by hand, as pickPictures does
        // for the picker.
        shadowOf(question).receiveResult(preview.getIntent(), shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        assertEquals(2, grid.getAdapter().getCount());
        // bump.png was first and was deleted, so scan.png is now the first picture waiting to be
        // uploaded.
        assertEquals("scan.png", UploadPhotoUtil.tempImages.get(0).name);
    }
}

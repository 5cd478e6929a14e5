/*
 * Tests the pregnancy recipes: the first category tab with its recipes, then filtering by an
 * effect, then opening one recipe's detail page.
 */
package com.quaberen.app.activity.tool;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.quaberen.app.AppTestRunner;
import com.quaberen.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import server.StandInServer;

/**
 * The pregnancy recipes: a category's tab, an effect's recipes, one recipe.
 */
@RunWith(AppTestRunner.class)
public class RecipesTest {

    @After
    public void resetServer() throws Exception {
        // Restores the server data once the test has finished.
        StandInServer.reset();
    }

    @Test
    public void recipesAreBrowsedByEffectAndOneIsOpened() {
        PregnancyRecipesActivity recipes = Screens.launch(PregnancyRecipesActivity.class);
        assertTrue(Screens.waitForText(recipes, "孕早期"));
        // The first tab, 孕早期, already lists recipes before anything is clicked.
        assertTrue(Screens.waitForText(recipes, "菠菜猪肝汤"));

        // Choosing the 缓解孕吐 effect lists that effect's recipes.
        Screens.click(recipes, "缓解孕吐");
        assertTrue(Screens.waitForText(recipes, "姜汁牛奶"));
        Screens.click(recipes, "姜汁牛奶");
        Activity detail = Screens.follow(recipes);
        assertTrue(detail instanceof DietaryRecipesDetailActivity);
        // The detail page shows the recipe's ingredient amounts.
        assertTrue(Screens.waitForText(detail, "牛奶250毫升，姜汁1小勺"));
    }
}

package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import fr.brimetec.cocktails.activities.HomeActivity;
import fr.brimetec.cocktails.activities.TutoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunCopiesTheDatabaseLoadsTheIndexesAndOpensTheTutorial() {
        CocktailsApplication app = (CocktailsApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getDatabasePath("cocktails.db").exists());
        assertEquals(43, app.m_allIngredientsWithId.size());
        assertEquals(14, app.m_allCocktailsWithId.size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(TutoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}

/*
 * Covers the first start, the tutorial and the home screen. The first two tests inspect the
 * in-memory indexes that CocktailsApplication fills from its database, including after a failed
 * load. The tutorial is driven with synthetic touches built by swipe and touch, and its
 * confirmation dialogs are answered through the base class. The home screen checks in checkHome
 * run once in portrait and once in landscape.
 */
package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fr.brimetec.cocktails.activities.BarActivity;
import fr.brimetec.cocktails.activities.BuyListActivity;
import fr.brimetec.cocktails.activities.CocktailsCategoriesActivity;
import fr.brimetec.cocktails.activities.CocktailsListActivity;
import fr.brimetec.cocktails.activities.GuidesActivity;
import fr.brimetec.cocktails.activities.HomeActivity;
import fr.brimetec.cocktails.activities.SearchActivity;
import fr.brimetec.cocktails.activities.TutoActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Start, tutorial and home. */
public class StartTest extends AppTest {

    @Test
    public void firstRunCopiesTheDatabaseLoadsTheIndexesAndSendsTheLauncherToTheTutorial() {
        CocktailsApplication app = app();
        assertTrue(app.getDatabasePath("cocktails.db").exists());
        // Counts of the shipped data: 44 ingredients, 14 cocktails, 7 types, 7 colours, 3
        // favourites, 9 ingredients in the bar and 3 in the buy list.
        assertEquals(44, app.m_allIngredientsWithId.size());
        assertEquals(14, app.m_allCocktailsWithId.size());
        assertEquals(7, app.m_cocktailsByType.size());
        assertEquals(7, app.m_cocktailsByColor.size());
        assertEquals(3, app.m_favoriteCocktailsWithId.size());
        assertEquals(9, app.m_ingredientsInBar.size());
        assertEquals(3, app.m_ingredientsInBuyList.size());
        assertEquals(2, app.m_cocktailsByBaseAlcohol.get("vodka").size());
        assertEquals(2, app.m_cocktailsByBaseAlcohol.get("whiskey_irlandais").size());
        assertEquals(3, app.m_cocktailsByIngredient.get("citrons_verts").size());
        // Cocktail ingredients are loaded in their stored order, and the first one of cocktail id
        // 3 is rhum_ambre.
        assertEquals("rhum_ambre", app.m_allCocktailsWithId.get(3).getIngredientsList().get(0).getIngredient_name());

        // The launcher intent is the one the manifest declares; on a first run Home forwards to
        // the tutorial and finishes itself.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = launch(HomeActivity.class, launcher);
        assertStarted(TutoActivity.class, started(home));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aFailingIngredientsQueryCopiesTheDatabaseAgainAndLoadingGoesOn() {
        CocktailsApplication app = app();
        // Dropping the ingredients table makes the ingredients query fail on the next load.
        SQLiteDatabase db = app.m_dbHelper.getWritableDatabase();
        db.execSQL("DROP TABLE ingredients");
        db.close();

        // Running onCreate again reloads everything on the same application object, and the
        // database must be copied again for the counts below to match.
        app.onCreate();

        assertEquals(44, app.m_allIngredientsWithId.size());
        assertEquals(14, app.m_allCocktailsWithId.size());
        // The value 1 comes from the freshly copied database, since the dropped table had no rows
        // left.
        assertEquals("1", stored("SELECT is_in_bar FROM ingredients WHERE _id = 'vodka'"));
    }

    @Test
    public void theTutorialTurnsPagesBySwipeAndAsksBeforeClosingOnFirstLaunch() {
        // With the first-launch flag still unset, opening Home leads straight to the tutorial.
        TutoActivity tuto = next(launch(HomeActivity.class, new Intent(app(), HomeActivity.class)));
        // Runs pending main-looper work, so the tutorial is laid out before touches are sent.
        shadowOf(Looper.getMainLooper()).idle();
        View pages = tuto.findViewById(R.id.rlTutoCenterContainer);
        // Swipe lengths are fractions of the screen width: 0.9 to 0.6 moves 0.3 of the width,
        // while 0.9 to 0.3 moves 0.6.
        int width = tuto.getWindowManager().getDefaultDisplay().getWidth();

        swipe(pages, width * 0.9f, width * 0.6f);   // too short: nothing changes
        assertEquals(View.VISIBLE, tuto.findViewById(R.id.llTutoPage1).getVisibility());
        swipe(pages, width * 0.9f, width * 0.3f);   // longer than half the screen: next page
        assertEquals(View.GONE, tuto.findViewById(R.id.llTutoPage1).getVisibility());
        assertEquals(View.VISIBLE, tuto.findViewById(R.id.llTutoPage2).getVisibility());
        assertEquals(R.drawable.point_vert, drawableOf(tuto.findViewById(R.id.ivTutoPosition2)));
        assertEquals(R.drawable.point_gris, drawableOf(tuto.findViewById(R.id.ivTutoPosition1)));
        swipe(pages, width * 0.1f, width * 0.7f);   // to the right: back to the first page
        assertEquals(View.VISIBLE, tuto.findViewById(R.id.llTutoPage1).getVisibility());

        // The corner triangle asks first; No stays on the tutorial.
        View close = tuto.findViewById(R.id.ivTutoClose);
        // Sent to the page container, not to the close view, at 5 pixels inside the triangle's
        // left edge and 5 pixels from the top.
        touch(pages, MotionEvent.ACTION_DOWN, close.getLeft() + 5, 5);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(tuto.isFinishing());
        assertNull(started(tuto));

        // Back asks too; Yes stores the flag and opens Home.
        tuto.onBackPressed();
        answer(AlertDialog.BUTTON_POSITIVE);
        // getBoolean defaults to true, so the check only passes if the flag was actually stored as
        // false.
        assertFalse(app().getSharedPreferences(HomeActivity.PREFS_NAME, 0).getBoolean("isAppFirstLaunch3", true));
        HomeActivity home = next(tuto);
        assertTrue(tuto.isFinishing());
        assertFalse(home.isFinishing());

        // Afterwards the tutorial, opened from Home's help button, closes straight to Home.
        click(home, R.id.ivHomeButtonHelp);
        TutoActivity again = next(home);
        Object lastDialog = ShadowAlertDialog.getLatestDialog();
        again.onBackPressed();
        // The same latest dialog means that Back opened no new confirmation this time.
        assertSame(lastDialog, ShadowAlertDialog.getLatestDialog());
        assertStarted(HomeActivity.class, started(again));
    }

    @Test
    public void homeButtonsOpenTheirScreensAndLabelsUseTheAssetFont() {
        checkHome();
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeHomeShowsEveryPictureAndLabelWhole() {
        checkHome();
    }

    /**
     * Each button must be at least partly on screen and must start its screen. The favourites
     * button must send the FAVORITES flag, and the search button FLAG_SEARCH_ALL, unlike the
     * menu's ingredient-only search.
     */
    private static void checkHome() {
        HomeActivity home = home();
        assertFalse(home.isFinishing());
        Object[][] buttons = {
                {R.id.ivHomeButtonCategories, CocktailsCategoriesActivity.class},
                {R.id.ivHomeButtonBar, BarActivity.class},
                {R.id.ivHomeButtonFavorites, CocktailsListActivity.class},
                {R.id.ivHomeButtonGuide, GuidesActivity.class},
                {R.id.ivHomeButtonHelp, TutoActivity.class},
                {R.id.ivHomeButtonBuyList, BuyListActivity.class},
                {R.id.ivListHeaderSearchButton, SearchActivity.class}};
        for (Object[] button : buttons) {
            assertTrue(home.findViewById((Integer) button[0]).getGlobalVisibleRect(new Rect()));
            click(home, (Integer) button[0]);
            Intent intent = started(home);
            assertStarted((Class<?>) button[1], intent);
            if (button[1] == CocktailsListActivity.class) {
                assertEquals("FAVORITES", intent.getStringExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY));
            }
            if (button[1] == SearchActivity.class) {
                assertEquals(SearchActivity.FLAG_SEARCH_ALL, intent.getFlags());
            }
        }
        // A typeface other than the default shows the asset font is applied; equal visible and
        // full heights show a label is not clipped.
        for (int label : new int[] {R.id.tvHomeBar, R.id.tvHomeBuyList, R.id.tvHomeHelp, R.id.tvHomeGuides,
                R.id.tvHomeFavorites, R.id.tvHomeCategories}) {
            TextView view = home.findViewById(label);
            assertNotEquals(Typeface.DEFAULT, view.getTypeface());
            Rect shown = new Rect();
            assertTrue(view.getGlobalVisibleRect(shown));
            assertEquals(view.getHeight(), shown.height());
        }
    }

    /**
     * Only down and up events are sent, with no moves in between, and y shifts by 10 pixels. The
     * page change is therefore decided from the horizontal distance between down and up.
     */
    private static void swipe(View view, float fromX, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, 200);
        touch(view, MotionEvent.ACTION_UP, toX, 210);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the position matter
        // here.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}

/*
 * Replaces the installed database with a hand-made one at version 13, whose tables hold only the
 * user-editable columns. It then reruns the application's loading and checks the result: the 14
 * shipped cocktails come back, with the old favourites, notes, comments and bar and buy-list flags
 * merged in.
 */
package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** App update: an installed database of an older version is replaced and keeps the user's changes. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    @Test
    public void anOlderDatabaseIsReplacedAndKeepsTheUserChanges() {
        CocktailsApplication app = (CocktailsApplication) RuntimeEnvironment.getApplication();
        // The helper is closed before the file is deleted and rebuilt under it.
        app.m_dbHelper.close();
        File file = app.getDatabasePath("cocktails.db");
        file.delete();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("CREATE TABLE cocktails (_id INTEGER PRIMARY KEY, name TEXT, favorite INTEGER, note REAL, comment TEXT)");
        old.execSQL("INSERT INTO cocktails VALUES (2, 'caipirinha', 1, -1, ''), (5, 'kir_royal', 0, 2.5, ''),"
                + " (7, 'dry_martini', 0, -1, 'Trop sec'), (1, 'mojito', 0, -1, '')");
        old.execSQL("CREATE TABLE ingredients (_id TEXT PRIMARY KEY, is_in_bar INTEGER, is_in_buy_list INTEGER)");
        old.execSQL("INSERT INTO ingredients VALUES ('tabasco', 1, 0), ('fraises', 0, 1), ('vodka', 0, 0)");
        // Version 13, older than the shipped database, is what selects the replace-and-merge path.
        old.setVersion(13);
        old.close();

        // Clearing the helper makes onCreate open a new one on the rewritten file.
        app.m_dbHelper = null;
        app.onCreate();

        assertEquals(14, app.m_allCocktailsWithId.size());
        // A favourite, a note other than -1 and a comment are each a user change and are kept...
        assertTrue(app.m_allCocktailsWithId.get(2).isFavorite());
        assertEquals(2.5f, app.m_allCocktailsWithId.get(5).getNote(), 0f);
        assertEquals("Trop sec", app.m_allCocktailsWithId.get(7).getUserComment());
        // ...and rows without one come from the shipped database.
        assertTrue(app.m_allCocktailsWithId.get(1).isFavorite());
        assertEquals(4.5f, app.m_allCocktailsWithId.get(1).getNote(), 0f);
        assertEquals(3.5f, app.m_allCocktailsWithId.get(4).getNote(), 0f);
        // Vodka comes from the shipped flags (old row 0), tabasco from the user's bar.
        assertTrue(app.m_ingredientsInBar.containsKey("vodka"));
        assertTrue(app.m_ingredientsInBar.containsKey("tabasco"));
        assertTrue(app.m_ingredientsInBuyList.containsKey("fraises"));
    }
}

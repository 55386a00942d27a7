package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brimetec.cocktails.activities.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the tests share: the app as the host created it, and the app's own way between screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static CocktailsApplication app() {
        return (CocktailsApplication) RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home after the first launch, as the user reaches it once the tutorial has been closed. */
    protected static HomeActivity home() {
        app().getSharedPreferences(HomeActivity.PREFS_NAME, 0).edit().putBoolean("isAppFirstLaunch3", false).commit();
        return launch(HomeActivity.class, new Intent(app(), HomeActivity.class));
    }

    /** The screen that a button of Home opens. */
    protected static <T extends Activity> T fromHome(int button) {
        HomeActivity home = home();
        click(home, button);
        return next(home);
    }

    /** The activity that `from` started last, started as the host would start it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static void assertStarted(Class<?> expected, Intent intent) {
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps row `position` of an adapter view, laid out as on screen. */
    protected static void tapRow(AdapterView<?> list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The text of view `id` in each row of the adapter view. */
    protected static List<String> texts(AdapterView<?> list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /** Presses a button of the dialog shown last. */
    protected static void answer(int button) {
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static int drawableOf(View image) {
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The first column of every row, as the app's helper reads them. */
    protected static String storedList(String sql) {
        List<String> values = new ArrayList<>();
        try (Cursor c = app().m_dbHelper.getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values.toString();
    }

    /** One value of the stored database, as the app's helper reads it. */
    protected static String stored(String sql, String... args) {
        try (Cursor c = app().m_dbHelper.getReadableDatabase().rawQuery(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}

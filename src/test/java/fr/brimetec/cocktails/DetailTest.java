/*
 * Checks the cocktail detail and the full-screen picture with its rating. detail(row) opens the
 * list of all cocktails, taps a row and launches the intent that list started, so a row number is
 * an index into that list's order (8 is the Mojito). pictos() reads the status icon of each
 * ingredient row, in list order. Changes made on these screens are checked three ways: in the
 * database through the app's helper, in the app's in-memory cocktail and ingredient models, and on
 * other screens opened afterwards.
 */
package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;

import fr.brimetec.cocktails.activities.CocktailDetailActivity;
import fr.brimetec.cocktails.activities.CocktailFullScreenActivity;
import fr.brimetec.cocktails.activities.CocktailsListActivity;
import fr.brimetec.cocktails.utils.VerticalRatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The cocktail detail and the full-screen picture with its rating. The detail sizes
 * its title by measuring text, which only Robolectric's native graphics do.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailTest extends AppTest {

    /** The detail of the cocktail at `row` of the list of all cocktails, opened by a tap. */
    private static CocktailDetailActivity detail(int row) {
        // The "ALL" category flag makes the list show every cocktail, which gives the row numbers
        // used throughout.
        CocktailsListActivity all = launch(CocktailsListActivity.class, new Intent(app(), CocktailsListActivity.class)
                .putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, "ALL"));
        // tapRow idles the main looper first, so the list is laid out before its row is clicked.
        tapRow((ListView) all.findViewById(R.id.lvCocktailsList), row);
        // The detail is launched from the intent the list started, so it receives the same extras
        // it would get in the app.
        return next(all);
    }

    private static ListView ingredients(CocktailDetailActivity detail) {
        return (ListView) detail.findViewById(R.id.lvCocktailDetailIngredientsList);
    }

    /**
     * Each row is built fresh, and the picto's resource id is read from the drawable the row was
     * given.
     */
    private static List<Integer> pictos(CocktailDetailActivity detail) {
        ListView rows = ingredients(detail);
        List<Integer> pictos = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            pictos.add(drawableOf(rows.getAdapter().getView(i, null, rows).findViewById(R.id.ivCellCocktailDetailMissingPicto)));
        }
        return pictos;
    }

    @Test
    public void theDetailShowsNamePictureIngredientsWithTheirProportionAndPictoAndTheRecipe() {
        CocktailDetailActivity mojito = detail(8);
        assertEquals("Mojito", text(mojito.findViewById(R.id.tvCocktailDetailCocktailName)));
        assertEquals(R.drawable.cocktail_mojito, drawableOf(mojito.findViewById(R.id.ivCocktailDetailCocktailImage)));
        // A number, a special proportion of this cocktail, words, and none (the name alone).
        assertEquals(Arrays.asList("4 cl de Rhum blanc", "8 feuilles de menthe", "Quelques quartiers de Citrons verts",
                "Une pincée de Sucre en poudre", "Eau gazeuse"),
                texts(ingredients(mojito), R.id.tvCellCocktailDetailIngredientName));
        // rhum_blanc is missing but its substitute rhum_ambre is in the bar; eau_gazeuse is missing.
        assertEquals(Arrays.asList(R.drawable.picto_info, R.drawable.picto_check, R.drawable.picto_check,
                R.drawable.picto_check, R.drawable.picto_red_cross), pictos(mojito));
        // Two special steps of this cocktail, then a shared one, in order.
        LinearLayout recipe = (LinearLayout) mojito.findViewById(R.id.llCocktailDetailRecipeList);
        // Three recipe steps: the two special to the Mojito come first, then the shared one.
        assertEquals(3, recipe.getChildCount());
        assertEquals("Dans un verre long drink, écraser les feuilles de menthe avec le sucre et les quartiers de citron vert.",
                text(recipe.getChildAt(0)));
        assertEquals("Ajouter le rhum blanc et mélanger.", text(recipe.getChildAt(1)));
        assertEquals("Compléter avec de la glace pilée et servir.", text(recipe.getChildAt(2)));
    }

    @Test
    public void thePictoTellsInBarInBuyListSubstituteOrMissingAlsoForExtracts() {
        // cafe is on the buy list; the daiquiri's sirop_de_sucre has a substitute in the bar and its
        // jus_de_citron_vert is an extract of citrons_verts, in the bar.
        List<Integer> irishCoffee = pictos(detail(6));
        // The Irish coffee's second ingredient is café, which starts on the buy list, so its row
        // shows the buy-list picto.
        assertEquals(R.drawable.picto_in_buy_list, (int) irishCoffee.get(1));
        assertEquals(Arrays.asList(R.drawable.picto_info, R.drawable.picto_red_cross, R.drawable.picto_info,
                R.drawable.picto_check), pictos(detail(4)));
        // cognac's substitute armagnac is in the bar; whiskey_irlandais has a parent that is not.
        assertEquals(R.drawable.picto_info, (int) pictos(detail(1)).get(0));
        assertEquals(R.drawable.picto_red_cross, (int) irishCoffee.get(0));
    }

    @Test
    public void aSubstituteRowShowsTheSubstitutesInTheBar() {
        CocktailDetailActivity mojito = detail(8);
        ListView rows = ingredients(mojito);
        // Idling lays the list out; without it, getChildAt(0) would have no child to return.
        shadowOf(Looper.getMainLooper()).idle();
        // The click goes to the row view itself, not through the list's item click, so the row's
        // own listener opens the dialog.
        rows.getChildAt(0).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Substitut disponible", shadowOf(alert).getTitle().toString());
        // The message lists each substitute found in the bar on its own line, after "  - ".
        assertEquals("Vous pouvez le remplacer par un ingrédient de votre bar :\n  - Rhum ambré",
                shadowOf(alert).getMessage().toString());
        // The row shown again for the mint, which is in the bar, shows nothing on a tap.
        View mint = rows.getAdapter().getView(1, rows.getChildAt(0), rows);
        // The mint row is the same view rebound to a new ingredient. Because the latest dialog is
        // unchanged, the row has dropped the rhum blanc row's click action.
        mint.performClick();
        assertEquals(alert, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theStarTogglesTheFavouriteAndStoresIt() {
        // The Caipirinha is row 2 of the list and cocktail _id 2, and it starts out not a
        // favourite.
        CocktailDetailActivity caipirinha = detail(2);
        assertEquals(R.drawable.favorite_star_off, drawableOf(caipirinha.findViewById(R.id.ivCocktailDetailFavoritePicto)));
        click(caipirinha, R.id.ivCocktailDetailFavoritePicto);
        assertEquals(R.drawable.favorite_star_on, drawableOf(caipirinha.findViewById(R.id.ivCocktailDetailFavoritePicto)));
        assertEquals("1", stored("SELECT favorite FROM cocktails WHERE _id = 2"));

        // A freshly opened detail reads the stored flag, so its star starts on before it is
        // toggled back off.
        CocktailDetailActivity again = detail(2);
        assertEquals(R.drawable.favorite_star_on, drawableOf(again.findViewById(R.id.ivCocktailDetailFavoritePicto)));
        click(again, R.id.ivCocktailDetailFavoritePicto);
        assertEquals(R.drawable.favorite_star_off, drawableOf(again.findViewById(R.id.ivCocktailDetailFavoritePicto)));
        assertEquals("0", stored("SELECT favorite FROM cocktails WHERE _id = 2"));
    }

    @Test
    public void theCartPutsEveryMissingIngredientOnTheBuyListAfterConfirmation() {
        CocktailDetailActivity bloodyMary = detail(0);
        click(bloodyMary, R.id.ivCocktailDetailShopcartPicto);
        assertEquals("Ajouter à la liste de courses tous les ingrédients qui manquent au bar ?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Answering no leaves the database untouched: Tabasco stays off the buy list.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("0", stored("SELECT is_in_buy_list FROM ingredients WHERE _id = 'tabasco'"));

        click(bloodyMary, R.id.ivCocktailDetailShopcartPicto);
        answer(AlertDialog.BUTTON_POSITIVE);
        // vodka is in the bar; jus_de_tomate is an extract: its source tomates goes on the list.
        assertEquals("[sauce_worcestershire, sel_de_celeri, tabasco, tomates]",
                storedList("SELECT _id FROM ingredients WHERE is_in_buy_list = 1 AND _id NOT IN ('cafe', 'creme_de_cassis', 'tequila') ORDER BY _id"));
        assertTrue(app().m_allIngredientsWithId.get("tomates").isIngredientInBuyList());
        assertFalse(app().m_allIngredientsWithId.get("vodka").isIngredientInBuyList());
        // The detail that stays open refreshes its pictos: vodka keeps its check and the other
        // four rows now show the buy-list picto.
        assertEquals(Arrays.asList(R.drawable.picto_check, R.drawable.picto_in_buy_list, R.drawable.picto_in_buy_list,
                R.drawable.picto_in_buy_list, R.drawable.picto_in_buy_list), pictos(bloodyMary));
    }

    @Test
    public void thePictureOpensTheFullScreenWhoseRatingIsStoredAndSharedWithTheLists() {
        CocktailDetailActivity mojito = detail(8);
        click(mojito, R.id.ivCocktailDetailCocktailImage);
        CocktailFullScreenActivity full = next(mojito);
        assertEquals(R.drawable.cocktail_mojito, drawableOf(full.findViewById(R.id.ivCocktailFullScreenMainImage)));
        // In portrait the first child of the container is a plain RatingBar. It starts from the
        // Mojito's stored note, 4.5.
        RatingBar rating = (RatingBar) ((LinearLayout) full.findViewById(R.id.llCocktailFullScreenRatingBarContainer)).getChildAt(0);
        assertFalse(rating instanceof VerticalRatingBar);
        assertEquals(4.5f, rating.getRating(), 0f);

        // setRating alone is enough to store the new note for cocktail 1, the Mojito.
        rating.setRating(2f);
        assertEquals(2f, Float.parseFloat(stored("SELECT note FROM cocktails WHERE _id = 1")), 0f);
        CocktailsListActivity noted = launch(CocktailsListActivity.class, new Intent(app(), CocktailsListActivity.class)
                .putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, "BY_NOTE"));
        ListView rows = (ListView) noted.findViewById(R.id.lvCocktailsList);
        // The list by note, opened afterwards, shows the Mojito at index 8 with the bubble "2", so
        // the list reads the new note.
        assertEquals("Mojito", texts(rows, R.id.tvCellCocktailListName).get(8));
        assertEquals("2", texts(rows, R.id.tvCellCocktailListBubbleText).get(8));

        // A tap anywhere on the container finishes the screen.
        click(full, R.id.rlCocktailFullScreenContainer);
        assertTrue(full.isFinishing());

        // Without a cocktail the layout's pictures stay and the bar starts empty.
        CocktailFullScreenActivity none = launch(CocktailFullScreenActivity.class, new Intent(app(), CocktailFullScreenActivity.class));
        // With no cocktail id in the intent, the bar starts at 0.
        RatingBar empty = (RatingBar) ((LinearLayout) none.findViewById(R.id.llCocktailFullScreenRatingBarContainer)).getChildAt(0);
        assertEquals(0f, empty.getRating(), 0f);
        empty.setRating(3f);
        // Rating with no cocktail changes no stored note: cocktail 1 keeps the 2 set above.
        assertEquals(2f, app().m_allCocktailsWithId.get(1).getNote(), 0f);
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheRatingBarIsVerticalAndATouchSetsTheRating() {
        CocktailFullScreenActivity full = launch(CocktailFullScreenActivity.class,
                new Intent(app(), CocktailFullScreenActivity.class).putExtra(CocktailFullScreenActivity.EXTRA_COCKTAIL_ID, 5));
        // Idling gives the bar its size. Its touch handler ignores events while its height is 0.
        shadowOf(Looper.getMainLooper()).idle();
        View bar = ((LinearLayout) full.findViewById(R.id.llCocktailFullScreenRatingBarContainer)).getChildAt(0);
        assertTrue(bar instanceof VerticalRatingBar);
        // onMeasure measures with width and height swapped, so the turned bar is taller than it is
        // wide.
        assertTrue(bar.getHeight() > bar.getWidth());
        // The top of the bar is five stars, a touch at three fifths from the bottom is three.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 0.4f, 0));
        assertEquals(3f, ((RatingBar) bar).getRating(), 0f);
        // ACTION_UP is handled like DOWN. At y = 0 the fraction is (h − 0) / h = 1, which gives
        // all 5 stars.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 0f, 0));
        assertEquals(5f, ((RatingBar) bar).getRating(), 0f);
        // The touch-set rating reaches both the stored note and the in-memory model of cocktail 5.
        assertEquals(5f, Float.parseFloat(stored("SELECT note FROM cocktails WHERE _id = 5")), 0f);
        assertEquals(5f, app().m_allCocktailsWithId.get(5).getNote(), 0f);
    }
}

/*
 * Drives the bar and buy-list screens as a user reaches them from Home, then checks three things:
 * the rows their adapters build, the flags the app's database helper reads back, and the app's
 * in-memory ingredient maps. grid() turns the bar's ListView into one list of visible ingredient
 * names per row, and cell() picks a single cell by row and column. The buy-list case keeps one row
 * view and clicks its buttons in turn, so each step starts from the state the previous click left.
 * The empty-list case edits the database before the screen opens, because the screen reads its
 * rows when it is created.
 */
package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.activities.BarActivity;
import fr.brimetec.cocktails.activities.BuyListActivity;
import fr.brimetec.cocktails.models.IngredientModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The bar and the buy list. */
public class BarTest extends AppTest {

    /**
     * The four cell slots a bar row can hold, in column order. In portrait a row fills three of
     * them, so the fourth may be absent or hidden, and grid() checks for both cases.
     */
    private static final int[] CELLS = {R.id.llcellBarListIngr1, R.id.llcellBarListIngr2, R.id.llcellBarListIngr3,
            R.id.llcellBarListIngr4};

    /**
     * Goes through Home's bar button. Home is opened with the first-launch preference already set
     * to false, so the tutorial does not get in the way and the bar receives the intent Home
     * builds.
     */
    private static BarActivity bar() {
        return fromHome(R.id.ivHomeButtonBar);
    }

    /** The grid's rows, each the names of its visible cells. */
    private static List<List<String>> grid(BarActivity bar) {
        ListView rows = (ListView) bar.findViewById(R.id.lvBarList);
        List<List<String>> grid = new ArrayList<>();
        // Each row is built with a null convert view, so no state from an earlier row can leak
        // into the names read here.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            List<String> names = new ArrayList<>();
            for (int cell : CELLS) {
                View view = row.findViewById(cell);
                // Cells that pad out the last row are INVISIBLE, and a slot a layout lacks is
                // null. Skipping both keeps only real ingredients, so the last portrait row of the
                // alcohol tab gives two names, not three.
                if (view != null && view.getVisibility() == View.VISIBLE) {
                    names.add(text(view.findViewById(R.id.tvCellBarIngredientName)));
                }
            }
            grid.add(names);
        }
        return grid;
    }

    /**
     * Column indexes CELLS, so it must be between 0 and 3. Every call builds the row again, so
     * later assertions see the cell's state as of this call.
     */
    private static View cell(BarActivity bar, int row, int column) {
        ListView rows = (ListView) bar.findViewById(R.id.lvBarList);
        return rows.getAdapter().getView(row, null, rows).findViewById(CELLS[column]);
    }

    @Test
    public void aTapTogglesTheIngredientInTheBarStoresItAndTakesItOffTheBuyList() {
        BarActivity bar = bar();
        // Alcohols are sorted by name, three to a row in portrait: 11 names make rows of 3, 3, 3
        // and 2.
        assertEquals(Arrays.asList(Arrays.asList("Cachaça", "Champagne", "Gin"), Arrays.asList("Rhum", "Rhum ambré", "Rhum blanc"),
                Arrays.asList("Tequila", "Vin rouge", "Vodka"), Arrays.asList("Whiskey irlandais", "Whisky")), grid(bar));
        // The third slot of the last row is kept INVISIBLE rather than GONE, so the row keeps its
        // grid spacing.
        assertEquals(View.INVISIBLE, cell(bar, 3, 2).getVisibility());
        // Gin starts in the bar, so its cell shows the "ok" band over its own picture.
        assertEquals(R.drawable.ingredient_gin, drawableOf(cell(bar, 0, 2).findViewById(R.id.ivCellBarIngredientImage)));
        assertEquals(R.drawable.bar_ingredient_image_bandeau_ok_small,
                drawableOf(cell(bar, 0, 2).findViewById(R.id.ivCellBarIngredientImageBandeau)));

        // Tequila starts outside the bar (and on the buy list, as the buy-list case shows), so its
        // cell carries the "no" band.
        View tequila = cell(bar, 2, 0);
        assertEquals(R.drawable.bar_ingredient_image_bandeau_no_small,
                drawableOf(tequila.findViewById(R.id.ivCellBarIngredientImageBandeau)));
        // One tap updates the model, the bar map, both stored columns and the band of this same
        // view. Putting the ingredient in the bar also clears its buy-list flag.
        tequila.performClick();
        IngredientModel model = app().m_allIngredientsWithId.get("tequila");
        assertTrue(model.isIngredientInBar());
        assertFalse(model.isIngredientInBuyList());
        assertTrue(app().m_ingredientsInBar.containsKey("tequila"));
        // stored() reads through the app's helper, so this checks what was written to the
        // database, not the in-memory model.
        assertEquals("1", stored("SELECT is_in_bar FROM ingredients WHERE _id = 'tequila'"));
        assertEquals("0", stored("SELECT is_in_buy_list FROM ingredients WHERE _id = 'tequila'"));
        assertEquals(R.drawable.bar_ingredient_image_bandeau_ok_small,
                drawableOf(tequila.findViewById(R.id.ivCellBarIngredientImageBandeau)));

        // A second tap on the same view takes the ingredient back out of the model, the bar map
        // and the stored row.
        tequila.performClick();
        assertFalse(model.isIngredientInBar());
        assertFalse(app().m_ingredientsInBar.containsKey("tequila"));
        assertEquals("0", stored("SELECT is_in_bar FROM ingredients WHERE _id = 'tequila'"));
    }

    @Test
    public void eachTabListsItsTypesSortedWithoutExtracts() {
        BarActivity bar = bar();
        // Only the selected tab shows its white background; the alcohol tab's background is GONE
        // once the liquor tab is chosen.
        click(bar, R.id.rlBarHeaderLiquorBtn);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ivBarHeaderLiquorWhiteBg).getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.ivBarHeaderAlcoholWhiteBg).getVisibility());
        assertEquals(Arrays.asList(Arrays.asList("Armagnac", "Cognac", "Crème de cacao"),
                Arrays.asList("Crème de cassis", "Crème de menthe", "Liqueur de pêche"), Arrays.asList("Vermouth blanc")), grid(bar));
        // Mixers and sirups; jus_de_tomate and jus_de_citron_vert are extracts and stay out.
        click(bar, R.id.rlBarHeaderMixersBtn);
        assertEquals(Arrays.asList(Arrays.asList("Café", "Cola", "Eau gazeuse"),
                Arrays.asList("Jus d'ananas", "Jus d'orange", "Jus de cranberry"),
                Arrays.asList("Sirop de grenadine", "Sirop de sucre")), grid(bar));
        click(bar, R.id.rlBarHeaderOthersBtn);
        // The others tab has 6 rows whose last row holds only Tomates, so it lists 5 × 3 + 1 = 16
        // names.
        List<List<String>> others = grid(bar);
        assertEquals(6, others.size());
        assertEquals(Arrays.asList("Chocolat", "Citrons verts", "Crème fraîche épaisse"), others.get(0));
        assertEquals(Arrays.asList("Tomates"), others.get(5));
    }

    /**
     * The landscape qualifier gives four cells per row: the same 11 alcohols make rows of 4, 4 and
     * 3.
     */
    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheGridHasFourColumns() {
        BarActivity bar = bar();
        assertEquals(Arrays.asList(Arrays.asList("Cachaça", "Champagne", "Gin", "Rhum"),
                Arrays.asList("Rhum ambré", "Rhum blanc", "Tequila", "Vin rouge"),
                Arrays.asList("Vodka", "Whiskey irlandais", "Whisky")), grid(bar));
        // The fourth slot of the last landscape row pads the grid as an INVISIBLE cell.
        assertEquals(View.INVISIBLE, cell(bar, 2, 3).getVisibility());
    }

    @Test
    public void theBuyListButtonsStoreEachChangeAndShowTheirUndo() {
        BuyListActivity buyList = fromHome(R.id.ivHomeButtonBuyList);
        ListView rows = (ListView) buyList.findViewById(R.id.lvBuyList);
        // The buy list is sorted by name; the suggestion list below is compared in the order the
        // screen gives it.
        assertEquals(Arrays.asList("Café", "Crème de cassis", "Tequila"), texts(rows, R.id.tvCellBuyListIngredientName));
        assertEquals(Arrays.asList("Vodka", "Tabasco", "Rhum ambré"),
                texts((ListView) buyList.findViewById(R.id.lvBuySuggestionList), R.id.tvCellBuyListIngredientName));
        // The empty message is GONE as long as the list has rows.
        assertEquals(View.GONE, buyList.findViewById(R.id.tvEmptyListMessage).getVisibility());

        // This row view is built once and kept, so each later click acts on it and the assertions
        // show how the row's handlers change its paint flags and buttons in place.
        View cafe = rows.getAdapter().getView(0, null, rows);
        TextView name = (TextView) cafe.findViewById(R.id.tvCellBuyListIngredientName);
        assertEquals(View.GONE, cafe.findViewById(R.id.ivCellBuyListCancelDiscardOperation).getVisibility());
        assertEquals(View.GONE, cafe.findViewById(R.id.ivCellBuyListCancelAddToBarOperation).getVisibility());

        // Discarding clears the stored buy-list flag and the model's flag, strikes the name
        // through, and swaps the discard button for its undo.
        cafe.findViewById(R.id.ivCellBuyListDiscardIngredient).performClick();
        assertEquals("0", stored("SELECT is_in_buy_list FROM ingredients WHERE _id = 'cafe'"));
        assertFalse(app().m_allIngredientsWithId.get("cafe").isIngredientInBuyList());
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, cafe.findViewById(R.id.ivCellBuyListDiscardIngredient).getVisibility());
        assertEquals(View.VISIBLE, cafe.findViewById(R.id.ivCellBuyListCancelDiscardOperation).getVisibility());

        // Undoing the discard sets the stored flag back to 1 and removes the strike-through.
        cafe.findViewById(R.id.ivCellBuyListCancelDiscardOperation).performClick();
        assertEquals("1", stored("SELECT is_in_buy_list FROM ingredients WHERE _id = 'cafe'"));
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0);
        assertEquals(View.VISIBLE, cafe.findViewById(R.id.ivCellBuyListDiscardIngredient).getVisibility());

        // "Bought" moves the ingredient into the bar: is_in_bar becomes 1, is_in_buy_list becomes
        // 0, the bar map gains it, and the button swaps for its own undo.
        cafe.findViewById(R.id.ivCellBuyListIngredientBought).performClick();
        assertEquals("1", stored("SELECT is_in_bar FROM ingredients WHERE _id = 'cafe'"));
        assertEquals("0", stored("SELECT is_in_buy_list FROM ingredients WHERE _id = 'cafe'"));
        assertTrue(app().m_ingredientsInBar.containsKey("cafe"));
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, cafe.findViewById(R.id.ivCellBuyListIngredientBought).getVisibility());
        assertEquals(View.VISIBLE, cafe.findViewById(R.id.ivCellBuyListCancelAddToBarOperation).getVisibility());

        // Undoing the purchase restores both stored columns and both maps to their state before
        // the click.
        cafe.findViewById(R.id.ivCellBuyListCancelAddToBarOperation).performClick();
        assertEquals("0", stored("SELECT is_in_bar FROM ingredients WHERE _id = 'cafe'"));
        assertEquals("1", stored("SELECT is_in_buy_list FROM ingredients WHERE _id = 'cafe'"));
        assertFalse(app().m_ingredientsInBar.containsKey("cafe"));
        assertTrue(app().m_ingredientsInBuyList.containsKey("cafe"));
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0);
        assertEquals(View.VISIBLE, cafe.findViewById(R.id.ivCellBuyListIngredientBought).getVisibility());

        // The row scrolled away after a discard and shown again for another ingredient.
        cafe.findViewById(R.id.ivCellBuyListDiscardIngredient).performClick();
        // Passing cafe as the convert view makes the adapter rebind it for row 1. The checks below
        // assume the rebind clears café's strike-through and discard state; otherwise Crème de
        // cassis would look already discarded.
        assertEquals("Crème de cassis", text(rows.getAdapter().getView(1, cafe, rows).findViewById(R.id.tvCellBuyListIngredientName)));
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0);
        assertEquals(View.VISIBLE, cafe.findViewById(R.id.ivCellBuyListDiscardIngredient).getVisibility());
        assertEquals(View.GONE, cafe.findViewById(R.id.ivCellBuyListCancelDiscardOperation).getVisibility());
    }

    @Test
    public void anEmptyBuyListShowsTheEmptyMessage() {
        // This UPDATE runs before the screen is opened, so the screen reads an empty list when it
        // is created.
        app().m_dbHelper.getWritableDatabase().execSQL("UPDATE ingredients SET is_in_buy_list = 0");
        BuyListActivity buyList = fromHome(R.id.ivHomeButtonBuyList);
        // With no rows, the message is shown and the list is removed from layout (GONE).
        assertEquals(View.VISIBLE, buyList.findViewById(R.id.tvEmptyListMessage).getVisibility());
        assertEquals(View.GONE, buyList.findViewById(R.id.lvBuyList).getVisibility());
    }
}

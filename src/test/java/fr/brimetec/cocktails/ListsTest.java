/*
 * Exercises the cocktail browsing screens: the categories menu, the base alcohol, colour and type
 * choosers, and CocktailsListActivity under each selection flag. A screen is reached either by
 * tapping through from the home screen (categories, fromCategories) or by launching
 * CocktailsListActivity directly with a category flag and an optional selection parameter (list).
 * Assertions read what the adapters build for each row, such as names, texts and drawable ids, as
 * well as header colour, sort icon and the empty message's visibility. On taps, the tests check
 * which activity is started and with which extras and flags.
 */
package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListView;

import fr.brimetec.cocktails.activities.CocktailByBaseAlcoholActivity;
import fr.brimetec.cocktails.activities.CocktailDetailActivity;
import fr.brimetec.cocktails.activities.CocktailsByColorActivity;
import fr.brimetec.cocktails.activities.CocktailsByTypeActivity;
import fr.brimetec.cocktails.activities.CocktailsCategoriesActivity;
import fr.brimetec.cocktails.activities.CocktailsListActivity;
import fr.brimetec.cocktails.activities.HomeActivity;
import fr.brimetec.cocktails.activities.SearchActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The categories menu, the choosers, the cocktail lists and their header. */
public class ListsTest extends AppTest {

    /**
     * Flag value of the full alphabetical list: it is passed as EXTRA_FLAG_CATEGORY when
     * launching, and it is the extra expected from the menu's first row.
     */
    private static final String ALL = "ALL";

    /**
     * Reaches the menu through the home screen's categories button with the base class's fromHome,
     * rather than by launching it alone.
     */
    private static CocktailsCategoriesActivity categories() {
        return fromHome(R.id.ivHomeButtonCategories);
    }

    /** The screen that row `row` of the categories menu opens. */
    private static <T extends android.app.Activity> T fromCategories(int row) {
        // Row indices follow the menu order checked in the first test: 0 is all cocktails, 2 base
        // alcohols, 3 colours and 4 types.
        CocktailsCategoriesActivity menu = categories();
        tapRow(rows(menu, R.id.lvCocktailsCategories), row);
        return next(menu);
    }

    /**
     * Builds the intent the menu would send; the flag is always set, while the selection parameter
     * is only added when non-null, because flags such as BY_NOTE or FAVORITES take none.
     */
    private static CocktailsListActivity list(String flag, String parameter) {
        Intent intent = new Intent(app(), CocktailsListActivity.class);
        intent.putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, flag);
        // With a null parameter the extra is simply absent, so the activity reads no selection at
        // all rather than an empty string.
        if (parameter != null) {
            intent.putExtra(CocktailsListActivity.EXTRA_SELECTION_PARAMETER, parameter);
        }
        return launch(CocktailsListActivity.class, intent);
    }

    private static ListView rows(android.app.Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    /**
     * Reads the name view of each row in adapter order, so comparing with a list checks the sort
     * order as well as the content.
     */
    private static List<String> names(CocktailsListActivity list) {
        return texts(rows(list, R.id.lvCocktailsList), R.id.tvCellCocktailListName);
    }

    /**
     * Assumes the header background is a plain ColorDrawable; any other background makes this cast
     * fail.
     */
    private static int headerColour(android.app.Activity activity) {
        return ((android.graphics.drawable.ColorDrawable) activity.findViewById(R.id.rlListHeaderContainer).getBackground()).getColor();
    }

    /**
     * Each row is built with getView(i, null, rows), so it is inflated fresh without a recycled
     * view, and rows that would be off screen count too. The drawable ids collected are compared
     * with R.drawable ids.
     */
    private static List<Integer> images(AdapterView<?> rows, int id) {
        List<Integer> images = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            images.add(drawableOf(rows.getAdapter().getView(i, null, rows).findViewById(id)));
        }
        return images;
    }

    @Test
    public void theCategoriesMenuOpensEachCategoryAndBackGoesHome() {
        CocktailsCategoriesActivity menu = categories();
        ListView rows = rows(menu, R.id.lvCocktailsCategories);
        // Ten rows, in the order of the expected table below.
        assertEquals(10, rows.getAdapter().getCount());
        assertEquals("Tous les cocktails", texts(rows, R.id.tvCellCocktailCategoryName).get(0));
        assertEquals("Toute la carte, par ordre alphabétique", texts(rows, R.id.tvCellCocktailCategoryDescription).get(0));
        assertEquals(Arrays.asList(R.drawable.category_all, R.drawable.category_favorites, R.drawable.category_base_alcohols,
                R.drawable.category_color, R.drawable.category_type, R.drawable.category_feasability,
                R.drawable.category_nb_ingredients, R.drawable.category_note, R.drawable.category_strenght,
                R.drawable.category_ingredient), images(rows, R.id.ivCellCocktailCategoryImage));

        // For each row in turn: the activity it must start and the EXTRA_FLAG_CATEGORY it must
        // carry. The value is null for the choosers and the search, which get no flag, because
        // getStringExtra returns null when the extra is missing.
        Object[][] expected = {{CocktailsListActivity.class, ALL}, {CocktailsListActivity.class, "FAVORITES"},
                {CocktailByBaseAlcoholActivity.class, null}, {CocktailsByColorActivity.class, null},
                {CocktailsByTypeActivity.class, null}, {CocktailsListActivity.class, "BY_FEASABILITY"},
                {CocktailsListActivity.class, "BY_NUMBER_OF_INGREDIENTS"}, {CocktailsListActivity.class, "BY_NOTE"},
                {CocktailsListActivity.class, "BY_STRENGHT"}, {SearchActivity.class, null}};
        // All ten taps happen on the same menu instance; after each tap, started(menu) gives the
        // intent that tap sent.
        for (int i = 0; i < expected.length; i++) {
            tapRow(rows, i);
            Intent intent = started(menu);
            assertStarted((Class<?>) expected[i][0], intent);
            assertEquals(expected[i][1], intent.getStringExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY));
            // The ingredient search row must set exactly FLAG_SEARCH_INGREDIENTS_ONLY as the
            // intent flags; assertEquals compares the whole flag word, so any extra flag fails.
            if (expected[i][0] == SearchActivity.class) {
                assertEquals(SearchActivity.FLAG_SEARCH_INGREDIENTS_ONLY, intent.getFlags());
            }
        }

        // Back must both finish the menu and start Home with only FLAG_ACTIVITY_CLEAR_TOP.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
        Intent home = started(menu);
        assertStarted(HomeActivity.class, home);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void aBaseAlcoholOpensTheCocktailsMadeWithItOrItsChildrenOrItsType() {
        CocktailByBaseAlcoholActivity chooser = fromCategories(2);
        ListView rows = rows(chooser, R.id.lvCocktailsIntermediateList);
        // Not alphabetical: "Vins et champagnes" comes last.
        assertEquals(Arrays.asList("Brandy", "Gin", "Liqueurs", "Rhum", "Tequila", "Vodka", "Whisky", "Vins et champagnes"),
                texts(rows, R.id.tvCellCocktaiByAlcoholName));
        assertEquals("L'agave du Mexique", texts(rows, R.id.tvCellCocktailByAlcoholExamples).get(4));
        // Index 3 is the Rhum row, which is also the row tapped below.
        assertEquals(R.drawable.ingredient_rhum, (int) images(rows, R.id.ivCellCocktailListAlcohol).get(3));

        // rhum itself is in no cocktail: its children rhum_blanc and rhum_ambre are.
        tapRow(rows, 3);
        CocktailsListActivity rhum = next(chooser);
        // The chooser passes the lowercase ingredient id, not the display name, as the selection
        // parameter.
        assertEquals("rhum", rhum.getIntent().getStringExtra(CocktailsListActivity.EXTRA_SELECTION_PARAMETER));
        assertEquals(Arrays.asList("Cuba libre", "Daiquiri glacé à la framboise", "Mojito"), names(rhum));
        // The header shows the display name for that id.
        assertEquals("Rhum", text(rhum.findViewById(R.id.tvListHeaderCategoryName)));
        // Brandy, liquor and wine take every ingredient of their type.
        assertEquals(Arrays.asList("Brandy alexander", "Dry martini", "Kir royal", "Sex on the beach", "St Patrick's shooter"),
                names(list("BY_BASE_ALCOHOL", "liquor")));
        // "wines" selects two cocktails by ingredient type, while "brandy" below selects only one.
        assertEquals(Arrays.asList("Kir royal", "Sangria"), names(list("BY_BASE_ALCOHOL", "wines")));
        assertEquals(Arrays.asList("Brandy alexander"), names(list("BY_BASE_ALCOHOL", "brandy")));
        assertEquals(Arrays.asList("Irish coffee", "St Patrick's shooter"), names(list("BY_BASE_ALCOHOL", "whisky")));
    }

    @Test
    public void aColourOpensTheCocktailsOfThatColour() {
        // Row 3 of the menu is the colour chooser.
        CocktailsByColorActivity chooser = fromCategories(3);
        ListView rows = rows(chooser, R.id.lvCocktailsIntermediateList);
        assertEquals(Arrays.asList("Marron", "Vert", "Orange", "Rose", "Rouge", "Transparent", "Blanc"),
                texts(rows, R.id.tvCellCocktaiByColorName));
        // Index 4 is "Rouge", the row tapped next.
        assertEquals(R.drawable.color_red, (int) images(rows, R.id.ivCellCocktailByColorImage).get(4));
        tapRow(rows, 4);
        CocktailsListActivity red = next(chooser);
        assertEquals(Arrays.asList("Bloody mary", "Daiquiri glacé à la framboise", "Sangria"), names(red));
        assertEquals("Rouge", text(red.findViewById(R.id.tvListHeaderCategoryName)));
    }

    @Test
    public void aTypeOpensTheCocktailsOfThatType() {
        // Row 4 of the menu is the type chooser.
        CocktailsByTypeActivity chooser = fromCategories(4);
        ListView rows = rows(chooser, R.id.lvCocktailsIntermediateList);
        assertEquals(Arrays.asList("Classiques", "Cocktails glacés", "Boissons chaudes et digestifs", "Long drinks",
                "Sans alcool", "Shooters", "Short drinks"), texts(rows, R.id.tvCellCocktaiByTypeName));
        // Index 3 is "Long drinks", the row tapped next.
        assertEquals(R.drawable.type_long_drink, (int) images(rows, R.id.ivCellCocktailListType).get(3));
        tapRow(rows, 3);
        CocktailsListActivity longDrinks = next(chooser);
        assertEquals(Arrays.asList("Bloody mary", "Cuba libre", "Mojito", "Sangria", "Sex on the beach", "Tequila sunrise"),
                names(longDrinks));
    }

    @Test
    public void theListOfAllCocktailsShowsEachCocktailAndATapOpensItsDetail() {
        // Row 0 gives all 14 cocktails, alphabetically.
        CocktailsListActivity all = fromCategories(0);
        ListView rows = rows(all, R.id.lvCocktailsList);
        assertEquals(Arrays.asList("Bloody mary", "Brandy alexander", "Caipirinha", "Cuba libre",
                "Daiquiri glacé à la framboise", "Dry martini", "Irish coffee", "Kir royal", "Mojito", "Sangria",
                "Sex on the beach", "St Patrick's shooter", "Strawberry juice", "Tequila sunrise"), names(all));
        // The ingredient summary shows three names and adds an ellipsis when there are more:
        // Mojito gets "…", Cuba libre, with three ingredients, does not.
        assertEquals("Rhum blanc, Menthe, Citrons verts…", texts(rows, R.id.tvCellCocktailsListIngredients).get(8));
        assertEquals("Rhum ambré, Cola, Citrons verts", texts(rows, R.id.tvCellCocktailsListIngredients).get(3));
        assertEquals(R.drawable.cocktail_thumb_mojito, (int) images(rows, R.id.ivCellCocktailListImage).get(8));
        // The alphabetical list shows the alphabetical sort icon, unlike the ranked lists below.
        assertEquals(R.drawable.ic_action_sort_alphabetically, drawableOf(all.findViewById(R.id.ivListHeaderSortButton)));

        tapRow(rows, 8);
        Intent detail = started(all);
        assertStarted(CocktailDetailActivity.class, detail);
        // Row 8 is Mojito, whose cocktail id is 1.
        assertEquals(1, detail.getIntExtra(CocktailDetailActivity.EXTRA_COCKTAIL_ID, -1));
    }

    @Test
    public void eachCategorySelectsItsCocktailsInItsOrderWithItsIndicators() {
        // Feasibility: fewer missing ingredients first (a substitute or a parent in the bar counts),
        // the missing-ingredients picture tells how many.
        CocktailsListActivity feasible = list("BY_FEASABILITY", null);
        assertEquals(Arrays.asList("Cuba libre", "Caipirinha", "Mojito", "Strawberry juice", "Brandy alexander",
                "Daiquiri glacé à la framboise", "Dry martini", "Kir royal", "Tequila sunrise", "Irish coffee",
                "Sangria", "Sex on the beach", "St Patrick's shooter", "Bloody mary"), names(feasible));
        List<Integer> missing = images(rows(feasible, R.id.lvCocktailsList), R.id.ivCellCocktailListMissing);
        // Row 0 (Cuba libre) misses nothing and gets the valid box; row 1 (Caipirinha) misses one;
        // the last row (Bloody mary) misses four.
        assertEquals(R.drawable.opened_box_valid, (int) missing.get(0));
        assertEquals(R.drawable.opened_box_missing1, (int) missing.get(1));
        assertEquals(R.drawable.opened_box_missing4, (int) missing.get(13));
        // Ranked lists use the generic sort icon instead of the alphabetical one.
        assertEquals(R.drawable.ic_action_sort, drawableOf(feasible.findViewById(R.id.ivListHeaderSortButton)));

        // Number of ingredients, with the count in the bubble.
        CocktailsListActivity counted = list("BY_NUMBER_OF_INGREDIENTS", null);
        assertEquals(Arrays.asList("Kir royal", "Brandy alexander", "Caipirinha", "Cuba libre", "Dry martini",
                "St Patrick's shooter", "Strawberry juice", "Tequila sunrise", "Daiquiri glacé à la framboise",
                "Irish coffee", "Sangria", "Sex on the beach", "Bloody mary", "Mojito"), names(counted));
        // First row is Kir royal, with the fewest ingredients: 2.
        assertEquals("2", texts(rows(counted, R.id.lvCocktailsList), R.id.tvCellCocktailListBubbleText).get(0));

        // Note: best first, half notes shown as such, no bubble for the unrated ones (-1).
        CocktailsListActivity noted = list("BY_NOTE", null);
        ListView rows = rows(noted, R.id.lvCocktailsList);
        assertEquals(Arrays.asList("Irish coffee", "Mojito", "Caipirinha", "Sex on the beach", "Sangria",
                "Tequila sunrise", "Cuba libre", "St Patrick's shooter", "Bloody mary", "Brandy alexander",
                "Daiquiri glacé à la framboise", "Dry martini", "Kir royal", "Strawberry juice"), names(noted));
        List<String> bubbles = texts(rows, R.id.tvCellCocktailListBubbleText);
        // Only the first nine cocktails are rated, from Irish coffee at 5 down to Bloody mary at
        // 2.
        assertEquals(Arrays.asList("5", "4.5", "4", "4", "3.5", "3.5", "3", "2.5", "2"), bubbles.subList(0, 9));
        // Row 8 is Bloody mary, rated, so its bubble is shown; row 9 is Brandy alexander, unrated
        // (-1), so its bubble is gone.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(8, null, rows).findViewById(R.id.rlCellCocktailBubble).getVisibility());
        assertEquals(View.GONE, rows.getAdapter().getView(9, null, rows).findViewById(R.id.rlCellCocktailBubble).getVisibility());
        // Passes row 8's view, whose bubble is visible, as the recycled view for row 9. The
        // adapter must therefore hide the bubble again explicitly, rather than only show it when
        // there is a note.
        View recycled = rows.getAdapter().getView(9, rows.getAdapter().getView(8, null, rows), rows);
        assertEquals(View.GONE, recycled.findViewById(R.id.rlCellCocktailBubble).getVisibility());

        // Strength: weakest first, with its picture.
        CocktailsListActivity strength = list("BY_STRENGHT", null);
        rows = rows(strength, R.id.lvCocktailsList);
        // Pictures rise from force_0 to force_5, so weakest comes first.
        assertEquals(Arrays.asList(R.drawable.force_0, R.drawable.force_0, R.drawable.force_2, R.drawable.force_2,
                R.drawable.force_2, R.drawable.force_2, R.drawable.force_2, R.drawable.force_2, R.drawable.force_3,
                R.drawable.force_3, R.drawable.force_3, R.drawable.force_4, R.drawable.force_4, R.drawable.force_5),
                images(rows, R.id.ivCellCocktailListStrenght));
        // The strongest cocktail, in last place (index 13), is Caipirinha.
        assertEquals("Caipirinha", names(strength).get(13));
        assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.rlCellCocktailsListStrenght).getVisibility());

        // Favourites come from the stored flags; an ingredient and a type select theirs.
        assertEquals(Arrays.asList("Cuba libre", "Irish coffee", "Mojito"), names(list("FAVORITES", null)));
        // Three cocktails contain citrons_verts, matching the size of the application's index for
        // that ingredient.
        assertEquals(Arrays.asList("Caipirinha", "Cuba libre", "Mojito"), names(list("BY_INGREDIENT", "citrons_verts")));
        assertEquals(Arrays.asList("Dry martini", "Kir royal"), names(list("BY_TYPE", "classic")));
        assertEquals(Arrays.asList("Brandy alexander", "Cuba libre", "Irish coffee"), names(list("BY_COLOR", "brown")));
    }

    @Test
    public void theSortButtonReversesTheOrderAndTheOrderSurvivesPauseAndResume() {
        // Built through a controller rather than launch, so that the test keeps the controller and
        // can drive pause and resume itself.
        org.robolectric.android.controller.ActivityController<CocktailsListActivity> controller =
                org.robolectric.Robolectric.buildActivity(CocktailsListActivity.class,
                        new Intent(app(), CocktailsListActivity.class).putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, "BY_NOTE"))
                        .setup();
        CocktailsListActivity noted = controller.get();
        assertEquals(View.VISIBLE, noted.findViewById(R.id.ivListHeaderSortButton).getVisibility());
        // One click reverses the note order: Strawberry juice, last by note, becomes first, and
        // Irish coffee goes to index 13.
        click(noted, R.id.ivListHeaderSortButton);
        assertEquals("Strawberry juice", names(noted).get(0));
        assertEquals("Irish coffee", names(noted).get(13));
        // The reversed order must not be reset by the pause/resume cycle.
        controller.pause().resume();
        assertEquals("Strawberry juice", names(noted).get(0));
        // A second click restores the best-first order.
        click(noted, R.id.ivListHeaderSortButton);
        assertEquals("Irish coffee", names(noted).get(0));
    }

    @Test
    public void aSelectionWithoutCocktailsShowsTheEmptyMessage() {
        // No cocktail is purple, so the empty message replaces the list.
        CocktailsListActivity purple = list("BY_COLOR", "purple");
        assertEquals(View.VISIBLE, purple.findViewById(R.id.tvEmptyListMessage).getVisibility());
        assertEquals(View.GONE, purple.findViewById(R.id.lvCocktailsList).getVisibility());
        // Tapping sort on an empty selection must leave the empty message shown.
        click(purple, R.id.ivListHeaderSortButton);
        assertEquals(View.VISIBLE, purple.findViewById(R.id.tvEmptyListMessage).getVisibility());
        // A non-empty selection keeps the message hidden.
        CocktailsListActivity all = list(ALL, null);
        assertEquals(View.GONE, all.findViewById(R.id.tvEmptyListMessage).getVisibility());
    }

    @Test
    @Config(qualifiers = "land")
    public void inLandscapeTheListIsAGalleryOfFullPictures() {
        // The landscape layout has no list view, only a Gallery.
        CocktailsListActivity strength = list("BY_STRENGHT", null);
        assertNull(strength.findViewById(R.id.lvCocktailsList));
        Gallery gallery = (Gallery) strength.findViewById(R.id.galCocktailsList);
        assertEquals(14, gallery.getAdapter().getCount());
        View cell = gallery.getAdapter().getView(0, null, gallery);
        // In landscape the strength order still starts with Irish coffee, the weakest, and the
        // cell shows the full picture instead of the thumbnail.
        assertEquals("Irish coffee", text(cell.findViewById(R.id.tvCellCocktailListName)));
        assertEquals(R.drawable.cocktail_irish_coffee, drawableOf(cell.findViewById(R.id.ivCellCocktailListImage)));
        // The bubble here carries the strength picture.
        assertEquals(R.drawable.force_0, drawableOf(cell.findViewById(R.id.ivCellCocktailListBubble)));
        assertEquals(View.VISIBLE, cell.findViewById(R.id.rlCellCocktailBubble).getVisibility());
        tapRow(gallery, 13);
        // Cell 13 is the strongest cocktail, Caipirinha, whose id is 2.
        assertEquals(2, started(strength).getIntExtra(CocktailDetailActivity.EXTRA_COCKTAIL_ID, -1));

        CocktailsListActivity purple = list("BY_COLOR", "purple");
        // An empty selection hides the gallery as well.
        assertEquals(View.GONE, purple.findViewById(R.id.galCocktailsList).getVisibility());
        assertEquals(View.VISIBLE, purple.findViewById(R.id.tvEmptyListMessage).getVisibility());
    }

    @Test
    public void theHeaderLeadsHomeOrToTheCategoriesAndToTheSearch() {
        CocktailsListActivity all = list(ALL, null);
        // For a list, the header arrow shows the menu icon; the screen's name and a MidDarkGreen
        // background go with it.
        assertEquals(R.drawable.ic_action_menu, drawableOf(all.findViewById(R.id.ivListHeaderArrow)));
        assertEquals("Tous les cocktails", text(all.findViewById(R.id.tvListHeaderCategoryName)));
        assertEquals(all.getResources().getColor(R.color.MidDarkGreen), headerColour(all));
        // The arrow goes back to the categories menu and finishes the list.
        click(all, R.id.ivListHeaderArrow);
        assertStarted(CocktailsCategoriesActivity.class, started(all));
        assertTrue(all.isFinishing());

        CocktailsCategoriesActivity menu = categories();
        // The menu's own header shows the home icon on RedOrange, and its arrow starts Home with
        // FLAG_ACTIVITY_CLEAR_TOP only.
        assertEquals(R.drawable.home, drawableOf(menu.findViewById(R.id.ivListHeaderArrow)));
        assertEquals(menu.getResources().getColor(R.color.RedOrange), headerColour(menu));
        click(menu, R.id.ivListHeaderArrow);
        Intent home = started(menu);
        assertStarted(HomeActivity.class, home);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());

        CocktailsListActivity red = list("BY_COLOR", "red");
        // Both the header's search button and the system search request must start SearchActivity,
        // and onSearchRequested reports it handled the request.
        click(red, R.id.ivListHeaderSearchButton);
        assertStarted(SearchActivity.class, started(red));
        assertTrue(red.onSearchRequested());
        assertStarted(SearchActivity.class, started(red));

        // The search screens hide the header's search button and do not open themselves again.
        SearchActivity search = launch(SearchActivity.class, new Intent(app(), SearchActivity.class));
        // INVISIBLE rather than GONE, so the button still takes its room in the header.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ivListHeaderSearchButton).getVisibility());
        // The search screen refuses the search request and starts nothing.
        assertFalse(search.onSearchRequested());
        assertNull(started(search));
        SearchActivity ingredients = launch(SearchActivity.class, new Intent(app(), SearchActivity.class)
                .setFlags(SearchActivity.FLAG_SEARCH_INGREDIENTS_ONLY));
        assertEquals(View.INVISIBLE, ingredients.findViewById(R.id.ivListHeaderSearchButton).getVisibility());
        // The hiding belongs to the search screens only: the red list still shows its button.
        assertEquals(View.VISIBLE, red.findViewById(R.id.ivListHeaderSearchButton).getVisibility());
    }
}

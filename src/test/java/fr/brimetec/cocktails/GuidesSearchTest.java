/*
 * Checks the guide pages and the search screen. The guide cases follow the page title and element
 * count as the arrows are clicked, including after the screen is rebuilt. find() types into the
 * search field and reads the names of the result rows right away. The asserted order of results
 * relies on the list being filtered as soon as the text is set. A tapped result is checked through
 * the extras of the intent it started, without launching that screen.
 */
package fr.brimetec.cocktails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.activities.CocktailDetailActivity;
import fr.brimetec.cocktails.activities.CocktailsCategoriesActivity;
import fr.brimetec.cocktails.activities.CocktailsListActivity;
import fr.brimetec.cocktails.activities.GuidesActivity;
import fr.brimetec.cocktails.activities.SearchActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The guides and the search. */
public class GuidesSearchTest extends AppTest {

    private static String title(GuidesActivity guides) {
        return text(guides.findViewById(R.id.tvGuidesPageTitle));
    }

    @Test
    public void theArrowsStepThroughTheFiveGuidePagesAndWrapAround() {
        GuidesActivity guides = fromHome(R.id.ivHomeButtonGuide);
        ListView elements = (ListView) guides.findViewById(R.id.lvGuidesElementsList);
        assertEquals("Les ustensiles", title(guides));
        // The page title is drawn with a typeface other than the default.
        assertNotEquals(Typeface.DEFAULT, ((TextView) guides.findViewById(R.id.tvGuidesPageTitle)).getTypeface());
        assertEquals(11, elements.getAdapter().getCount());
        View shaker = elements.getAdapter().getView(0, null, elements);
        assertEquals("Le shaker", text(shaker.findViewById(R.id.tvGuidesElementTitle)));
        assertEquals("Pour frapper les ingrédients avec la glace et les refroidir vite.",
                text(shaker.findViewById(R.id.tvGuidesElementDescription)));
        assertEquals(R.drawable.guides_ustensils_shaker, drawableOf(shaker.findViewById(R.id.ivGuidesElementImage)));

        // Five clicks to the right from the first page pass through the other four pages and come
        // back to the first.
        String[] pages = {"Les verres", "La glace", "Les décorations", "La préparation", "Les ustensiles"};
        for (String page : pages) {
            click(guides, R.id.ivGuidesArrowNavRight);
            assertEquals(page, title(guides));
            // The ice page has 6 elements without pictures, so their image view is GONE rather
            // than left empty.
            if (page.equals("La glace")) {
                // This page's elements have no picture.
                assertEquals(6, elements.getAdapter().getCount());
                assertEquals(View.GONE, elements.getAdapter().getView(0, null, elements)
                        .findViewById(R.id.ivGuidesElementImage).getVisibility());
            }
        }
        // Going left from the first page wraps back to the last page, which has 4 elements.
        click(guides, R.id.ivGuidesArrowNavLeft);
        assertEquals("La préparation", title(guides));
        assertEquals(4, elements.getAdapter().getCount());
    }

    @Test
    public void theGuidePageIsRestoredWhenTheScreenIsRecreated() {
        // The controller is kept so recreate() can rebuild the same activity; the current page has
        // to come back from its saved state.
        ActivityController<GuidesActivity> controller = Robolectric.buildActivity(GuidesActivity.class,
                new Intent(app(), GuidesActivity.class)).setup();
        click(controller.get(), R.id.ivGuidesArrowNavRight);
        controller.recreate();
        assertEquals("Les verres", title(controller.get()));
    }

    private static SearchActivity search() {
        // The search is reached through the search button in the header of Home.
        return fromHome(R.id.ivListHeaderSearchButton);
    }

    private static List<String> find(SearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.etSearchInAll)).setText(text);
        return texts((ListView) search.findViewById(R.id.lvSearchInAllList), R.id.tvCellSearchName);
    }

    @Test
    public void theSearchFindsIngredientsCocktailsColoursAndTypesAndOpensThem() {
        SearchActivity search = search();
        assertEquals("Recherche", text(search.findViewById(R.id.tvListHeaderCategoryName)));
        // Before any text is typed, only the empty message shows and the result list is GONE.
        assertEquals(View.VISIBLE, search.findViewById(R.id.tvEmptyListMessage).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.lvSearchInAllList).getVisibility());

        // Any case; the colour red and the ingredient vin_rouge, ordered by their stored names.
        assertEquals(Arrays.asList("Rouge", "Vin rouge"), find(search, "ROUGE"));
        assertEquals(View.GONE, search.findViewById(R.id.tvEmptyListMessage).getVisibility());
        ListView results = (ListView) search.findViewById(R.id.lvSearchInAllList);
        tapRow(results, 0);
        // started() only reads the intent the tap produced, so the search screen stays in front
        // for the next tap.
        Intent colour = started(search);
        assertEquals("BY_COLOR", colour.getStringExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY));
        assertEquals("red", colour.getStringExtra(CocktailsListActivity.EXTRA_SELECTION_PARAMETER));
        tapRow(results, 1);
        Intent ingredient = started(search);
        assertEquals("BY_INGREDIENT", ingredient.getStringExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY));
        assertEquals("vin_rouge", ingredient.getStringExtra(CocktailsListActivity.EXTRA_SELECTION_PARAMETER));

        assertEquals(Arrays.asList("Mojito"), find(search, "moj"));
        assertEquals(R.drawable.cocktail_thumb_mojito,
                drawableOf(results.getAdapter().getView(0, null, results).findViewById(R.id.ivCellSearchImage)));
        tapRow(results, 0);
        Intent cocktail = started(search);
        assertStarted(CocktailDetailActivity.class, cocktail);
        // The Mojito result opens the detail with cocktail id 1.
        assertEquals(1, cocktail.getIntExtra(CocktailDetailActivity.EXTRA_COCKTAIL_ID, -1));

        assertEquals(Arrays.asList("Long drinks"), find(search, "long"));
        tapRow(results, 0);
        Intent type = started(search);
        assertEquals("BY_TYPE", type.getStringExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY));
        // A cocktail type opens the list by type, with the type's id as its parameter.
        assertEquals("long_drink", type.getStringExtra(CocktailsListActivity.EXTRA_SELECTION_PARAMETER));

        // jus_de_citron_vert is an extract: only citrons_verts is found.
        assertEquals(Arrays.asList("Citrons verts"), find(search, "citron"));
    }

    @Test
    public void theIngredientSearchFromTheCategoriesFindsIngredientsOnly() {
        CocktailsCategoriesActivity menu = fromHome(R.id.ivHomeButtonCategories);
        // Row 9 of the categories list opens the search that is limited to ingredients.
        tapRow((ListView) menu.findViewById(R.id.lvCocktailsCategories), 9);
        SearchActivity search = next(menu);
        assertEquals("Par ingrédient", text(search.findViewById(R.id.tvListHeaderCategoryName)));
        assertEquals("Nom d'un ingrédient", ((EditText) search.findViewById(R.id.etSearchInAll)).getHint().toString());
        // Here "rouge" finds only the ingredient; the colour Rouge that the full search returned
        // is left out.
        assertEquals(Arrays.asList("Vin rouge"), find(search, "rouge"));
    }
}

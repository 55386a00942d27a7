/*
 * Shows the ingredients marked for purchase. It reads their ids from the "ingredients" table rows
 * with is_in_buy_list = 1 and resolves each id through the app's id-to-ingredient map. When
 * nothing is marked, an empty-list message replaces the list. A second list shows suggestions
 * built from a fixed set of ids. onCreate calls updateList once.
 */
package fr.brimetec.cocktails.activities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.BuyListAdapter;
import fr.brimetec.cocktails.models.IngredientModel;
import fr.brimetec.cocktails.models.IngredientModelComparator;

import java.util.ArrayList;
import java.util.Collections;

public class BuyListActivity extends CocktailsActivity {

    private static final String TAG = "BuyListActivity";

    private ListView m_lvBuyList;
    private ListView m_lvBuySuggestionList;
    private ArrayList<IngredientModel> m_allIngredientsToBuy;

    private BuyListAdapter m_adapter;
    private BuyListAdapter m_adapterForSuggestions;

    private TextView m_tvBuyListEmpty;

    // ********************************************************************************************
    // ********************************************************************************************
    // ********************************************************************************************
    // ********************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_list_activity);

        m_lvBuyList = (ListView) findViewById(R.id.lvBuyList);
        m_lvBuySuggestionList = (ListView) findViewById(R.id.lvBuySuggestionList);

        m_tvBuyListEmpty = (TextView) findViewById(R.id.tvEmptyListMessage);

        // Header
        initHeader(getResources().getString(R.string.category_header_buy_list),
                R.color.RedOrange, true);

        // Prepare the data when adapter is set
        updateList();
    }

    private void updateList() {

        // The database is queried only while no adapter exists. Later calls reuse
        // m_allIngredientsToBuy as it was loaded.
        if (m_adapter == null) {
            m_allIngredientsToBuy = new ArrayList<IngredientModel>();
            SQLiteDatabase db = app.m_dbHelper.getReadableDatabase();
            String[] selectRestriction = new String[] {"_id"};
            // Only the _id column is selected, because each full ingredient is taken from
            // app.m_allIngredientsWithId.
            Cursor cursor = db.query("ingredients", selectRestriction,
                    "is_in_buy_list = 1", null, null, null, null);
            // moveToFirst returns false on an empty result, so the loop is skipped and the list
            // stays empty.
            if (cursor.moveToFirst()) {
                do {
                    m_allIngredientsToBuy.add(app.m_allIngredientsWithId.get(
                            cursor.getString(cursor.getColumnIndex("_id"))));
                } while (cursor.moveToNext());
            }
            // The cursor is closed once every id has been copied out.
            cursor.close();
        } else {
            m_adapter.notifyDataSetChanged();
        }

        // The empty list message
        if (m_allIngredientsToBuy.isEmpty()) {
            m_lvBuyList.setVisibility(View.GONE);
            m_tvBuyListEmpty.setVisibility(View.VISIBLE);
        } else {
            m_lvBuyList.setVisibility(View.VISIBLE);
            m_tvBuyListEmpty.setVisibility(View.GONE);

            // Create Adapter
            IngredientModelComparator myComp = new IngredientModelComparator(app);
            // Sorts in place before the adapter wraps the list, so the list order is the display
            // order.
            Collections.sort(m_allIngredientsToBuy, myComp);
            m_adapter =
                    new BuyListAdapter(app, R.layout.cell_buy_list, m_allIngredientsToBuy);
            m_lvBuyList.setAdapter(m_adapter);

            /// FOR TEST //////////////////////////////////////////
            ArrayList<IngredientModel> someSuggestionsForTest = new ArrayList<IngredientModel>();
            // Suggestions are only built when the buy list is not empty, and they use three fixed
            // ingredient ids.
            someSuggestionsForTest.add(app.m_allIngredientsWithId.get("vodka"));
            someSuggestionsForTest.add(app.m_allIngredientsWithId.get("tabasco"));
            someSuggestionsForTest.add(app.m_allIngredientsWithId.get("rhum_ambre"));

            m_adapterForSuggestions =
                    new BuyListAdapter(app, R.layout.cell_buy_list, someSuggestionsForTest);
            m_lvBuySuggestionList.setAdapter(m_adapterForSuggestions);
            /// END OF TEST ///////////////////////////////////////
        }
    }


}

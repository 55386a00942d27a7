/*
 * Lists the base alcohols defined in two parallel string-array resources, titles and descriptions.
 * Each title is turned into its database string by app.m_dbConstants and paired with the
 * description at the same index. The models are sorted and shown in a list, with an empty-list
 * message in place of the list when there are none. Tapping a row opens CocktailsListActivity with
 * the category flag and that alcohol's name.
 */
package fr.brimetec.cocktails.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.CocktailsByBaseAlcoholAdapter;
import fr.brimetec.cocktails.constants.CategoryFlag;
import fr.brimetec.cocktails.models.AlcoholModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class CocktailByBaseAlcoholActivity extends CocktailsActivity
        implements AdapterView.OnItemClickListener {

    private static final String TAG = "CocktailsByBaseAlcoholActivity";

    private ListView m_lvAlcoholsList;
    private TextView m_tvAlcoholsEmptyList;

    private CocktailsByBaseAlcoholAdapter m_adapter;

    private ArrayList<AlcoholModel> m_allAlcohols;

    // ***********************************************************************************************
    // ***********************************************************************************************
    // ***********************************************************************************************
    // ***********************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cocktails_intermediate_list_activity);

        // The layout is shared with other intermediate lists, which is why the list and message
        // ids are generic.
        m_lvAlcoholsList =(ListView) findViewById(R.id.lvCocktailsIntermediateList);
        m_tvAlcoholsEmptyList =(TextView) findViewById(R.id.tvEmptyListMessage);

        m_lvAlcoholsList.setOnItemClickListener(this);
        // Created here before updateList, which appends to it and later indexes it by click
        // position.
        m_allAlcohols = new ArrayList<AlcoholModel>();

        // Header
        initHeader(getResources().getString(R.string.category_header_alcohol),
                R.color.RedOrange, false);

        // Prepare the data when adapter is set
        updateList();
    }

    private void updateList() {
        // The list is built only on the first call. Later calls just tell the existing adapter its
        // data may have changed.
        if (m_adapter == null) {
            // Fill the list (title/description couples)
            ArrayList<String> baseAlcoholTitles =
                    new ArrayList<String>(Arrays.asList(
                            getResources().getStringArray(R.array.cocktails_base_alcohols_titles)));

            ArrayList<String> baseAlcoholDescriptions =
                    new ArrayList<String>(Arrays.asList(
                            getResources().getStringArray(R.array.cocktails_base_alcohols_descriptions)));

            // Titles and descriptions are paired by index. The descriptions array needs at least
            // as many entries as the titles array, or get(i) throws IndexOutOfBoundsException.
            for (int i=0; i<baseAlcoholTitles.size(); i++) {
                m_allAlcohols.add(new AlcoholModel(
                        app.m_dbConstants.getDBStringFromBaseAlcohol(baseAlcoholTitles.get(i)),
                        baseAlcoholDescriptions.get(i)));
            }
            // Uses AlcoholModel's natural ordering. The adapter wraps this same sorted list, so a
            // row position in onItemClick points to the right model.
            Collections.sort(m_allAlcohols);

            // Create Adapter
            m_adapter =
                    new CocktailsByBaseAlcoholAdapter(app,
                            R.layout.cell_cocktail_by_alcohol_activity, m_allAlcohols);
            m_lvAlcoholsList.setAdapter(m_adapter);

        } else {
            m_adapter.notifyDataSetChanged();
        }

        // The empty list message
        if (m_allAlcohols.isEmpty()) {
            m_lvAlcoholsList.setVisibility(View.GONE);
            m_tvAlcoholsEmptyList.setVisibility(View.VISIBLE);
        } else {
            m_lvAlcoholsList.setVisibility(View.VISIBLE);
            m_tvAlcoholsEmptyList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Both extras are plain strings: the enum's toString name and the model's name, which is
        // the database string built in updateList.
        Intent cocktailsListIntent = new Intent(this, CocktailsListActivity.class);
        cocktailsListIntent.putExtra("EXTRA_FLAG_CATEGORY",
                CategoryFlag.BY_BASE_ALCOHOL.toString());
        cocktailsListIntent.putExtra("EXTRA_SELECTION_PARAMETER",
                m_allAlcohols.get(position).getName());
        startActivity(cocktailsListIntent);
    }
}

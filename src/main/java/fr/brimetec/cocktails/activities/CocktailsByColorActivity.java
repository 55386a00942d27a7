package fr.brimetec.cocktails.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.CocktailsByColorAdapter;
import fr.brimetec.cocktails.constants.CategoryFlag;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This Activity bears the selection of the color when you want to see cocktails by color.
 * 
 */
public class CocktailsByColorActivity extends CocktailsActivity implements AdapterView.OnItemClickListener
{
    private static final String TAG = "CocktailsByColorActivity";

    private ListView m_lvColorsList;
    private TextView m_tvColorsListEmpty;
    private ArrayList<String> m_allColors;
    private CocktailsByColorAdapter m_adapter;

    // LIFECYCLE
    // *********

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cocktails_intermediate_list_activity);

        m_lvColorsList = (ListView) findViewById(R.id.lvCocktailsIntermediateList);
        m_tvColorsListEmpty = (TextView) findViewById(R.id.tvEmptyListMessage);

        m_lvColorsList.setOnItemClickListener(this);

        // updateList replaces this list on its first call. It starts non-null so the empty check
        // always has a list.
        m_allColors = new ArrayList<String>();

        // Calling generic initHeader function from CocktailsActivity
        // Setting the category name for this activity
        initHeader(getResources().getString(R.string.category_header_color), R.color.RedOrange, false);

        // Calling updateList
        updateList();
    }

    /**
     * Updating/creating the adapter (and assign it to the list) in order to display the color list.
     */
    private void updateList()
    {
        if (m_adapter == null)
        {
            // Colors are the keys of app.m_cocktailsByColor, copied and sorted once when the
            // adapter is built. Later refreshes do not re-read the map.
            m_allColors = new ArrayList<String>(app.m_cocktailsByColor.keySet());
            Collections.sort(m_allColors);

            m_adapter = new CocktailsByColorAdapter(app, R.layout.cell_cocktail_by_color_activity, m_allColors);
            m_lvColorsList.setAdapter(m_adapter);
        } else
        {
            m_adapter.notifyDataSetChanged();
        }

        // Manage the empty list
        if (m_allColors.isEmpty())
        {
            // When there are no colors, the empty-list message replaces the list.
            m_lvColorsList.setVisibility(View.GONE);
            m_tvColorsListEmpty.setVisibility(View.VISIBLE);
        } else
        {
            m_lvColorsList.setVisibility(View.VISIBLE);
            m_tvColorsListEmpty.setVisibility(View.GONE);
        }
    }

    // LISTENERS
    // *********

    /*
     * It's time to program a specific OnItemClickListener to know which color has been clicked.
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id)
    {
        final Intent colorIntent = new Intent(getApplicationContext(), CocktailsListActivity.class);
        // The extra names "EXTRA_FLAG_CATEGORY" and "EXTRA_SELECTION_PARAMETER" are the contract
        // with CocktailsListActivity. The flag tells it the selection parameter is a color.
        colorIntent.putExtra("EXTRA_FLAG_CATEGORY", CategoryFlag.BY_COLOR.toString());
        // position indexes m_allColors, which is the same sorted list the adapter shows.
        colorIntent.putExtra("EXTRA_SELECTION_PARAMETER", m_allColors.get(position));
        startActivity(colorIntent);
    }

}

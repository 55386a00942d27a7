package fr.brimetec.cocktails.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.CocktailsByTypeAdapter;
import fr.brimetec.cocktails.constants.CategoryFlag;

import java.util.ArrayList;
import java.util.Collections;

/**
 * This Activity bears the selection of the type when you want to see cocktails by type.
 * 
 */
public class CocktailsByTypeActivity extends CocktailsActivity implements AdapterView.OnItemClickListener
{
    private static final String TAG = "CocktailsByTypeActivity";

    private ListView m_lvTypesList;
    private TextView m_tvTypesListEmpty;
    private ArrayList<String> m_allTypes;
    private CocktailsByTypeAdapter m_adapter;

    // LIFECYCLE
    // *********

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cocktails_intermediate_list_activity);

        m_lvTypesList = (ListView) findViewById(R.id.lvCocktailsIntermediateList);
        m_tvTypesListEmpty = (TextView) findViewById(R.id.tvEmptyListMessage);

        m_lvTypesList.setOnItemClickListener(this);

        // updateList replaces this list on its first call. It starts non-null so the empty check
        // always has a list.
        m_allTypes = new ArrayList<String>();

        // Calling generic initHeader function from CocktailsActivity
        // Setting the category name for this activity
        initHeader(getResources().getString(R.string.category_header_type_of_cocktail), R.color.RedOrange, false);

        // Calling updateList
        updateList();
    }

    /**
     * Updating/creating the adapter (and assign it to the list) in order to display the type list.
     */
    private void updateList()
    {
        if (m_adapter == null)
        {
            // Types are the keys of app.m_cocktailsByType, copied and sorted once when the adapter
            // is built. Later refreshes do not re-read the map.
            m_allTypes = new ArrayList<String>(app.m_cocktailsByType.keySet());
            Collections.sort(m_allTypes);

            m_adapter = new CocktailsByTypeAdapter(app, R.layout.cell_cocktail_by_type_activity, m_allTypes);
            m_lvTypesList.setAdapter(m_adapter);
        } else
        {
            m_adapter.notifyDataSetChanged();
        }

        // Manage the empty list
        if (m_allTypes.isEmpty())
        {
            // When there are no types, the empty-list message replaces the list.
            m_lvTypesList.setVisibility(View.GONE);
            m_tvTypesListEmpty.setVisibility(View.VISIBLE);
        } else
        {
            m_lvTypesList.setVisibility(View.VISIBLE);
            m_tvTypesListEmpty.setVisibility(View.GONE);
        }
    }

    // LISTENERS
    // *********

    /*
     * It's time to program a specific OnItemClickListener to know which type has been clicked.
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view,
                            int position,
                            long id)
    {
        final Intent cocktailsListIntent = new Intent(this, CocktailsListActivity.class);
        // Same extra names as the color screen. Here the BY_TYPE flag tells CocktailsListActivity
        // the parameter is a cocktail type.
        cocktailsListIntent.putExtra("EXTRA_FLAG_CATEGORY", CategoryFlag.BY_TYPE.toString());
        // position indexes m_allTypes, which is the same sorted list the adapter shows.
        cocktailsListIntent.putExtra("EXTRA_SELECTION_PARAMETER", m_allTypes.get(position));
        startActivity(cocktailsListIntent);
    }

}

/*
 * Live search screen: each edit of the text field rebuilds a sorted list of matching ingredients
 * and, in search-all mode, matching cocktails, colours and cocktail types, all taken from maps
 * held on the app object. The mode comes from the launching intent's flags and also sets the
 * header and hint text. The results list is shared by reference with the adapter, so updates
 * refill it in place and notify the adapter. A tap on a row opens the cocktail's details or a
 * cocktail list filtered by the tapped ingredient, type or colour.
 */
package fr.brimetec.cocktails.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.SearchAdapter;
import fr.brimetec.cocktails.constants.CategoryFlag;
import fr.brimetec.cocktails.models.CocktailModel;
import fr.brimetec.cocktails.models.SearchContainerModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Set;

public class SearchActivity extends CocktailsActivity implements TextWatcher, AdapterView.OnItemClickListener {

	/**
	 * Mode values are compared with the whole flag word of the launching intent, not tested as
	 * bits.
	 */
	public final static int FLAG_SEARCH_ALL = 0;
	public final static int FLAG_SEARCH_INGREDIENTS_ONLY = 1;

	// Search editText
	private EditText m_etSearchInAll;

	private ListView m_lvSearchResults;

	/**
	 * Null until the first text change; after that the same object is reused and shared with
	 * m_adapter.
	 */
	private ArrayList<SearchContainerModel> m_searchResultsList;
	private TextView m_cocktailsEmptyList;

	private SearchAdapter m_adapter;

	public SearchActivity() {
		super();

		m_searchResultsList = null;
		m_cocktailsEmptyList = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity);

		//Find view by id
		m_etSearchInAll = (EditText) this.findViewById(R.id.etSearchInAll);
		m_etSearchInAll.addTextChangedListener(this);

		m_lvSearchResults = (ListView) this.findViewById(R.id.lvSearchInAllList);
		m_lvSearchResults.setFocusable(true);
		m_lvSearchResults.setOnItemClickListener(this);

		m_cocktailsEmptyList = (TextView) this.findViewById(R.id.tvEmptyListMessage);

		// initHeader
		if (getIntent().getFlags() == SearchActivity.FLAG_SEARCH_ALL) {
			// Search-all mode is taken only when the flags equal 0 exactly; any other value gives
			// the ingredient header and hint, and onTextChanged uses the same test.
			this.initHeader(getResources().getString(R.string.category_header_search_all), R.color.RedOrange, false);
			m_etSearchInAll.setHint(getResources().getString(R.string.search_all_example));
		} else {
			this.initHeader(getResources().getString(R.string.category_header_ingredient), R.color.RedOrange, false);
			m_etSearchInAll.setHint(getResources().getString(R.string.search_by_ingredient_example));
		}
		// Runs before any search, with a null list, so the empty-list message shows first.
		this.updateList();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Detect if there is a change in editText
	 */
	@Override
	public void onTextChanged(CharSequence textEntered, int start, int before,
			int count) {
		// Every keystroke rebuilds the whole result list from scratch; the list object is kept
		// once created because the adapter holds it.
		if (m_searchResultsList == null) {
			m_searchResultsList = new ArrayList<SearchContainerModel>();
		} else {
			m_searchResultsList.clear();
		}

		// Search in ingredients
		Set<String> keySet = app.m_cocktailsByIngredient.keySet();
		// An ingredient key is listed only if it is also in m_allIngredientsWithId and that
		// ingredient is not an extract of another. Matching is a case-insensitive substring test
		// on the name from m_dbConstants, so empty text matches every entry.
		for (String ingrStr : keySet) {
			String currentIngr = app.m_dbConstants.getIngredientFromDB(ingrStr).toLowerCase();
			if (currentIngr.contains(textEntered.toString().toLowerCase()) && app.m_allIngredientsWithId.containsKey(ingrStr)
					&& !app.m_allIngredientsWithId.get(ingrStr).isIngredientExtractOf()) {
				// Add Ingredients in searchList
				m_searchResultsList.add(new SearchContainerModel(app.m_allIngredientsWithId.get(ingrStr)));
			}
		}

		// Cocktails, colours and types are searched only in search-all mode; ingredient-only mode
		// stops after the loop above.
		if (getIntent().getFlags() == SearchActivity.FLAG_SEARCH_ALL) {
			// Search in cocktails
			Collection<CocktailModel> cocktails = app.m_allCocktailsWithId.values();
			for (CocktailModel cocktail : cocktails) {
				String currentCocktail = app.m_dbConstants.getCocktailNameFromDB(cocktail.getName()).toLowerCase();
				if (currentCocktail.contains(textEntered.toString().toLowerCase())) {
					// Add cocktails name in searchList
					m_searchResultsList.add(new SearchContainerModel(cocktail));
				}
			}
			// Search in colors
			Set<String> colorsKeySet = app.m_cocktailsByColor.keySet();
			for (String color : colorsKeySet) {
				if (app.m_dbConstants.getColorFromDB(color).toLowerCase().contains(textEntered.toString().toLowerCase())) {
					// Add colors in searchList
					m_searchResultsList.add(new SearchContainerModel(color, SearchContainerModel.SearchObjectType.COLOR));
				}
			}		
			// Search in types
			Set<String> typesKeySet = app.m_cocktailsByType.keySet();
			for (String type : typesKeySet) {
				String currentType = app.m_dbConstants.getTypeOfCocktailFromDB(type).toLowerCase();
				if (currentType.contains(textEntered.toString().toLowerCase())) {
					// Add types in searchList
					m_searchResultsList.add(new SearchContainerModel(type, SearchContainerModel.SearchObjectType.TYPE_OF_COCKTAIL));
				}
			}
		}



		// Orders all result kinds together by SearchContainerModel's own natural ordering.
		Collections.sort(m_searchResultsList);

		this.updateList();
	}

	/**
	 * The adapter is created the first time there are results. After that it stays, so the list
	 * remains visible and the empty message hidden even when a later search finds nothing.
	 */
	private void updateList() {
		if (m_adapter == null && m_searchResultsList != null && !m_searchResultsList.isEmpty()) {
			m_lvSearchResults.setVisibility(View.VISIBLE);
			m_cocktailsEmptyList.setVisibility(View.GONE);

			m_adapter = new SearchAdapter(app, R.layout.cell_search_activity, m_searchResultsList);		
			m_lvSearchResults.setAdapter(m_adapter);
		} else if (m_adapter != null) {
			m_lvSearchResults.setVisibility(View.VISIBLE);
			m_cocktailsEmptyList.setVisibility(View.GONE);

			m_adapter.notifyDataSetChanged();
		} else {
			m_lvSearchResults.setVisibility(View.GONE);
			m_cocktailsEmptyList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes m_searchResultsList directly, the same list the adapter displays.
		SearchContainerModel searchItemClicked = m_searchResultsList.get(position);

		Intent afterSearchIntent = null;

		// A cocktail opens its detail screen by id; the other kinds open the cocktail list with a
		// category flag name and the tapped ingredient name, type or colour as selection
		// parameter. Any other kind leaves the intent null, so nothing starts.
		switch (searchItemClicked.getTypeOfObject()) {
		case COCKTAIL:
			afterSearchIntent = new Intent(this, CocktailDetailActivity.class);
			afterSearchIntent.putExtra("EXTRA_COCKTAIL_ID", searchItemClicked.getCocktail().getId());
			break;
		case INGREDIENT:
			afterSearchIntent = new Intent(this, CocktailsListActivity.class);
			afterSearchIntent.putExtra("EXTRA_FLAG_CATEGORY", CategoryFlag.BY_INGREDIENT.toString());
			afterSearchIntent.putExtra("EXTRA_SELECTION_PARAMETER", searchItemClicked.getIngredient().getIngredient_name());
			break;
		case TYPE_OF_COCKTAIL:
			afterSearchIntent = new Intent(this, CocktailsListActivity.class);
			afterSearchIntent.putExtra("EXTRA_FLAG_CATEGORY", CategoryFlag.BY_TYPE.toString());
			afterSearchIntent.putExtra("EXTRA_SELECTION_PARAMETER", searchItemClicked.getTypeOfCocktail());
			break;
		case COLOR:
			afterSearchIntent = new Intent(this, CocktailsListActivity.class);
			afterSearchIntent.putExtra("EXTRA_FLAG_CATEGORY", CategoryFlag.BY_COLOR.toString());
			afterSearchIntent.putExtra("EXTRA_SELECTION_PARAMETER", searchItemClicked.getColor());
			break;
		default:
			break;
		}
		if (afterSearchIntent != null) {
			startActivity(afterSearchIntent);
		}

	}
}

/*
 * Shows a fixed menu of cocktail categories and, when one is tapped, opens the matching screen.
 * onCreate binds the views, sets the header and calls updateList. updateList builds one
 * CategoryModel per title from two parallel resource arrays the first time, and only refreshes the
 * adapter on later calls. onItemClick matches the tapped title against string resources to choose
 * the target. Some targets are CocktailsListActivity with a CategoryFlag extra, others are
 * dedicated activities. Back always leads to HomeActivity.
 */
package fr.brimetec.cocktails.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.CocktailsCategoriesAdapter;
import fr.brimetec.cocktails.constants.CategoryFlag;
import fr.brimetec.cocktails.models.CategoryModel;

import java.util.ArrayList;
import java.util.Arrays;

public class CocktailsCategoriesActivity extends CocktailsActivity implements AdapterView.OnItemClickListener{
	private static final String TAG = "CocktailsCategoriesActivity";
	private ListView m_lvCategoriesList;
	private TextView m_tvCategoriesEmptyList;
	private CocktailsCategoriesAdapter m_adapter;
	/**
	 * Titles and descriptions are parallel lists: index i of each forms the i-th category.
	 */
	private ArrayList<String> m_allCategoriesTitles;
	private ArrayList<String> m_allCategoriesDescriptions;
	/**
	 * Backs the adapter, so a ListView position is also an index into this list.
	 */
	private ArrayList<CategoryModel> m_allCategories;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cocktails_categories_activity);
		m_lvCategoriesList = (ListView) findViewById(R.id.lvCocktailsCategories);
		m_tvCategoriesEmptyList = (TextView) findViewById(R.id.tvEmptyListMessage);
		m_lvCategoriesList.setOnItemClickListener(this);
		// Created before updateList so the build loop and the empty check always have a list to
		// use.
		m_allCategories = new ArrayList<CategoryModel>();
		
		initHeader(getResources().getString(R.string.category_header_categories), R.color.RedOrange, true);
		updateList();
	}
	
	private void updateList(){
		// The adapter is null only on the first call, so categories are added once and repeated
		// calls never duplicate entries.
		if (m_adapter == null){
			// on va créer nos différentes catégories
			// on les créer toutes et on les affichera plus tard
			m_allCategoriesTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.cocktails_categories_titles)));
			m_allCategoriesDescriptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.cocktails_categories_descriptions)));
			
			
			
			// The bound comes from the titles alone, so the descriptions array needs at least as
			// many entries. For example, 9 titles with 8 descriptions throws
			// IndexOutOfBoundsException at i = 8.
			for (int i = 0; i < m_allCategoriesTitles.size(); i++){
				m_allCategories.add(new CategoryModel(m_allCategoriesTitles.get(i), m_allCategoriesDescriptions.get(i)));
			}
			m_adapter = new CocktailsCategoriesAdapter(app, R.layout.cell_cocktails_category_activity, m_allCategories);
			m_lvCategoriesList.setAdapter(m_adapter);

		} else {
			// Later calls leave the list unchanged and only ask the view to redraw it.
			m_adapter.notifyDataSetChanged();
		}
		
		// With an empty resource array, the list is hidden and the empty-list message is shown
		// instead.
		if (m_allCategories.isEmpty())
		{
			m_lvCategoriesList.setVisibility(View.GONE);
			m_tvCategoriesEmptyList.setVisibility(View.VISIBLE);
		} else
		{
			m_lvCategoriesList.setVisibility(View.VISIBLE);
			m_tvCategoriesEmptyList.setVisibility(View.GONE);
		}
	}
	
	@Override
	/**
	 * Effectue l'action à jouer selon la catégorie choisie
	 */
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the model at the tapped position, which matches adapter order because the adapter
		// was built from this list.
		String titleClicked = m_allCategories.get(position).getTitle();
		
		// Dispatch compares the title text with string resources, so the titles array must use
		// exactly the same strings. A title that matches none of them does nothing on click.
		if (titleClicked.equals(getResources().getString(R.string.category_all_title))){
			// On ouvre la liste des cocktails
			Intent cocktailsListIntent = new Intent(getApplicationContext(), CocktailsListActivity.class);
			// The flag is sent as its string name; CocktailsListActivity compares it with
			// CategoryFlag values through toString.
			cocktailsListIntent.putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, CategoryFlag.ALL.toString());
			startActivity(cocktailsListIntent);
		
		} else if (titleClicked.equals(getResources().getString(R.string.category_alcohol_title))) {
			// On ouvre la liste des types d'alcool
			Intent cocktailsByBaseAlcoholIntent = new Intent(getApplicationContext(), CocktailByBaseAlcoholActivity.class);
			startActivity(cocktailsByBaseAlcoholIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_color_title))) {
			// On affiche par couleur
			Intent cocktailsByColorIntent = new Intent(getApplicationContext(), CocktailsByColorActivity.class);
			startActivity(cocktailsByColorIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_favorite_title))) {
			// On affiche les favoris
			Intent cocktailsListIntent = new Intent(getApplicationContext(), CocktailsListActivity.class);
			cocktailsListIntent.putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, CategoryFlag.FAVORITES.toString());
			startActivity(cocktailsListIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_feasability_title))) {
			// On ouvre la liste de cocktails par faisabilité
			Intent cocktailsListIntent = new Intent(getApplicationContext(), CocktailsListActivity.class);
			cocktailsListIntent.putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, CategoryFlag.BY_FEASABILITY.toString());
			startActivity(cocktailsListIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_ingredient_title))) {
			// On ouvre la recherche
			Intent searchActivityIntent = new Intent(getApplicationContext(), SearchActivity.class);
			// setFlags replaces all intent flags with this value rather than adding an extra.
			searchActivityIntent.setFlags(SearchActivity.FLAG_SEARCH_INGREDIENTS_ONLY);
			startActivity(searchActivityIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_nb_ingredients_title))) {
			// On ouvre la liste de cocktails par nombre d'ingrédients
			Intent cocktailsListIntent = new Intent(getApplicationContext(), CocktailsListActivity.class);
			cocktailsListIntent.putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, CategoryFlag.BY_NUMBER_OF_INGREDIENTS.toString());
			startActivity(cocktailsListIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_note_title))) {
			// On ouvre la liste de cocktails par notes
			Intent cocktailsListIntent = new Intent(getApplicationContext(), CocktailsListActivity.class);
			cocktailsListIntent.putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, CategoryFlag.BY_NOTE.toString());
			startActivity(cocktailsListIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_type_of_cocktail_title))) {
			// On ouvre la liste des types de cocktails
			Intent cocktailsByTypeIntent = new Intent(getApplicationContext(), CocktailsByTypeActivity.class);
			startActivity(cocktailsByTypeIntent);
		} else if (titleClicked.equals(getResources().getString(R.string.category_strenght_title))) {
			// On ouvre la liste de cocktails par force
			Intent cocktailsByStrenghtIntent = new Intent(getApplicationContext(), CocktailsListActivity.class);
			cocktailsByStrenghtIntent.putExtra(CocktailsListActivity.EXTRA_FLAG_CATEGORY, CategoryFlag.BY_STRENGHT.toString());
			startActivity(cocktailsByStrenghtIntent);
		}
	}
		
	@Override
	public void onBackPressed() {
		// super finishes this activity first. CLEAR_TOP then reuses a HomeActivity already in the
		// task and removes any activities above it.
		super.onBackPressed();
		
		Intent homeIntent = new Intent(this, HomeActivity.class);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(homeIntent);
	}
}

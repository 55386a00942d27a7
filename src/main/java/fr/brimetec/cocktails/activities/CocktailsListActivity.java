package fr.brimetec.cocktails.activities;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.CocktailsListAdapter;
import fr.brimetec.cocktails.adapters.CocktailsListLandscapeAdapter;
import fr.brimetec.cocktails.constants.CategoryFlag;
import fr.brimetec.cocktails.constants.GeneralConstants;
import fr.brimetec.cocktails.models.CocktailModel;
import fr.brimetec.cocktails.models.CocktailModelComparator;
import fr.brimetec.cocktails.models.CocktailsByFeasabilityComparator;
import fr.brimetec.cocktails.models.CocktailsByNbIngredientsComparator;
import fr.brimetec.cocktails.models.CocktailsByNoteComparator;
import fr.brimetec.cocktails.models.CocktailsByStrenghtComparator;
import fr.brimetec.cocktails.models.IngredientModel;

import java.util.ArrayList;
import java.util.Collections;

/**
 * <h1>The List of cocktail activity</h1>
 * <p> Class used to show a list of cocktails according to the selected category.
 * It gets the parameters from the intent, then updates the list of cocktails according to those ones,
 * as a ListView in portrait and as a Gallery in landscape.</p>
 */
public class CocktailsListActivity extends CocktailsActivity implements AdapterView.OnItemClickListener {
	
	/** <p> TAG used for logging </p> */
	private static final String TAG = "CocktailsListActivity";
	
	/** Order by name of cocktail */
	private static final int ORDER_BY_NAME = 0;
	/** Order by note */
	private static final int ORDER_BY_NOTE = 1;	
	/** Order by feasability */
	private static final int ORDER_BY_FEASABILITY = 2;
	/** Order by number of ingredient */
	private static final int ORDER_BY_NB_INGREDIENTS = 3;
	/** Order by strenght */
	private static final int ORDER_BY_STRENGHT = 4;
	/** Normal order for ListView */
	public final int LIST_SORT_STATE_NORMAL = 0;
	/** Reversed order for ListView */
	public final int LIST_SORT_STATE_REVERSE = 1;
	
	/** Intent extra key for the category flag */
	public final static String EXTRA_FLAG_CATEGORY = "EXTRA_FLAG_CATEGORY";
	/** Intent extra key for the selection parameter of the category */
	public final static String EXTRA_SELECTION_PARAMETER = "EXTRA_SELECTION_PARAMETER";
	
	/** Key used in each list to order each list differently */
	private int m_orderByArgument = ORDER_BY_NAME;
	private String m_extraCategory = null;
	/**
	 * Null when the extra is absent. Its meaning depends on the flag: a base alcohol, colour,
	 * ingredient or cocktail type key.
	 */
	private String m_extraSelectionParameter = null;
	/** Order used in the ListView : 0 is for the default (defined by m_orderByArgument), 1 is for the reversed order */
	private int m_list_sort_state = LIST_SORT_STATE_NORMAL;
	
	private ArrayList<CocktailModel> m_wantedCocktails = null;
	private CocktailsListAdapter m_adapterGeneral = null;
	
	private ListView m_cocktailsListView = null;
	private TextView m_cocktailsEmptyList = null;
	private Gallery m_cocktailsGallery = null;
	
	
	/** First visible position of the list, restored when the activity resumes (-1 if none) */
	private int m_currentListPosition = -1;
	
	/**
	 * Redéfinition de la méthode onCreate du parent CocktailsActivity
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.cocktail_list_activity);
		
		// récupérons l'intent qui nous a appelé parce que peut être on en aura besoin
		m_extraCategory = getIntent().getStringExtra(EXTRA_FLAG_CATEGORY);
		if(getIntent().hasExtra(EXTRA_SELECTION_PARAMETER)){
			m_extraSelectionParameter = getIntent().getStringExtra(EXTRA_SELECTION_PARAMETER);
		}
		
	}
	
	/**
     * <p> Méthode onSaveInstanceState appelé dès que l'activité est détruite </p>
     * <p> à chaque fois qu'un appel à <code>onCreate</code> suit. cela permet de mémoriser les derniers
     * paramètres reçu, et de les restaurer à chaque fois grâce à <code>onRestoreInstanceState</code></p>
     * 
     * @param outState le bundle reçu par Android pour stocker l'état de la page en question. 
     * cela permet de l'envoyer dans <code>onRestoreInstanceState</code>
     */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// on sauvegarde les paramètres pour la réouverture
		outState.putString("category", m_extraCategory);
		outState.putString("parameter", m_extraSelectionParameter);
		
		
		if (m_cocktailsListView != null) // on n'est pas en landscape et donc ce n'est pas un gallery
		{
			outState.putInt("listPosition", m_cocktailsListView.getFirstVisiblePosition());
		}
		else if (m_cocktailsGallery != null) // on est en landscape donc ce n'est pas un listView
		{
			outState.putInt("listPosition", m_cocktailsGallery.getFirstVisiblePosition());
		}
	}

	/**
     * <p> Méthode onRestoreInstanceState appelé dès que l'activité est restaurée après un onSaveInstanceState </p>
     * <p> cela permet de récupérer les derniers paramètres reçu</p>
     * 
     * @param savedInstanceState le bundle reçu par Android
     */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// on récupére les paramètres pour la réouverture
		m_extraCategory = savedInstanceState.getString("category");
		m_extraSelectionParameter = savedInstanceState.getString("parameter");
		// getInt returns 0 when the key is absent, as when neither view existed at save time, so
		// the list then restores to the top.
		m_currentListPosition = savedInstanceState.getInt("listPosition");
	}

	@Override
	protected void onPause() {
		super.onPause();
		
		if (m_cocktailsListView != null) // on n'est pas en landscape et donc ce n'est pas un gallery
		{
			// Captured on pause so that returning, e.g. from the detail screen, scrolls back to
			// the same cocktail.
			m_currentListPosition = m_cocktailsListView.getFirstVisiblePosition();
		}
		else if (m_cocktailsGallery != null) // on est en landscape donc ce n'est pas un listView
		{
			m_currentListPosition = m_cocktailsGallery.getFirstVisiblePosition();
		}
	}
	
	/**
	 * Rebuilds the list from the app-wide maps on every resume, then sorts, renders and restores
	 * the scroll position. After recreation m_extraCategory comes from onRestoreInstanceState,
	 * which Android calls before onResume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		String flag = m_extraCategory;
		if (flag.equals(CategoryFlag.ALL.toString()))
		{
			m_wantedCocktails = new ArrayList<CocktailModel>(app.m_allCocktailsWithId.values());
			initHeader(getResources().getString(R.string.category_header_all), R.color.MidDarkGreen, false);
			
		}else if (flag.equals(CategoryFlag.BY_BASE_ALCOHOL.toString()))
		{
			// For brandy, liquor or wine, the parameter is used as an ingredient type and every
			// cocktail using an ingredient of that type is collected. Otherwise it is used as an
			// ingredient name.
			if (app.m_dbConstants.getBaseAlcoholFromDB(m_extraSelectionParameter).equals(getResources().getString(R.string.alcohol_brandy_title))
				|| app.m_dbConstants.getBaseAlcoholFromDB(m_extraSelectionParameter).equals(getResources().getString(R.string.alcohol_liquor_title))
				||app.m_dbConstants.getBaseAlcoholFromDB(m_extraSelectionParameter).equals(getResources().getString(R.string.alcohol_wine_title)))
			{
				m_wantedCocktails = new ArrayList<CocktailModel>();
				for (IngredientModel ingrModel: app.m_allIngredientsWithId.values()){
					if ((ingrModel.getIngredientType() == app.m_dbConstants.getTypeOfIngredientEnumFromDB(m_extraSelectionParameter))
						&& app.m_cocktailsByIngredient.containsKey(ingrModel.getIngredient_name())){
						for (CocktailModel cocktailMod: app.m_cocktailsByIngredient.get(ingrModel.getIngredient_name()).values()){
							// A cocktail using two matching ingredients would otherwise appear
							// twice. contains relies on CocktailModel equality and scans the list,
							// so the cost grows with the square of the result size.
							if (!m_wantedCocktails.contains(cocktailMod)){
								m_wantedCocktails.add(cocktailMod);
							}
						}
					}
				}
			} else {
				// Collects cocktails of the named ingredient and of every ingredient whose parent
				// is that name. If the name is not a known ingredient, m_wantedCocktails keeps its
				// previous value, null on a first resume, and the empty message shows.
				if (app.m_allIngredientsWithId.containsKey(m_extraSelectionParameter)){
					m_wantedCocktails = new ArrayList<CocktailModel>();
					for (IngredientModel ingrModel: app.m_allIngredientsWithId.values()){
						if ((ingrModel.getIngredient_name().equals(m_extraSelectionParameter) || 
							 (ingrModel.getParentIngredient() != null && ingrModel.getParentIngredient().equals(m_extraSelectionParameter))) &&
							app.m_cocktailsByIngredient.containsKey(ingrModel.getIngredient_name())){
							for (CocktailModel cocktailMod: app.m_cocktailsByIngredient.get(ingrModel.getIngredient_name()).values()){
								if (!m_wantedCocktails.contains(cocktailMod)){
									m_wantedCocktails.add(cocktailMod);
								}
							}
						}
					}
				}

			}
			
			
			initHeader(app.m_dbConstants.getBaseAlcoholFromDB(m_extraSelectionParameter), R.color.MidDarkGreen, false);
		}else if (flag.equals(CategoryFlag.BY_COLOR.toString()))
		{
			// With no entry for this colour, m_wantedCocktails keeps its previous value, null on a
			// first resume.
			if (app.m_cocktailsByColor.containsKey(m_extraSelectionParameter)){
				m_wantedCocktails = new ArrayList<CocktailModel>(app.m_cocktailsByColor.get(m_extraSelectionParameter).values());
			}
			initHeader(app.m_dbConstants.getColorFromDB(m_extraSelectionParameter), R.color.MidDarkGreen, false);
		}else if (flag.equals(CategoryFlag.BY_FEASABILITY.toString()))
		{
			// on ajoute tous les cocktails à la liste, ils seront classés par faisabilité
			m_wantedCocktails = new ArrayList<CocktailModel>(app.m_allCocktailsWithId.values());
			initHeader(getResources().getString(R.string.category_header_feasability), R.color.MidDarkGreen, false);
			// Only the ordered categories change m_orderByArgument; all others keep ORDER_BY_NAME.
			m_orderByArgument = ORDER_BY_FEASABILITY;
		}else if (flag.equals(CategoryFlag.BY_INGREDIENT.toString()))
		{
			if (app.m_cocktailsByIngredient.containsKey(m_extraSelectionParameter)){
				m_wantedCocktails = new ArrayList<CocktailModel>(app.m_cocktailsByIngredient.get(m_extraSelectionParameter).values());
			}
			initHeader(getResources().getString(R.string.category_header_ingredient), R.color.MidDarkGreen, false);
		}else if (flag.equals(CategoryFlag.BY_NOTE.toString()))
		{
			m_wantedCocktails = new ArrayList<CocktailModel>(app.m_allCocktailsWithId.values());
			initHeader(getResources().getString(R.string.category_header_note), R.color.MidDarkGreen, false);
			m_orderByArgument = ORDER_BY_NOTE;
		}else if (flag.equals(CategoryFlag.BY_NUMBER_OF_INGREDIENTS.toString()))
		{
			// on ajoute tous les cocktails, ils seront classés par nombre d'ingrédients
			m_wantedCocktails = new ArrayList<CocktailModel>(app.m_allCocktailsWithId.values());
			initHeader(getResources().getString(R.string.category_header_nb_ingredients), R.color.MidDarkGreen, false);
			m_orderByArgument = ORDER_BY_NB_INGREDIENTS;
		}else if (flag.equals(CategoryFlag.BY_TYPE.toString()))
		{
			if (app.m_cocktailsByType.containsKey(m_extraSelectionParameter)){
				m_wantedCocktails = new ArrayList<CocktailModel>(app.m_cocktailsByType.get(m_extraSelectionParameter).values());
			}
			initHeader(app.m_dbConstants.getTypeOfCocktailFromDB(m_extraSelectionParameter), R.color.MidDarkGreen, false);
		}else if (flag.equals(CategoryFlag.FAVORITES.toString()))
		{
			// On ajoute tous les cocktails favoris
			m_wantedCocktails = new ArrayList<CocktailModel>();
			// Ouverture de la base locale
			SQLiteDatabase db = app.m_dbHelper.getReadableDatabase();
			String[] columns = {"_id"};
			// ces colonnes seront utilisées pour extraire les id des cocktails favoris
			Cursor cursor = db.query("cocktails", columns, "favorite=1", null, null, null, null);
			
			if (cursor.moveToFirst()) {
		        do {
		        	m_wantedCocktails.add(app.m_allCocktailsWithId.get(cursor.getInt(cursor.getColumnIndex("_id"))));
		        } while (cursor.moveToNext());
		    }
			cursor.close();
			
			initHeader(getResources().getString(R.string.category_header_favorite), R.color.MidDarkGreen, false);
		}else if (flag.equals(CategoryFlag.BY_STRENGHT.toString()))
		{
			// on ajoute tous les cocktails à la liste
			// puis on ordonne par strenght
			m_wantedCocktails = new ArrayList<CocktailModel>(app.m_allCocktailsWithId.values());
			initHeader(getResources().getString(R.string.category_header_strenght), R.color.MidDarkGreen, false);
			m_orderByArgument = ORDER_BY_STRENGHT;
		}

		
		setSortButton();
		
		// Sorting always starts from the freshly built list, and a pending reversal is then
		// reapplied, so the order the user flipped survives pause and resume.
		sortListBeforeUpdate();
		
		// Must be found before updateList, since both the portrait and landscape paths toggle its
		// visibility.
		m_cocktailsEmptyList = (TextView) findViewById(R.id.tvEmptyListMessage);
		
		updateList();
		
		
		
		if (m_cocktailsListView != null) // on n'est pas en landscape et donc ce n'est pas un gallery
		{
			// -1 means no position was captured yet; a position is restored only on a non-empty
			// list.
			if (m_wantedCocktails != null && !m_wantedCocktails.isEmpty() && m_currentListPosition != -1)
			{	
				m_cocktailsListView.setSelection(m_currentListPosition);
			}
		}
		else if (m_cocktailsGallery != null) // on est en landscape donc ce n'est pas un listView
		{
			if (m_cocktailsGallery != null && m_wantedCocktails != null && !m_wantedCocktails.isEmpty() && m_currentListPosition != -1)
			{
				m_cocktailsGallery.setSelection(m_currentListPosition);
			}
		}
	}
	
	/**
	 * Shows and wires the header sort button. It runs on every resume, and each setOnClickListener
	 * call replaces the previous listener.
	 */
	private void setSortButton(){
		ImageView sortButton = (ImageView) findViewById(R.id.ivListHeaderSortButton);
		sortButton.setVisibility(View.VISIBLE);
		sortButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Collections.reverse inverse la liste, 
				// ainsi lorsque l'on rappuiera, la liste redeviendra identique à son état précédent
				if (m_wantedCocktails != null)
					Collections.reverse(m_wantedCocktails);
				updateListSortState();
				updateList();
			}
		});
		
		
		// On choisit l'icône de tri selon la catégorie
		String flag = m_extraCategory;
		
		// Alphabetical icon for the flags that keep ORDER_BY_NAME, generic icon for those that set
		// another order in onResume. A new flag has to be added both here and there.
		if (flag.equals(CategoryFlag.ALL.toString()) || flag.equals(CategoryFlag.BY_BASE_ALCOHOL.toString())
			|| flag.equals(CategoryFlag.BY_COLOR.toString()) || flag.equals(CategoryFlag.BY_TYPE.toString())
			|| flag.equals(CategoryFlag.FAVORITES.toString())
			|| flag.equals(CategoryFlag.BY_INGREDIENT.toString()))
		{
			sortButton.setImageResource(R.drawable.ic_action_sort_alphabetically);
			
		}else if (flag.equals(CategoryFlag.BY_FEASABILITY.toString()) || flag.equals(CategoryFlag.BY_NOTE.toString())
				|| flag.equals(CategoryFlag.BY_STRENGHT.toString())
				|| flag.equals(CategoryFlag.BY_NUMBER_OF_INGREDIENTS.toString())){
			
			sortButton.setImageResource(R.drawable.ic_action_sort);
		}
	}
	
	/**
	 * Methode allowing you to update the content of wanted cocktails according to the order
	 * defined by m_orderByArgument
	 */
	private void sortListBeforeUpdate(){
		if (m_wantedCocktails != null)
		{
			switch (m_orderByArgument) {
			case ORDER_BY_NAME:
				CocktailModelComparator nameComparator = new CocktailModelComparator(app);
				Collections.sort(m_wantedCocktails, nameComparator);
				break;
			case ORDER_BY_NB_INGREDIENTS:
				CocktailsByNbIngredientsComparator nbIngrComparator = new CocktailsByNbIngredientsComparator(app);
				Collections.sort(m_wantedCocktails, nbIngrComparator);
				break;
			case ORDER_BY_NOTE:
				CocktailsByNoteComparator noteComparator = new CocktailsByNoteComparator(app);
				Collections.sort(m_wantedCocktails, noteComparator);
				break;
			case ORDER_BY_FEASABILITY:
				CocktailsByFeasabilityComparator feasComparator = new CocktailsByFeasabilityComparator(app);
				Collections.sort(m_wantedCocktails, feasComparator);
				break;
			case ORDER_BY_STRENGHT:
				CocktailsByStrenghtComparator strenghtComparator = new CocktailsByStrenghtComparator();
				Collections.sort(m_wantedCocktails, strenghtComparator);
				break;
			default:
				break;
			}
			
			// Example: the normal order is A,B,C. After one tap the state is REVERSE, so a resume
			// sorts to A,B,C and reverses to C,B,A, matching what was shown.
			if (m_list_sort_state == LIST_SORT_STATE_REVERSE)
			{
				Collections.reverse(m_wantedCocktails);
			}
		}
	}
	
	/**
	 * Update the list according to the device orientation
	 */
	private void updateList(){
		// 0 takes the portrait branch with the ListView; any other value uses the Gallery. Only
		// the field for the current branch is assigned, and onPause and onSaveInstanceState check
		// the ListView first.
		if (getScreenOrientation() == GeneralConstants.SCREEN_PORTRAIT_MODE){
			// Orientation portrait
			m_cocktailsListView = (ListView) findViewById(R.id.lvCocktailsList);
			m_cocktailsListView.setOnItemClickListener(this);
			updateListPortrait();
		} else {
			// Orientation Landscape
			m_cocktailsGallery = (Gallery) findViewById(R.id.galCocktailsList);
			m_cocktailsGallery.setOnItemClickListener(this);
			updateListLandscape();
		}
	}
	
	/**
	 * Update the list in Portrait Orientation
	 */
	private void updateListPortrait(){
		if (m_wantedCocktails == null || m_wantedCocktails.isEmpty()){
			// Si la liste que nous voulons afficher est nulle il faudra afficher le texte
			// d'erreur
			m_cocktailsListView.setVisibility(View.GONE);
			m_cocktailsEmptyList.setVisibility(View.VISIBLE);
		}else {
			m_cocktailsListView.setVisibility(View.VISIBLE);
			m_cocktailsEmptyList.setVisibility(View.GONE);

			// A new adapter is created on every update, including each sort tap.
			m_adapterGeneral = new CocktailsListAdapter(app, R.layout.cell_cocktail_list_activity, m_wantedCocktails, m_extraCategory);
			m_cocktailsListView.setAdapter(m_adapterGeneral);
		}
	}
	
	/**
	 * Update the list in Landscape Orientation
	 */
	private void updateListLandscape(){
		if (m_wantedCocktails != null && !m_wantedCocktails.isEmpty()){
			m_cocktailsGallery.setVisibility(View.VISIBLE);
			m_cocktailsEmptyList.setVisibility(View.GONE);
			m_cocktailsGallery.setSpacing(0);
			
			RelativeLayout rlListHeaderContainer = (RelativeLayout) findViewById(R.id.rlListHeaderContainer);
			Point screenSize = getScreenSize();
			// The header height is removed so cells size to the space below it, e.g. a
			// 720-pixel-tall screen with a 96-pixel header leaves 624. The layout's height is
			// read, since the first resume comes before the header is measured.
			screenSize.y -= rlListHeaderContainer.getLayoutParams().height;
			
			CocktailsListLandscapeAdapter landscapeAdapter = new CocktailsListLandscapeAdapter(app, R.layout.cell_cocktail_list_activity, m_wantedCocktails, screenSize, m_extraCategory);
			
			m_cocktailsGallery.setAdapter(landscapeAdapter);
		}else {
			m_cocktailsGallery.setVisibility(View.GONE);
			m_cocktailsEmptyList.setVisibility(View.VISIBLE);
		}
	}

	private void updateListSortState(){
		if (m_list_sort_state == LIST_SORT_STATE_NORMAL){
			m_list_sort_state = LIST_SORT_STATE_REVERSE;
		}else{
			m_list_sort_state = LIST_SORT_STATE_NORMAL;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent cocktailDetailintent = new Intent(this, CocktailDetailActivity.class);
		// position indexes m_wantedCocktails, so the adapter must show this list in the same
		// order. Both sort paths reorder this list and then rebuild the adapter.
		cocktailDetailintent.putExtra("EXTRA_COCKTAIL_ID", m_wantedCocktails.get(position).getId());
		startActivity(cocktailDetailintent);
	}
	

	
}

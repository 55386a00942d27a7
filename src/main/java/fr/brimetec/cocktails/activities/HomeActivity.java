/*
 * Entry screen that either hands off to the tutorial on first launch or shows a menu of image
 * buttons, each of which opens another screen. onCreate reads a boolean from private
 * SharedPreferences to choose between the two paths, and only the menu path sets the layout, finds
 * the views and registers this activity as their click listener. onClick then matches the clicked
 * view's id against the stored buttons to build and start the right intent.
 */
package fr.brimetec.cocktails.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.constants.CategoryFlag;

public class HomeActivity extends CocktailsActivity implements View.OnClickListener {

	// Buttons
	private ImageView m_bBar;

	private ImageView m_bCategoriesList;

	private ImageView m_bFavoritesList;

	private ImageView m_bGuide;

	private ImageView m_bHelp;

	private ImageView m_bPurchases;

	private ImageView m_bSearch;

	private ImageView m_headerBackground;

	// TextViews
	private TextView m_tvBar;

	private TextView m_tvCategories;

	private TextView m_tvFavorites;

	private TextView m_tvGuides;

	private TextView m_tvHelp;

	private TextView m_tvPurchases;

	/**
	 * Name of the SharedPreferences file read below.
	 */
	public static final String PREFS_NAME = "PrefsFile";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		// A missing key reads as true, so a fresh install takes the tutorial path.
		boolean isAppFirstLaunch = settings.getBoolean("isAppFirstLaunch3", true);
		if (isAppFirstLaunch) {
			Intent tutoIntent = new Intent(this, TutoActivity.class);
			startActivity(tutoIntent);
			// Finishing removes this screen from the back stack, so leaving the tutorial does not
			// return here; on this path no layout is set and every view field stays null.
			finish();
		} else {
			setContentView(R.layout.home_activity);

			//Find view by id
			m_bBar = (ImageView) this.findViewById(R.id.ivHomeButtonBar);
			m_bCategoriesList = (ImageView) this.findViewById(R.id.ivHomeButtonCategories);
			m_bFavoritesList = (ImageView) this.findViewById(R.id.ivHomeButtonFavorites);
			m_bGuide = (ImageView) this.findViewById(R.id.ivHomeButtonGuide);
			m_bHelp = (ImageView) this.findViewById(R.id.ivHomeButtonHelp);
			m_bPurchases = (ImageView) this.findViewById(R.id.ivHomeButtonBuyList);
			m_bSearch = (ImageView) this.findViewById(R.id.ivListHeaderSearchButton);

			m_headerBackground = (ImageView) this.findViewById(R.id.ivCellHomeHeaderBackground);

			m_tvBar = (TextView) this.findViewById(R.id.tvHomeBar);
			m_tvPurchases = (TextView) this.findViewById(R.id.tvHomeBuyList);
			m_tvHelp = (TextView) this.findViewById(R.id.tvHomeHelp);
			m_tvGuides = (TextView) this.findViewById(R.id.tvHomeGuides);
			m_tvFavorites = (TextView) this.findViewById(R.id.tvHomeFavorites);
			m_tvCategories = (TextView) this.findViewById(R.id.tvHomeCategories);

			// Set onClickListeners
			m_bBar.setOnClickListener(this);
			m_bCategoriesList.setOnClickListener(this);
			m_bFavoritesList.setOnClickListener(this);
			m_bGuide.setOnClickListener(this);
			m_bHelp.setOnClickListener(this);
			m_bPurchases.setOnClickListener(this);
			m_bSearch.setOnClickListener(this);

			// The font is loaded from the app's assets once and shared by all six labels.
			Typeface chalkFont = Typeface.createFromAsset(getAssets(), "CHALKDUSTER.TTF");

			// Set typefaces
			m_tvBar.setTypeface(chalkFont);
			m_tvGuides.setTypeface(chalkFont);
			m_tvHelp.setTypeface(chalkFont);
			m_tvPurchases.setTypeface(chalkFont);
			m_tvCategories.setTypeface(chalkFont);
			m_tvFavorites.setTypeface(chalkFont);


			// ImageView.setAlpha(int) takes 0 to 255, so 180 makes the header background about 71%
			// opaque.
			m_headerBackground.setAlpha(180);
		}
	}

	@Override
	public void onClick(View v) {
		// Compares ids rather than view references; a click from a view matching none of the
		// buttons does nothing.
		if (v.getId() == m_bCategoriesList.getId()) {
			Intent categoriesListIntent = new Intent(this, CocktailsCategoriesActivity.class);
			startActivity(categoriesListIntent);
		} else if (v.getId() == m_bBar.getId()) {
			Intent barIntent = new Intent(this, BarActivity.class);
			startActivity(barIntent);
		} else if (v.getId() == m_bFavoritesList.getId()) {
			Intent favIntent = new Intent(this, CocktailsListActivity.class);			
			// The category is passed as the enum constant's name string under EXTRA_FLAG_CATEGORY.
			favIntent.putExtra("EXTRA_FLAG_CATEGORY", CategoryFlag.FAVORITES.toString());
			startActivity(favIntent);
		} else if (v.getId() == m_bGuide.getId()) {
			Intent guideIntent = new Intent(this, GuidesActivity.class);
			startActivity(guideIntent);
		} else if (v.getId() == m_bHelp.getId()) {
			Intent tutoIntent = new Intent(this, TutoActivity.class);
			startActivity(tutoIntent);
		} else if (v.getId() == m_bPurchases.getId()) {
			Intent buyListIntent = new Intent(this, BuyListActivity.class);
			startActivity(buyListIntent);
		} else if (v.getId() == m_bSearch.getId()) {
			Intent searchIntent = new Intent(this, SearchActivity.class);
			// FLAG_SEARCH_ALL is 0, so addFlags leaves the intent's flags as they are;
			// SearchActivity takes its search-all branch only when the whole flag word equals 0.
			searchIntent.addFlags(SearchActivity.FLAG_SEARCH_ALL);
			startActivity(searchIntent);
		}
	}
}

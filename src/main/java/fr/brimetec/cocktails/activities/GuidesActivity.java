/*
 * Shows one page of guide entries at a time and lets the two arrow images cycle through the pages
 * in both directions. The page titles come from a string array, and changePosition turns an index
 * into that array into a title, picks the matching set of parallel title, description and drawable
 * arrays, and rebuilds m_allListElements from them. The ListView's adapter wraps that same list
 * object, so pages are swapped by clearing and refilling it and then notifying the adapter. The
 * current index is saved in the instance state and restored through changePosition.
 */
package fr.brimetec.cocktails.activities;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.GuidesAdapter;
import fr.brimetec.cocktails.models.GuideElement;

import java.util.ArrayList;
import java.util.Arrays;

public class GuidesActivity extends CocktailsActivity implements View.OnClickListener {

	private static final String TAG = "GuidesActivity";

	private TextView m_tvGuidePageTitle;

	private ListView m_lvElements;

	/**
	 * Page titles in display order; an index into this list is a page position, and its size sets
	 * where the arrows wrap around.
	 */
	private ArrayList<String> m_pagesTitles;

	/**
	 * Index of the page on screen, or -1 before the first page has been loaded.
	 */
	private int m_currentPosition;

/**
 * Backing list shared with m_adapter; it is cleared and refilled in place rather than replaced, so
 * the adapter keeps showing the current page.
 */
private ArrayList<GuideElement> m_allListElements;

	// Left and Right arrow
	private ImageView m_navLeft;
	private ImageView m_navRight;

	private GuidesAdapter m_adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guides_activity);

		// -1 matches no page, so the changePosition(0) call below passes its same-page guard and
		// fills the list.
		m_currentPosition = -1;

		// Get pages titles
		m_pagesTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_pages_titles)));

		//Findview by ID
		m_lvElements = (ListView) this.findViewById(R.id.lvGuidesElementsList);
		m_tvGuidePageTitle = (TextView) this.findViewById(R.id.tvGuidesPageTitle);
		m_navLeft = (ImageView) this.findViewById(R.id.ivGuidesArrowNavLeft);
		m_navRight = (ImageView) this.findViewById(R.id.ivGuidesArrowNavRight);

		// Set onClickListeners
		m_navLeft.setOnClickListener(this);
		m_navRight.setOnClickListener(this);

		Typeface forteFont = Typeface.createFromAsset(getAssets(), "FORTE.TTF");

		// Set typeface
		m_tvGuidePageTitle.setTypeface(forteFont);
		
		m_allListElements = new ArrayList<GuideElement>();

		// Init first position 
		this.changePosition(0);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onRestoreInstanceState reads back.
		outState.putInt("guidesPosition", m_currentPosition);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int savedPosition = savedInstanceState.getInt("guidesPosition");
		// By the time this runs, onCreate has already shown page 0, so changePosition reloads only
		// when the saved index is different.
		this.changePosition(savedPosition);
	}
	
	/**
	 * Creates the adapter once, on the first call, around m_allListElements; later calls only tell
	 * it that the list contents changed.
	 */
	private void updateList() {
		if (m_adapter == null) {
			m_adapter = new GuidesAdapter(app, R.layout.cell_guides_activity, m_allListElements);		
			m_lvElements.setAdapter(m_adapter);
		} else {
			m_adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Does nothing when asked for the page already shown. Otherwise the page content is chosen by
	 * comparing its title text with five specific string resources, so each entry of the titles
	 * array must equal one of them for its page to get elements.
	 */
	private void changePosition(int newPosition) {
		if (m_currentPosition != newPosition) {
			

			// Set title
			m_tvGuidePageTitle.setText(m_pagesTitles.get(newPosition));

			m_allListElements.clear();
			ArrayList<String> elementsTitles = null;
			ArrayList<String> elementsDescriptions = null;
			TypedArray elementsDrawables = null;

			String newPageTitle = m_pagesTitles.get(newPosition);

			if (newPageTitle.equals(getResources().getString(R.string.guides_page_ustensils_title))) {
				elementsTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_ustensils_titles)));
				elementsDescriptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_ustensils_descriptions)));
				elementsDrawables = getResources().obtainTypedArray(R.array.guides_ustensiles_drawables);
			} else if (newPageTitle.equals(getResources().getString(R.string.guides_page_glasses_title))) {
				elementsTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_glasses_titles)));
				elementsDescriptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_glasses_descriptions)));
				elementsDrawables = getResources().obtainTypedArray(R.array.guides_glasses_drawables);
			} else if (newPageTitle.equals(getResources().getString(R.string.guides_page_glace_title))) {
				elementsTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_glace_titles)));
				elementsDescriptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_glace_descriptions)));
				elementsDrawables = getResources().obtainTypedArray(R.array.guides_glace_drawables);
			} else if (newPageTitle.equals(getResources().getString(R.string.guides_page_decorations_title))) {
				elementsTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_decorations_titles)));
				elementsDescriptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_decorations_descriptions)));
				elementsDrawables = getResources().obtainTypedArray(R.array.guides_decorations_drawables);
			} else if (newPageTitle.equals(getResources().getString(R.string.guides_page_preparation_title))) {
				elementsTitles = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_preparation_titles)));
				elementsDescriptions = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.guides_preparation_descriptions)));
				elementsDrawables = getResources().obtainTypedArray(R.array.guides_preparation_drawables);
			}
			
			// The three arrays are read by the same index, entry i of each making one element, and
			// the loop is bounded by the titles array; getResourceId returns -1 for an entry that
			// holds no resource.
			for (int i = 0 ; i < elementsTitles.size() ; i++) {
				m_allListElements.add(new GuideElement(elementsTitles.get(i), elementsDescriptions.get(i), elementsDrawables.getResourceId(i, -1)));
			}
			// Returns the TypedArray to the system once all resource ids have been copied out.
			elementsDrawables.recycle();

			// Updated only after the list is rebuilt, so the guard above compares against the page
			// actually loaded.
			m_currentPosition = newPosition;
			this.updateList();
		}
	}

	@Override
	public void onClick(View v) {
		// Stays -1 for a click on any other view, which leaves the page unchanged.
		int newPosition = -1;
		if (v.getId() == m_navLeft.getId()) {
			// Wraps around: with four titles, left from 0 goes to 3, and right from 3 goes back to
			// 0.
			if (m_currentPosition == 0) {
				newPosition = m_pagesTitles.size() - 1;
			} else {
				newPosition = m_currentPosition - 1;
			} 
		} else if (v.getId() == m_navRight.getId()) {
			if (m_currentPosition == m_pagesTitles.size() - 1) {
				newPosition = 0;
			} else {
				newPosition = m_currentPosition + 1;
			} 
		}

		if (newPosition != -1) {
			this.changePosition(newPosition);
		}
	}
}

/*
 * Produces gallery cells for cocktails in landscape, each sized from the screen size passed to the
 * constructor. A cell carries the cocktail's name, ingredient summary, missing-ingredient icon and
 * full picture over semi-transparent backgrounds. The ingredient summary, note bubble and fallback
 * picture follow the same rules as CocktailsListAdapter. For strength, the bubble container is
 * reused: its text is hidden and a strength image is shown in it. All names and drawables come
 * from m_app.m_dbConstants.
 */
package fr.brimetec.cocktails.adapters;

import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.constants.CategoryFlag;
import fr.brimetec.cocktails.constants.GeneralConstants;
import fr.brimetec.cocktails.models.CocktailModel;

import java.util.ArrayList;

public class CocktailsListLandscapeAdapter extends ArrayAdapter<CocktailModel> {

	private LayoutInflater m_inflater;
	private Context m_context;
	private int m_layout;
	private CocktailModel m_cocktail;
	private CocktailsApplication m_app;
	private Point m_screenSize;
	private String m_category;
	
	/**
	 * screenSize is kept and read on each getView, where its y value becomes the cell width;
	 * category selects which indicator the bubble shows.
	 */
	public CocktailsListLandscapeAdapter(CocktailsApplication theApp, int p_layout, ArrayList<CocktailModel> allCocktails, Point screenSize, String category) {
        super(theApp.getApplicationContext(), p_layout,allCocktails);
        m_inflater = LayoutInflater.from(theApp.getApplicationContext());
        m_layout = p_layout;
        m_context = theApp.getApplicationContext();
        m_app = theApp;
        m_screenSize = screenSize;
        m_category = category;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// m_cocktail and holder are fields reassigned on each call, so they only describe the cell
		// currently being built.
		m_cocktail = this.getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = m_inflater.inflate(m_layout, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.m_tvCocktailName = (TextView) convertView.findViewById(R.id.tvCellCocktailListName);
		holder.m_tvCocktailMainIngredients = (TextView) convertView.findViewById(R.id.tvCellCocktailsListIngredients);
		holder.m_ivIngredientsBackground = (ImageView) convertView.findViewById(R.id.ivCellCocktailListIngrBackground);
		holder.m_ivNameBackground = (ImageView) convertView.findViewById(R.id.ivCellCocktailListNameBackground);

		holder.m_tvCocktailName.setText(m_app.m_dbConstants.getCocktailNameFromDB(m_cocktail.getName()));
		
		String ingredientsString = "";
		
		// Takes up to NB_INGREDIENTS_IN_DESCRIPTION slots, joined by the separator resource plus a
		// space. Null entries and empty names are skipped but still use their slot. For example,
		// with a limit of 3 and five named ingredients, the text is three names followed by the
		// etc resource.
		for(int i = 0; i < GeneralConstants.NB_INGREDIENTS_IN_DESCRIPTION; i++)
		{
			if (m_cocktail.getIngredientsList().size()>i) {
				if (m_cocktail.getIngredientsList().get(i) != null && !m_cocktail.getIngredientsList().get(i).getIngredient_name().equals("")) {
					String theIngr = m_app.m_dbConstants.getIngredientFromDB(m_cocktail.getIngredientsList().get(i).getIngredient_name());

					if(!ingredientsString.equals(""))
						ingredientsString += m_context.getResources().getString(R.string.cell_description_separator)+" "+theIngr;
					else
						ingredientsString = theIngr;
					if(i==GeneralConstants.NB_INGREDIENTS_IN_DESCRIPTION - 1 && m_cocktail.getIngredientsList().size()>GeneralConstants.NB_INGREDIENTS_IN_DESCRIPTION)
						ingredientsString += m_context.getResources().getString(R.string.cell_description_etc);
				}
			}
		}
		
		holder.m_tvCocktailMainIngredients.setText(ingredientsString);
		
		holder.m_ivNbMissingIngredients = (ImageView) convertView.findViewById(R.id.ivCellCocktailListMissing);
		int nbMissing = m_cocktail.getNbMissingIngredients(m_app);
		int drawableForMissing = m_app.m_dbConstants.getDrawableForMissingIngredientNumber(nbMissing);
		holder.m_ivNbMissingIngredients.setImageResource(drawableForMissing);
		
		holder.m_ivCocktailPicture = (ImageView) convertView.findViewById(R.id.ivCellCocktailListImage);
		// Here the full cocktail drawable is used, not the thumbnail; type_classic is shown when
		// the lookup returns -1.
		int drawableId = m_app.m_dbConstants.getCocktailDrawable(m_cocktail.getName());
		if (drawableId != -1)
			holder.m_ivCocktailPicture.setImageResource(drawableId);
		else
			holder.m_ivCocktailPicture.setImageResource(R.drawable.type_classic);
		
		holder.m_rlContainer = (RelativeLayout) convertView.findViewById(R.id.rlCellCocktailListContainerLandscape);
		// Gallery.LayoutParams sets the cell width to m_screenSize.y and its height to fill the
		// gallery, so each cell's width follows the screen's y dimension.
		holder.m_rlContainer.setLayoutParams(new Gallery.LayoutParams(m_screenSize.y, Gallery.LayoutParams.MATCH_PARENT));
		// ImageView alpha runs from 0 (transparent) to 255 (opaque). 150 makes the name background
		// about 59% opaque, and 230 makes the ingredients background about 90% opaque.
		holder.m_ivNameBackground.setAlpha(150);	//coefficient de transparence
		holder.m_ivIngredientsBackground.setAlpha(230);	//coefficient de transparence
		
		// The bubble shows for every cocktail in the ingredient-count category, but in the note
		// category only for a note other than DEFAULT_NOTE.
		if(m_category.equals(CategoryFlag.BY_NUMBER_OF_INGREDIENTS.toString()) || (m_category.equals(CategoryFlag.BY_NOTE.toString()) && m_cocktail.getNote()!=CocktailModel.DEFAULT_NOTE))
		{
			// Ces deux cat. ont une petite bulle indiquant nb d'ingredients ou note
			holder.m_rlBubble = (RelativeLayout)convertView.findViewById(R.id.rlCellCocktailBubble);
			holder.m_tvBubbleText = (TextView)convertView.findViewById(R.id.tvCellCocktailListBubbleText);
			
			if(m_category.equals(CategoryFlag.BY_NUMBER_OF_INGREDIENTS.toString()))
				holder.m_tvBubbleText.setText(String.valueOf(m_cocktail.getIngredientsList().size()));
			else
			{
				float note = m_cocktail.getNote();
				// Counts half steps. 4.0 / 0.5 = 8, which is even, so "4" is shown. 3.5 / 0.5 = 7,
				// which is odd, so "3.5" is shown.
				if ((int)(note/0.5f)%2==0)
					holder.m_tvBubbleText.setText(String.valueOf((int)note));	// On n'a que des .0 ou .5
				else
					holder.m_tvBubbleText.setText(String.valueOf(note));
			}
    		holder.m_rlBubble.setVisibility(View.VISIBLE);
		}		
		else if(m_category.equals(CategoryFlag.BY_STRENGHT.toString()))
		{
			//l'imageView pour la force
			holder.m_rlBubble = (RelativeLayout)convertView.findViewById(R.id.rlCellCocktailBubble);
			holder.m_tvBubbleText = (TextView)convertView.findViewById(R.id.tvCellCocktailListBubbleText);
			holder.m_ivBubbleImage = (ImageView) convertView.findViewById(R.id.ivCellCocktailListBubble);
			
			// For strength the bubble carries an image instead of a number, so its text is hidden.
			holder.m_tvBubbleText.setVisibility(View.GONE);
    		//A chaque force son drawable
    		int resourceToDisplay = -1;
    		// Strength 0 to 5 selects force_0 to force_5. Other values keep -1, and the bubble is
    		// still made visible with whatever image it already holds.
    		switch(m_cocktail.getStrenght())
    		{
    			case 0:resourceToDisplay = R.drawable.force_0;break;
    			case 1:resourceToDisplay = R.drawable.force_1;break;
    			case 2:resourceToDisplay = R.drawable.force_2;break;
    			case 3:resourceToDisplay = R.drawable.force_3;break;
    			case 4:resourceToDisplay = R.drawable.force_4;break;
    			case 5:resourceToDisplay = R.drawable.force_5;break;
    		}
    		if(resourceToDisplay!=-1)
    		{
    			holder.m_ivBubbleImage.setImageResource(resourceToDisplay);
    			// CENTER_INSIDE scales the strength image down to fit the bubble, keeping its
    			// proportions and without cropping.
    			holder.m_ivBubbleImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    		}
    		holder.m_rlBubble.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
    private class ViewHolder {
        TextView m_tvCocktailName;
        TextView m_tvCocktailMainIngredients;
        ImageView m_ivCocktailPicture;
        ImageView m_ivNbMissingIngredients;
        RelativeLayout m_rlContainer;
        ImageView m_ivIngredientsBackground;
        ImageView m_ivNameBackground;
        RelativeLayout m_rlBubble;			// UTILISE AUSSI POUR FORCE
        TextView m_tvBubbleText;		// UTILISE AUSSI POUR FORCE
        ImageView m_ivBubbleImage;		// UTILISE AUSSI POUR FORCE
    }

    private ViewHolder holder;
}

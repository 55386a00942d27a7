/*
 * Renders one list row per CocktailModel: translated name, a short ingredient summary, an icon for
 * the number of missing ingredients, a thumbnail, and an extra indicator chosen by the category
 * string given to the constructor. For the ingredient-count and note categories the indicator is a
 * bubble with a number. For the strength category it is a strength image beside a narrowed content
 * area. Names and drawables come from m_app.m_dbConstants, and the missing count comes from the
 * model, given the application.
 */
package fr.brimetec.cocktails.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.constants.CategoryFlag;
import fr.brimetec.cocktails.constants.GeneralConstants;
import fr.brimetec.cocktails.models.CocktailModel;

import java.util.ArrayList;

public class CocktailsListAdapter extends ArrayAdapter<CocktailModel> {

	private LayoutInflater m_inflater;
	private Context m_context;
	private int m_layout;
	private CocktailModel m_cocktail;
	private CocktailsApplication m_app;
	private String m_category;
	
	/**
	 * category is compared with CategoryFlag values through toString, so an indicator shows only
	 * when it equals one of those strings; equals is called on it, so it cannot be null.
	 */
	public CocktailsListAdapter(CocktailsApplication theApp, int p_layout, ArrayList<CocktailModel> allCocktails, String category) {
        super(theApp.getApplicationContext(), p_layout,allCocktails);
        m_inflater = LayoutInflater.from(theApp.getApplicationContext());
        m_layout = p_layout;
        m_context = theApp.getApplicationContext();
        m_app = theApp;
        m_category = category;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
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

		holder.m_tvCocktailName.setText(m_app.m_dbConstants.getCocktailNameFromDB(m_cocktail.getName()));
		
		String ingredientsString = "";
		
		// Builds the summary from at most NB_INGREDIENTS_IN_DESCRIPTION slots, skipping null
		// entries and empty names and joining the rest with the separator resource plus a space. A
		// skipped entry still uses its slot: with a limit of 3 and an unnamed second entry, only
		// two names appear.
		for(int i = 0; i < GeneralConstants.NB_INGREDIENTS_IN_DESCRIPTION; i++)
		{
			if (m_cocktail.getIngredientsList().size()>i) {
				if (m_cocktail.getIngredientsList().get(i) != null && !m_cocktail.getIngredientsList().get(i).getIngredient_name().equals("")) {
					String theIngr = m_app.m_dbConstants.getIngredientFromDB(m_cocktail.getIngredientsList().get(i).getIngredient_name());

					if(!ingredientsString.equals(""))
						ingredientsString += m_context.getResources().getString(R.string.cell_description_separator)+" "+theIngr;
					else
						ingredientsString = theIngr;
					// The etc marker is added only while handling the last slot. If that entry is
					// null or unnamed, the summary ends without it even when more ingredients
					// exist. Example: limit 3, five named ingredients A to E gives A, B, C joined,
					// then etc.
					if(i==GeneralConstants.NB_INGREDIENTS_IN_DESCRIPTION - 1 && m_cocktail.getIngredientsList().size()>GeneralConstants.NB_INGREDIENTS_IN_DESCRIPTION)
						ingredientsString += m_context.getResources().getString(R.string.cell_description_etc);
				}
			}
		}
		
		holder.m_tvCocktailMainIngredients.setText(ingredientsString);
		
		holder.m_ivNbMissingIngredients = (ImageView) convertView.findViewById(R.id.ivCellCocktailListMissing);
		// The missing count is mapped to an icon, and the icon is set on every call, so recycled
		// rows never keep a stale one.
		int nbMissing = m_cocktail.getNbMissingIngredients(m_app);
		int drawableForMissing = m_app.m_dbConstants.getDrawableForMissingIngredientNumber(nbMissing);
		holder.m_ivNbMissingIngredients.setImageResource(drawableForMissing);
		
		holder.m_ivCocktailPicture = (ImageView) convertView.findViewById(R.id.ivCellCocktailListImage);
		// Uses the thumbnail drawable. -1 means none is known, and type_classic is shown instead,
		// so the picture is replaced on every call.
		int drawableId = m_app.m_dbConstants.getCocktailThumbnailDrawable(m_cocktail.getName());
		if (drawableId != -1)
			holder.m_ivCocktailPicture.setImageResource(drawableId);
		else
			holder.m_ivCocktailPicture.setImageResource(R.drawable.type_classic);
		
		// A note of -1 means the cocktail is unrated. Such cocktails get no bubble in the note
		// category, also in a recycled row.
		convertView.findViewById(R.id.rlCellCocktailBubble).setVisibility(View.GONE);
		// The bubble shows for every cocktail in the ingredient-count category, but in the note
		// category only when the note differs from DEFAULT_NOTE.
		if(m_category.equals(CategoryFlag.BY_NUMBER_OF_INGREDIENTS.toString()) || (m_category.equals(CategoryFlag.BY_NOTE.toString()) && m_cocktail.getNote()!=CocktailModel.DEFAULT_NOTE))
		{
			// Ces deux cat. ont une petite bulle indiquant nb d'ingredients ou note
			holder.m_rlBubble = (RelativeLayout)convertView.findViewById(R.id.rlCellCocktailBubble);
			holder.m_tvBubbleText = (TextView)convertView.findViewById(R.id.tvCellCocktailListBubbleText);
			
			if(m_category.equals(CategoryFlag.BY_NUMBER_OF_INGREDIENTS.toString()))
				holder.m_tvBubbleText.setText(String.valueOf(m_cocktail.getIngredientsList().size()));
			else if(m_category.equals(CategoryFlag.BY_NOTE.toString()))
			{
				float note = m_cocktail.getNote();
				// Dividing by 0.5 counts half steps. A note of 4.0 gives 8, which is even, so it
				// is shown as 4. A note of 3.5 gives 7, which is odd, so it is shown as 3.5.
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
    		holder.m_strenghtLayout = (RelativeLayout)convertView.findViewById(R.id.rlCellCocktailsListStrenght);
    		holder.m_strenghtImage = (ImageView)convertView.findViewById(R.id.ivCellCocktailListStrenght);
    		holder.m_llGeneralCocktailLayout = (LinearLayout)convertView.findViewById(R.id.llCellCocktailContent);
    		
    		int resourceToDisplay = -1;
    		// Strength values 0 to 5 map to force_0 through force_5; any other value leaves -1,
    		// and the image is not changed.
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
    			holder.m_strenghtImage.setImageResource(resourceToDisplay);

    		
    		// Width 0 with weight 5 lets the parent LinearLayout size the content by weight,
    		// leaving room for the strength container made visible below.
    		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 5);
    		holder.m_llGeneralCocktailLayout.setLayoutParams(params);	// Pour compresser le layout gge
    		
    		holder.m_strenghtLayout.setVisibility(View.VISIBLE);
		}
		
		return convertView;
	}
	
    private class ViewHolder {
        TextView m_tvCocktailName;
        TextView m_tvCocktailMainIngredients;
        ImageView m_ivCocktailPicture;
        ImageView m_ivNbMissingIngredients;
        RelativeLayout m_rlBubble;
        TextView m_tvBubbleText;
        LinearLayout m_llGeneralCocktailLayout;				// Compresse (poids 5) quand la force est affichee
        RelativeLayout m_strenghtLayout;					// Container de la force
        ImageView m_strenghtImage;									// Image de la force
    }

    private ViewHolder holder;

}

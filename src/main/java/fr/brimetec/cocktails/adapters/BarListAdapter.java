/*
 * Shows ingredients as a grid built from list rows, each adapter item being one row's list of
 * ingredients laid out in up to four fixed cell layouts. getView fills a cell per ingredient,
 * hides leftover cells, and tags each filled cell with its IngredientModel and this adapter as
 * click listener. A click toggles that ingredient's in-bar state in four places at once: the
 * shared m_ingredientsInBar map, the ingredients table, the model flags and the cell's banner
 * image.
 */
package fr.brimetec.cocktails.adapters;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.models.IngredientModel;
import fr.brimetec.cocktails.sqlite.CocktailsOpenHelper;

import java.util.ArrayList;

public class BarListAdapter extends ArrayAdapter<ArrayList<IngredientModel>> implements View.OnClickListener
{	
	private LayoutInflater 								m_inflater;
	private int												m_layout;
	private ViewHolder										holder;
	private CocktailsApplication						m_app;
	
	private ArrayList<IngredientModel>				m_subListOfIngredients;

	private int										m_nbColumns;
	
	private int										m_indexOfLastPosition;

	/**
	 * numberOfColumns should be at most four, since getView maps only column indexes 0 to 3 to a
	 * cell layout.
	 */
	public BarListAdapter(CocktailsApplication app, int p_layout, ArrayList<ArrayList<IngredientModel>> allIngredientsToDisplay, int numberOfColumns)
	{
		super(app.getApplicationContext(), p_layout, allIngredientsToDisplay);

		m_inflater                    = LayoutInflater.from(app.getApplicationContext());
		m_layout                      = p_layout;
		m_app								= app;
		m_nbColumns							= numberOfColumns;
		m_indexOfLastPosition			= allIngredientsToDisplay.size() - 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Each item holds the ingredients for one row; a row list shorter than numberOfColumns
		// leaves its remaining cells hidden.
		m_subListOfIngredients = getItem(position);
		
		if(convertView == null)
		{
			holder = new ViewHolder();
			convertView = m_inflater.inflate(m_layout, null);

			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		for(int i = 0 ; i < m_nbColumns ; i++)
		{
			LinearLayout llOfIngredient = null;
			
			switch(i)
			{
				case 0:
					llOfIngredient = (LinearLayout)convertView.findViewById(R.id.llcellBarListIngr1);
					break;
				case 1:
					llOfIngredient = (LinearLayout)convertView.findViewById(R.id.llcellBarListIngr2);
					break;
				case 2:
					llOfIngredient = (LinearLayout)convertView.findViewById(R.id.llcellBarListIngr3);
					break;
				case 3:
					llOfIngredient = (LinearLayout)convertView.findViewById(R.id.llcellBarListIngr4);
					break;
			}
			
			// Columns past the row's list size are made INVISIBLE rather than GONE, so they keep
			// their space in the row.
			if(i < m_subListOfIngredients.size())
			{
				//Find views that need to be updated
				holder.tvIngredientName = (TextView)llOfIngredient.findViewById(R.id.tvCellBarIngredientName);
				holder.ivIngredientPicture = (ImageView)llOfIngredient.findViewById(R.id.ivCellBarIngredientImage);
				holder.ivBandeauPicture = (ImageView)llOfIngredient.findViewById(R.id.ivCellBarIngredientImageBandeau);
				
				IngredientModel ingredient = m_subListOfIngredients.get(i);
				
				//Assign information depending of the current ingredient
				/**
				 * Get the proper String from the DB string value (url-case)
				 */
				holder.tvIngredientName.setText(m_app.m_dbConstants.getIngredientFromDB(ingredient.getIngredient_name()));

				/**
				 * Get the proper drawable from the DB string value (url-case)
				 */
				int resource = m_app.m_dbConstants.getIngredientDrawableFromDB(ingredient.getIngredient_name());
				// -1 means no drawable is mapped for this name; the picture view is then left as
				// it was.
				if(resource != -1)
				{
					holder.ivIngredientPicture.setImageResource(resource);
				}
				
				if(ingredient.isIngredientInBar())
				{
					holder.ivBandeauPicture.setImageResource(R.drawable.bar_ingredient_image_bandeau_ok_small);
				}
				else
				{
					holder.ivBandeauPicture.setImageResource(R.drawable.bar_ingredient_image_bandeau_no_small);
				}

				//Set tag and listener
				llOfIngredient.setTag(ingredient);
				llOfIngredient.setOnClickListener(this);
				
				//Set visibility at VISIBLE
				llOfIngredient.setVisibility(View.VISIBLE);
			}
			else
			{
				llOfIngredient.setVisibility(View.INVISIBLE);
			}
		}

		return convertView;
	}

	private class ViewHolder
	{
		TextView 		tvIngredientName;
		ImageView		ivIngredientPicture;
		ImageView		ivBandeauPicture;
	}

	@Override
	public void onClick(View v)
	{
		// v is a cell layout tagged in getView; its banner image is found inside it and updated
		// along with the data.
		IngredientModel ingredient = (IngredientModel)v.getTag();
		
		CocktailsOpenHelper dbHelper = m_app.m_dbHelper;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		ImageView bandeau = ((ImageView)v.findViewById(R.id.ivCellBarIngredientImageBandeau));
		
		ContentValues cv = new ContentValues();
		if(ingredient.isIngredientInBar())
		{
			m_app.m_ingredientsInBar.remove(ingredient.getIngredient_name());

			cv.put("is_in_bar", 0);
			bandeau.setImageResource(R.drawable.bar_ingredient_image_bandeau_no_small);
		}
		else
		{
			// Putting an ingredient in the bar also clears its buy-list flag, in the same database
			// update and in the model.
			if(ingredient.isIngredientInBuyList())
			{
				//An ingredient put in the bar leaves the buy list
				cv.put("is_in_buy_list", 0);
				//change the flag
				ingredient.changeIsInBuyListStatus();
			}
			
			m_app.m_ingredientsInBar.put(ingredient.getIngredient_name(), ingredient);
			
			cv.put("is_in_bar", 1);
			bandeau.setImageResource(R.drawable.bar_ingredient_image_bandeau_ok_small);
		}

		// Flipped only after the branch above, which must read the status from before the click.
		ingredient.changeIsInBarStatus();
		//update the value in database
		db.update("ingredients", cv, "_id=?", new String[] { ingredient.getIngredient_name() });
		db.close();
	}
}

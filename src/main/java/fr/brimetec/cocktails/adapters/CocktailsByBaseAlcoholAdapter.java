/*
 * Binds a list of base alcohols to rows showing a display name, a description and a picture. The
 * display name and the drawable are looked up from the alcohol's stored name through the
 * application's m_dbConstants, while the description is shown as stored in the model.
 */
package fr.brimetec.cocktails.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.models.AlcoholModel;

import java.util.ArrayList;

public class CocktailsByBaseAlcoholAdapter extends ArrayAdapter<AlcoholModel> 
{
	private LayoutInflater 				m_inflater;
	private int							m_layout;
	private ViewHolder					holder;
	private CocktailsApplication		m_app;
	/**
	 * Reassigned on each getView call to the item at the position being bound.
	 */
	private AlcoholModel				m_alcohol;

	public CocktailsByBaseAlcoholAdapter(CocktailsApplication app, int p_layout, ArrayList<AlcoholModel> allAlcohols)
	{
		super(app.getApplicationContext(), p_layout, allAlcohols);

		m_inflater                    = LayoutInflater.from(app.getApplicationContext());
		m_layout                      = p_layout;
		m_app						  = app;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		m_alcohol = getItem(position);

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

		//Find views that need to be updated
		holder.m_tvAlcoholName = (TextView)convertView.findViewById(R.id.tvCellCocktaiByAlcoholName);
		holder.m_tvAlcoholDescription = (TextView)convertView.findViewById(R.id.tvCellCocktailByAlcoholExamples);
		holder.m_ivIngredientPicture = (ImageView)convertView.findViewById(R.id.ivCellCocktailListAlcohol);
		
		//Assign information depending of the current alcohol
		/**
		 * Get the proper String from the DB string value (url-case)
		 */
		holder.m_tvAlcoholName.setText(m_app.m_dbConstants.getBaseAlcoholFromDB(m_alcohol.getName()));
		holder.m_tvAlcoholDescription.setText(m_alcohol.getDescription());

		/**
		 * Get the proper drawable from the DB string value (url-case)
		 */
		int drawableResource = m_app.m_dbConstants.getBaseAlcoholDrawableFromDB(m_alcohol.getName());
		// The drawable id comes from the same stored name as the display name above.
		holder.m_ivIngredientPicture.setImageResource(drawableResource);

		return convertView;
	}

	private class ViewHolder
	{
		TextView 		m_tvAlcoholName;
		TextView 		m_tvAlcoholDescription;
		ImageView		m_ivIngredientPicture;
	}
}

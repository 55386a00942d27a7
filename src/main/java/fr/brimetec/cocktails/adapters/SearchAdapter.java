/*
 * Binds search results of mixed kinds to list rows, each showing a name and an image. getView uses
 * the result's type (cocktail, ingredient, cocktail type or color) to choose the matching name and
 * drawable lookups in m_app.m_dbConstants. It then fills a recycled or newly inflated row with the
 * results.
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
import fr.brimetec.cocktails.models.SearchContainerModel;

import java.util.ArrayList;

public class SearchAdapter extends ArrayAdapter<SearchContainerModel>
{	
	private SearchContainerModel 	m_container;
	private LayoutInflater 			m_inflater;
	private int 					m_layout;
	private CocktailsApplication 	m_app;

	public SearchAdapter(CocktailsApplication app, int p_layout, ArrayList<SearchContainerModel> allSearchResults) 
	{
		super(app.getApplicationContext(), p_layout, allSearchResults);
		
		m_inflater 	= LayoutInflater.from(app.getApplicationContext());
		m_layout 	= p_layout;
				
		m_app 		= app;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// This runs on every bind, so the field only keeps the item of the row last bound.
		m_container = this.getItem(position);
		
		ViewHolder holder;
		// A new row gets a holder as its tag, and a recycled row reuses the holder already in its
		// tag.
		if (convertView == null) 
		{
			holder = new ViewHolder();
			convertView = m_inflater.inflate(m_layout, null);
			convertView.setTag(holder);
		}
		else 
		{
			holder = (ViewHolder)convertView.getTag();
		}
	
		holder.m_tvSearchItemName	= (TextView)convertView.findViewById(R.id.tvCellSearchName);
		holder.m_ivSearchItemImage	= (ImageView)convertView.findViewById(R.id.ivCellSearchImage);	
		
		// These defaults leave the text empty and no image when no case matches.
		String  textString 		= "";
		int 	drawableResource= -1;
		
		// Each case reads only the model field for its own type. For example, a COCKTAIL result
		// uses getCocktail().getName() for both its name and its thumbnail.
		switch( m_container.getTypeOfObject() )
		{
			case COCKTAIL:
				textString 			= m_app.m_dbConstants.getCocktailNameFromDB( m_container.getCocktail().getName() );	
				drawableResource	= m_app.m_dbConstants.getCocktailThumbnailDrawable( m_container.getCocktail().getName() );
				break;
			case INGREDIENT:
				textString 			= m_app.m_dbConstants.getIngredientFromDB( m_container.getIngredient().getIngredient_name() );
				drawableResource	= m_app.m_dbConstants.getIngredientDrawableFromDB( m_container.getIngredient().getIngredient_name() );
				break;
			case TYPE_OF_COCKTAIL:
				textString 			= m_app.m_dbConstants.getTypeOfCocktailFromDB( m_container.getTypeOfCocktail() );
				drawableResource	= m_app.m_dbConstants.getTypeOfCocktailDrawableFromDB( m_container.getTypeOfCocktail() );		
				break;
			case COLOR:
				textString 			= m_app.m_dbConstants.getColorFromDB( m_container.getColor() );
				drawableResource	= m_app.m_dbConstants.getColorDrawableFromDB( m_container.getColor() );
				break;
		}
		
		// The text is set on every bind, so a recycled row never keeps a previous item's name.
		holder.m_tvSearchItemName.setText( textString );
		
		// -1 means no drawable was found, so the view shows none.
		if( drawableResource != -1 )
			holder.m_ivSearchItemImage.setImageResource( drawableResource );
		else
			holder.m_ivSearchItemImage.setImageDrawable( null );
		
		
		return convertView;
	}
	
		
	/**
	 * Holds a row's name and image views and is stored as that row's tag.
	 */
	private class ViewHolder
	{
		TextView	m_tvSearchItemName;
		ImageView	m_ivSearchItemImage;
	}
}

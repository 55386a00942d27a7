/*
 * Fills each row of a cocktail's ingredient list with a quantity-and-name label and an icon
 * showing whether the bar covers that ingredient. getView takes the row's ProportionModel and
 * builds the label from a string resource named by the proportion, plus the ingredient name from
 * m_app.m_dbConstants. It then picks one of four icons by checking the bar, the buy list,
 * substitutes, the parent ingredient and the source ingredient of an extract. Rows covered only
 * through a substitute get a tap handler that asks m_activity to show the substitutes that are in
 * the bar.
 */
package fr.brimetec.cocktails.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.activities.CocktailsActivity;
import fr.brimetec.cocktails.models.IngredientModel;
import fr.brimetec.cocktails.models.ProportionModel;

import java.util.ArrayList;

public class IngredientsListInCocktailDetailAdapter extends ArrayAdapter<ProportionModel>
{	
	private CocktailsActivity m_activity;
	private ProportionModel 	m_proportion;
	private LayoutInflater 		m_inflater;
	private int 				m_layout;
	private Context 			m_context;
	private CocktailsApplication m_app;

	public IngredientsListInCocktailDetailAdapter(CocktailsApplication app, CocktailsActivity cocktailsActivity, int p_layout, ArrayList<ProportionModel> allProportions) 
	{
		super(app.getApplicationContext(), p_layout, allProportions);
		m_inflater 	= LayoutInflater.from(app.getApplicationContext());
		m_layout 	= p_layout;
				
		m_app 		= app;
		m_context 	= app.getApplicationContext();
		
		m_activity 	= cocktailsActivity;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		// This field is overwritten on every call, so it only ever holds the row currently being
		// bound.
		m_proportion = this.getItem(position);
				
		// A new row view gets a fresh holder stored as its tag. A recycled view reuses the holder
		// already attached, which the tap handler later reads back.
		ViewHolder holder;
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
	
		// The holder's views are looked up again on every bind, not only when the row is first
		// inflated.
		holder.m_tvIngredientNameAndProportion  	= (TextView)convertView.findViewById(R.id.tvCellCocktailDetailIngredientName);
		holder.m_ivIngredientMissing				= (ImageView)convertView.findViewById(R.id.ivCellCocktailDetailMissingPicto);

		Typeface chalkFont = Typeface.createFromAsset(m_context.getAssets(), "CHALKDUSTER.TTF");
		holder.m_tvIngredientNameAndProportion.setTypeface(chalkFont);
		
		// A proportion containing "none" shows the ingredient name alone, with no quantity text.
		if( m_proportion.getProportion().contains("none") )
		{
			holder.m_tvIngredientNameAndProportion.setText( m_app.m_dbConstants.getIngredientFromDB( m_proportion.getIngredient().getIngredient_name() ) );
		}
		else
		{
			// The proportion string serves as a string resource name. getIdentifier returns 0 when
			// the package has no string by that name.
			int resourceId = m_context.getResources().getIdentifier( m_proportion.getProportion(), "string", m_context.getPackageName() );
			if( resourceId != 0 )
			{
				// A proportion containing "special" maps to a complete phrase, so the ingredient
				// name is not appended.
				if( m_proportion.getProportion().contains( "special" ) )
				{
					holder.m_tvIngredientNameAndProportion.setText( m_context.getResources().getString(resourceId) );
				}
				else
				{
					// For example, a resource text "2 cl" and an ingredient name "Vodka" give "2
					// cl Vodka".
					holder.m_tvIngredientNameAndProportion.setText( m_context.getResources().getString(resourceId) + " " + m_app.m_dbConstants.getIngredientFromDB( m_proportion.getIngredient().getIngredient_name() ) );
				}
			}
			else
			{
				holder.m_tvIngredientNameAndProportion.setText( ". PROBLEM WITH resource for ingredient " + m_app.m_dbConstants.getIngredientFromDB( m_proportion.getIngredient().getIngredient_name() ) + " (proportion: " + m_proportion.getProportion() + ")" ); //just to display a bad-formated string ...
			}
		}		
		
		IngredientModel ingrModel = m_proportion.getIngredient();
		// Only a substitute row listens to taps, also when its view is recycled.
		convertView.setOnClickListener(null);
		convertView.setClickable(false);

		//check picto to display
		if( ingrModel.isIngredientInBar() || (ingrModel.isIngredientExtractOf() && m_app.m_allIngredientsWithId.get( ingrModel.getExtractOfIngredient() ).isIngredientInBar())) //exact ingredient
			holder.m_ivIngredientMissing.setImageResource( R.drawable.picto_check );
		else
			if( ingrModel.isIngredientInBuyList() || (ingrModel.isIngredientExtractOf() && m_app.m_allIngredientsWithId.get( ingrModel.getExtractOfIngredient() ).isIngredientInBuyList())) //exact ingredient in buy list
				holder.m_ivIngredientMissing.setImageResource( R.drawable.picto_in_buy_list );
			else
			{
				// This is set when any one of three fallbacks holds: one of the ingredient's own
				// substitutes is in the bar, its parent ingredient is in the bar, or, for an
				// extract, a substitute of its source ingredient is in the bar. The parent and
				// source checks run only if no direct substitute matched.
				boolean substituteFound = false;
				//check substitute list
				for( String str : ingrModel.getSubstituteList() )
				{
					// Substitute ids that have no entry in m_allIngredientsWithId are skipped.
					if( m_app.m_allIngredientsWithId.get( str )!=null && m_app.m_allIngredientsWithId.get( str ).isIngredientInBar() )
						substituteFound = true;
				}
				
				if( !substituteFound )
				{
					// A null or empty parent id is skipped. The source-ingredient branch runs only
					// when this parent check fails.
					if( ingrModel.getParentIngredient() != null && !ingrModel.getParentIngredient().equals("") && m_app.m_allIngredientsWithId.get( ingrModel.getParentIngredient() ).isIngredientInBar() )
					{
						substituteFound = true;
					}
					else
						if ( ingrModel.isIngredientExtractOf() )
						{
							for( String str : m_app.m_allIngredientsWithId.get( ingrModel.getExtractOfIngredient() ).getSubstituteList() )
							{
								if( m_app.m_allIngredientsWithId.get( str )!=null && m_app.m_allIngredientsWithId.get( str ).isIngredientInBar() )
									substituteFound = true;
							}
						}
				}
				
				if( substituteFound )
				{
					holder.m_ivIngredientMissing.setImageResource( R.drawable.picto_info );
					
					// The ingredient is stored on the text view so the listener can tell which row
					// was tapped.
					holder.m_tvIngredientNameAndProportion.setTag( ingrModel );
					convertView.setOnClickListener(new View.OnClickListener() 
					{							
						@Override
						public void onClick(View v) 
						{		
							// v is the row view, and its tag is the holder that was set when the
							// row was inflated.
							ViewHolder holder = (ViewHolder)v.getTag();
							holder.m_tvIngredientNameAndProportion  	= (TextView)v.findViewById(R.id.tvCellCocktailDetailIngredientName);
							IngredientModel ingredient = (IngredientModel) holder.m_tvIngredientNameAndProportion.getTag();						
														
							String textToDisplay;
							
							// Collects, in list order, only those of the ingredient's own
							// substitutes that are in the bar.
							ArrayList<IngredientModel> validSubstitutes = new ArrayList<IngredientModel>();
							for( String str : ingredient.getSubstituteList() )
							{
								if( m_app.m_allIngredientsWithId.get( str )!=null && m_app.m_allIngredientsWithId.get( str ).isIngredientInBar() )
									validSubstitutes.add( m_app.m_allIngredientsWithId.get( str ) );
							}
							
							// When no direct substitute is in the bar, the tap shows nothing.
							if( validSubstitutes.size() != 0 )
							{							
								textToDisplay = m_app.getResources().getString( R.string.cocktails_list_possible_substitute_prefix );
								for( IngredientModel ingr : validSubstitutes )
								{
									// Each substitute goes on its own line under the prefix, for
									// example "\n  - Gin".
									textToDisplay += "\n  - " + m_app.m_dbConstants.getIngredientFromDB( ingr.getIngredient_name() ); 
								}
																
								m_activity.alertDisplay( textToDisplay , m_app.getResources().getString( R.string.main_alert_substitute_title ));
							}							
							
						}
					});
				}
				else
					holder.m_ivIngredientMissing.setImageResource( R.drawable.picto_red_cross );
			}
		
		return convertView;
	}
	

	/**
	 * Holds a row's two views and is kept as that row view's tag.
	 */
	private class ViewHolder
	{
		TextView	m_tvIngredientNameAndProportion;
		ImageView	m_ivIngredientMissing;
	}	
}

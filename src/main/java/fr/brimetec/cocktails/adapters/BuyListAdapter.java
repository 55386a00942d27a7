/*
 * Lists the ingredients to buy, one row each with a picture, a name and four action images of
 * which two show at a time. getView binds a row to its start state, and onClick handles four
 * actions: discard from the list, mark as bought into the bar, and the two undos. Each action
 * writes the ingredients table, updates the application's shared buy-list and bar maps and the
 * matching IngredientModel from m_allIngredientsWithId, then redraws the row in place with a
 * strike-through and swapped buttons. The click handler recovers the ingredient from the row's
 * displayed name, not from the list item.
 */
package fr.brimetec.cocktails.adapters;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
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

import java.util.ArrayList;

public class BuyListAdapter extends ArrayAdapter<IngredientModel> implements View.OnClickListener
{
	private LayoutInflater 				m_inflater;
	private int							m_layout;
	private ViewHolder					holder;
	private CocktailsApplication		m_app;
	/**
	 * Set on each getView call to the item being bound, so it holds the last bound item, not a
	 * clicked one.
	 */
	private IngredientModel				m_ingredient;

	public BuyListAdapter(CocktailsApplication app, int p_layout, ArrayList<IngredientModel> allMissingIngredients)
	{
		super(app.getApplicationContext(), p_layout, allMissingIngredients);

		m_inflater                    = LayoutInflater.from(app.getApplicationContext());
		m_layout                      = p_layout;
		m_app						  = app;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		m_ingredient = getItem(position);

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
		holder.m_tvIngredientName = (TextView)convertView.findViewById(R.id.tvCellBuyListIngredientName);
		holder.m_ivIngredientPicture = (ImageView)convertView.findViewById(R.id.ivCellBuyListIngredientImage);
		holder.m_ivButtonAddToBar = (ImageView)convertView.findViewById(R.id.ivCellBuyListIngredientBought);
		holder.m_ivButtonRemoveFromBuyList = (ImageView)convertView.findViewById(R.id.ivCellBuyListDiscardIngredient);
		holder.m_ivButtonAddToBuyList = (ImageView)convertView.findViewById(R.id.ivCellBuyListCancelDiscardOperation);
		holder.m_ivButtonRemoveFromBar = (ImageView)convertView.findViewById(R.id.ivCellBuyListCancelAddToBarOperation);
		
		//set the OnClickListeners
		holder.m_ivButtonAddToBar.setOnClickListener(this);
		holder.m_ivButtonRemoveFromBuyList.setOnClickListener(this);
		holder.m_ivButtonAddToBuyList.setOnClickListener(this);
		holder.m_ivButtonRemoveFromBar.setOnClickListener(this);

		// A recycled row starts again as a new row: no strike-through and the layout's buttons.
		holder.m_tvIngredientName.setPaintFlags(holder.m_tvIngredientName.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		holder.m_ivButtonAddToBar.setVisibility(View.VISIBLE);
		holder.m_ivButtonRemoveFromBar.setVisibility(View.GONE);
		holder.m_ivButtonRemoveFromBuyList.setVisibility(View.VISIBLE);
		holder.m_ivButtonAddToBuyList.setVisibility(View.GONE);

		/**
		 * Get the proper String from the DB string value (url-case)
		 */
		holder.m_tvIngredientName.setText(m_app.m_dbConstants.getIngredientFromDB(m_ingredient.getIngredient_name()));

		/**
		 * Get the proper drawable from the DB string value (url-case)
		 */
		int drawableResource = m_app.m_dbConstants.getIngredientDrawableFromDB(m_ingredient.getIngredient_name());
		holder.m_ivIngredientPicture.setImageResource(drawableResource);
		
		return convertView;
	}

	private class ViewHolder
	{
		TextView 		m_tvIngredientName;
		ImageView		m_ivIngredientPicture;
		ImageView		m_ivButtonRemoveFromBuyList;
		ImageView		m_ivButtonAddToBar;
		ImageView		m_ivButtonAddToBuyList;
		ImageView		m_ivButtonRemoveFromBar;
	}
	
	@Override
	public void onClick(View v)
	{
		// The action images must be direct children of the row's LinearLayout, which also holds
		// the name view; the sibling buttons are found from there.
		LinearLayout container = (LinearLayout)v.getParent();
		
		TextView theIngredientTV = (TextView)container.findViewById(R.id.tvCellBuyListIngredientName);
		
		String ingrName = theIngredientTV.getText().toString();
		
		/**
		 * Get the DB string value (url-case) from the displayed String
		 */
		String dbString = m_app.m_dbConstants.getDBStringFromIngredient(ingrName);
		
		ImageView removeFromBuyList = ((ImageView)container.findViewById(R.id.ivCellBuyListDiscardIngredient));
		ImageView addToBar = ((ImageView)container.findViewById(R.id.ivCellBuyListIngredientBought));
		ImageView cancelDiscardOperation = ((ImageView)container.findViewById(R.id.ivCellBuyListCancelDiscardOperation));
		ImageView cancelAddToBarOperation = ((ImageView)container.findViewById(R.id.ivCellBuyListCancelAddToBarOperation));
		
		// holder is whichever row was bound last, but every row inflates the same layout, so the
		// button ids compared here are the same in every row.
		if(holder.m_ivButtonRemoveFromBuyList.getId() == v.getId())
		{
			//remove from Buy List
			int newBuyListFlag = 0;
			
			// Discard changes only the buy-list flag; the row stays, struck through, offering to
			// mark it bought or to undo the discard.
			SQLiteDatabase db = m_app.m_dbHelper.getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			//Change the is_in_buy_list value to newBuyListFlag
			cv.put("is_in_buy_list", newBuyListFlag);
			db.update("ingredients", cv, "_id=?", new String[] { dbString });
			db.close();
			
			m_app.m_ingredientsInBuyList.remove(dbString);
			
			IngredientModel theIngredient = m_app.m_allIngredientsWithId.get(dbString);
			theIngredient.setIngredientInBuyList(false);
			
			// OR sets the strike-through whether or not it was already on.
			theIngredientTV.setPaintFlags(theIngredientTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			//1. Update visibility of buttons
			addToBar.setVisibility(View.VISIBLE);
			cancelAddToBarOperation.setVisibility(View.GONE);
			removeFromBuyList.setVisibility(View.GONE);
			cancelDiscardOperation.setVisibility(View.VISIBLE);
		}
		else if(holder.m_ivButtonAddToBar.getId() == v.getId())
		{
			//add to Bar and remove from Buy List
			int newBuyListFlag = 0;
			int newToBarFlag = 1;
			
			// Bought changes both flags in one update, and the bar map receives the shared model
			// instance from m_allIngredientsWithId.
			SQLiteDatabase db = m_app.m_dbHelper.getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			//Change the is_in_buy_list and is_in_bar values ...
			cv.put("is_in_buy_list", newBuyListFlag);
			cv.put("is_in_bar", newToBarFlag);
			db.update("ingredients", cv, "_id=?", new String[] { dbString });
			db.close();
			
			m_app.m_ingredientsInBuyList.remove(dbString);
			m_app.m_ingredientsInBar.put(dbString, m_app.m_allIngredientsWithId.get(dbString));
			
			IngredientModel theIngredient = m_app.m_allIngredientsWithId.get(dbString);
			theIngredient.setIngredientInBar(true);
			theIngredient.setIngredientInBuyList(false);

			theIngredientTV.setPaintFlags(theIngredientTV.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
			//1. Update visibility of buttons
			addToBar.setVisibility(View.GONE);
			cancelAddToBarOperation.setVisibility(View.VISIBLE);
			// INVISIBLE, unlike the GONE used for the other images, keeps the discard image's
			// space in the row.
			removeFromBuyList.setVisibility(View.INVISIBLE);
			cancelDiscardOperation.setVisibility(View.GONE);
		}
		else if(holder.m_ivButtonAddToBuyList.getId() == v.getId())
		{
			//put back in Buy List
			int newBuyListFlag = 1;
			
			// Undo discard restores the buy-list flag and map entry; the bar is left untouched.
			SQLiteDatabase db = m_app.m_dbHelper.getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			//Change the is_in_buy_list value to newBuyListFlag
			cv.put("is_in_buy_list", newBuyListFlag);
			db.update("ingredients", cv, "_id=?", new String[] { dbString });
			db.close();
			
			// Puts the shared model instance back under its key; put replaces any existing entry,
			// so the map keeps one entry per ingredient.
			m_app.m_ingredientsInBuyList.put(dbString, m_app.m_allIngredientsWithId.get(dbString));
			
			IngredientModel theIngredient = m_app.m_allIngredientsWithId.get(dbString);
			theIngredient.setIngredientInBuyList(true);
			
			// XOR turns the strike-through off because the discard or bought click set it; on a
			// row that was not struck, it would strike it instead.
			theIngredientTV.setPaintFlags(theIngredientTV.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
			//1. Update visibility of buttons
			addToBar.setVisibility(View.VISIBLE);
			cancelAddToBarOperation.setVisibility(View.GONE);
			removeFromBuyList.setVisibility(View.VISIBLE);
			cancelDiscardOperation.setVisibility(View.GONE);
		}
		else if(holder.m_ivButtonRemoveFromBar.getId() == v.getId())
		{
			//remove from Bar and put back in Buy List
			int newBuyListFlag = 1;
			int newToBarFlag = 0;
			
			// Undo bought reverses both flags and both maps, returning the row to its start-state
			// buttons.
			SQLiteDatabase db = m_app.m_dbHelper.getWritableDatabase();
			
			ContentValues cv = new ContentValues();
			//Change the is_in_buy_list and is_in_bar values ...
			cv.put("is_in_buy_list", newBuyListFlag);
			cv.put("is_in_bar", newToBarFlag);
			db.update("ingredients", cv, "_id=?", new String[] { dbString });
			db.close();
			
			m_app.m_ingredientsInBuyList.put(dbString, m_app.m_allIngredientsWithId.get(dbString));
			m_app.m_ingredientsInBar.remove(dbString);
			
			IngredientModel theIngredient = m_app.m_allIngredientsWithId.get(dbString);
			theIngredient.setIngredientInBar(false);
			theIngredient.setIngredientInBuyList(true);

			theIngredientTV.setPaintFlags(theIngredientTV.getPaintFlags() ^ Paint.STRIKE_THRU_TEXT_FLAG);
			//1. Update visibility of buttons
			addToBar.setVisibility(View.VISIBLE);
			cancelAddToBarOperation.setVisibility(View.GONE);
			removeFromBuyList.setVisibility(View.VISIBLE);
			cancelDiscardOperation.setVisibility(View.GONE);
		}
	}
}

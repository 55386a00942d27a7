/*
 * Loads every ingredient and cocktail row from the SQLite database when the application starts and
 * keeps them in public in-memory maps for other code to read. onCreate creates the helper and
 * constants objects, then loads ingredients before cocktails, because cocktail loading looks up
 * each ingredient name in m_allIngredientsWithId; with the order reversed that map would still be
 * null and every cocktail row would fail inside its try block and be skipped. An SQLite error or
 * corruption met while opening the ingredients query sends control through a recovery path that
 * closes the helper, calls forceDeleteAndCopyDatabase and queries again. addCocktail files each
 * loaded cocktail into several index maps by id, favorite flag, ingredient, base alcohol, type and
 * color.
 */
package fr.brimetec.cocktails;

import android.annotation.SuppressLint;
import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;

import fr.brimetec.cocktails.constants.DatabaseConstants;
import fr.brimetec.cocktails.models.CocktailModel;
import fr.brimetec.cocktails.models.IngredientModel;
import fr.brimetec.cocktails.models.ProportionModel;
import fr.brimetec.cocktails.sqlite.CocktailsOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class CocktailsApplication extends Application
{

	private static final String TAG = "CocktailsApplication";

	public CocktailsOpenHelper m_dbHelper = null;

	public DatabaseConstants m_dbConstants = null;

	/**
	 * Database handle shared by getCursor, getCursorOverException and
	 * retrieveAllIngredientsFromDb, which closes it once the ingredient rows are read.
	 */
	private SQLiteDatabase m_db = null;

	/**
	 * Keyed by the cocktail's _id column; holds only rows that passed the drawable check in
	 * retrieveAllCocktailsFromDb.
	 */
	public HashMap<Integer, CocktailModel> m_allCocktailsWithId = null;

	public HashMap<Integer, CocktailModel> m_favoriteCocktailsWithId = null;

	/**
	 * Outer key is the cocktail's type string, inner map is keyed by cocktail id; the color, base
	 * alcohol and ingredient maps below follow the same two-level layout.
	 */
	public HashMap<String, HashMap<Integer, CocktailModel>> m_cocktailsByType = null;

	public HashMap<String, HashMap<Integer, CocktailModel>> m_cocktailsByColor = null;

	public HashMap<String, HashMap<Integer, CocktailModel>> m_cocktailsByBaseAlcohol = null;

	public HashMap<String, HashMap<Integer, CocktailModel>> m_cocktailsByIngredient = null;

	/**
	 * Keyed by the value getIngredient_name() returns, not by the numeric id column.
	 */
	public HashMap<String, IngredientModel> m_allIngredientsWithId = null;

	public HashMap<String, IngredientModel> m_ingredientsInBar = null;

	public HashMap<String, IngredientModel> m_ingredientsInBuyList = null;

	/**
	 * Distinct ingredient strings read from the cocktail rows, recorded before the null and empty
	 * check, so a null or empty slot is also stored once.
	 */
	public ArrayList<String> m_tempMissingIngredient = null;

	@Override
	public void onCreate()
	{
		super.onCreate();

		// The null checks keep any helper or constants instance that already exists.
		if (m_dbHelper == null)
		{
			m_dbHelper = new CocktailsOpenHelper(this);
		}

		if (m_dbConstants == null)
		{
			m_dbConstants = new DatabaseConstants(this);
		}

		retrieveAllIngredientsFromDb();

		retrieveAllCocktailsFromDb();
	}

	@SuppressLint("UseSparseArrays")
	private void retrieveAllCocktailsFromDb()
	{
		Cursor myCursor;
		// Every map is replaced here, so calling this method again discards what an earlier call
		// loaded.
		m_allCocktailsWithId = new HashMap<Integer, CocktailModel>();
		m_cocktailsByBaseAlcohol = new HashMap<String, HashMap<Integer, CocktailModel>>();
		m_cocktailsByColor = new HashMap<String, HashMap<Integer, CocktailModel>>();
		m_cocktailsByIngredient = new HashMap<String, HashMap<Integer, CocktailModel>>();
		m_favoriteCocktailsWithId = new HashMap<Integer, CocktailModel>();
		m_cocktailsByType = new HashMap<String, HashMap<Integer, CocktailModel>>();
		m_tempMissingIngredient = new ArrayList<String>();

		SQLiteDatabase db = m_dbHelper.getReadableDatabase();
		String orderByClause = "name";
		
		myCursor = db.query("cocktails", null, null, null, null, null, orderByClause);

		if (myCursor != null)
		{
			myCursor.moveToFirst();
			while (!myCursor.isAfterLast())
			{
				try
				{
					// getColumnIndex gives -1 for a missing column and the read then throws; the
					// catch below drops that one row.
					int id = myCursor.getInt(myCursor.getColumnIndex("_id"));
					String name = myCursor.getString(myCursor.getColumnIndex("name"));
					// Rows whose name has no drawable (-1) are left out of every map.
					if (m_dbConstants.getCocktailDrawable(name) != -1)
					{
						String ingredientString = null;
						String proportionString = null;
						ArrayList<IngredientModel> ingredientsForCocktails = new ArrayList<IngredientModel>();
						ArrayList<String> ingredientsStrings = new ArrayList<String>();
						ArrayList<ProportionModel> allProportionsForCocktail = new ArrayList<ProportionModel>();
						ArrayList<String> proportionsStrings = new ArrayList<String>();

						// The ten ingredient columns are matched by position with the ten
						// proportion columns read next.
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_one")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_two")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_three")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_four")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_five")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_six")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_seven")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_eight")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_nine")));
						ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("ingredient_ten")));

						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_one")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_two")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_three")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_four")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_five")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_six")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_seven")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_eight")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_nine")));
						proportionsStrings.add(myCursor.getString(myCursor.getColumnIndex("proportion_ten")));

						for (Iterator<String> iterator = ingredientsStrings.iterator(); iterator.hasNext();)
						{
							ingredientString = iterator.next();
							
							if (!m_tempMissingIngredient.contains(ingredientString))
							{
								m_tempMissingIngredient.add(ingredientString);
							}
							
							if (ingredientString != null && !ingredientString.equals(""))
							{
								// An ingredient name missing from the ingredients table still gets
								// a model built from the name alone, so the cocktail keeps that
								// ingredient.
								if (m_allIngredientsWithId.containsKey(ingredientString))
								{
									ingredientsForCocktails.add(m_allIngredientsWithId.get(ingredientString));
								}
								else
								{
									ingredientsForCocktails.add(new IngredientModel(ingredientString));
								}
							}
						}

						// i counts proportion slots and is also the index into the compacted
						// ingredient list, so slot k pairs with the k-th non-empty ingredient; j
						// counts only special proportions.
						int i = 0;
						int j = 0;
						for (Iterator<String> iterator = proportionsStrings.iterator(); iterator.hasNext();)
						{
							proportionString = iterator.next();

							if (proportionString == null || proportionString.equals(""))
							{
								i++;
								continue;
							}

							// A proportion slot past the end of the ingredient list is skipped
							// without building a model.
							if (i >= ingredientsForCocktails.size() || ingredientsForCocktails.get(i) == null
									|| ingredientsForCocktails.get(i).equals(""))
							{
								i++;
								continue;
							}

							// Example: ingredients rum and lime with proportions "2cl" and
							// "special" give "proportion_2cl" for rum and
							// "proportion_<name>_ingredient_lime_special_0" for lime, and j
							// becomes 1.
							if (proportionString.equals("special"))
							{
								allProportionsForCocktail.add(new ProportionModel(ingredientsForCocktails.get(i), "proportion_"
										+ name + "_ingredient_" + ingredientsForCocktails.get(i).getIngredient_name() + "_special_" + j));
								j++;
							}
							else
							{
								allProportionsForCocktail.add(new ProportionModel(ingredientsForCocktails.get(i), "proportion_"
										+ proportionString));
							}

							i++;
						}

						String color = myCursor.getString(myCursor.getColumnIndex("color"));
						boolean favorite;
						// Only a stored value of exactly 1 counts as favorite; any other number is
						// false.
						if (myCursor.getInt(myCursor.getColumnIndex("favorite")) == 1)
						{
							favorite = true;
						}
						else
						{
							favorite = false;
						}
						float note = myCursor.getFloat(myCursor.getColumnIndex("note"));

						String recipeStep = null;
						ArrayList<String> recipeStepsStrings = new ArrayList<String>();
						ArrayList<String> recipeSteps = new ArrayList<String>();
						recipeStepsStrings.add(myCursor.getString(myCursor.getColumnIndex("recipe_step_one")));
						recipeStepsStrings.add(myCursor.getString(myCursor.getColumnIndex("recipe_step_two")));
						recipeStepsStrings.add(myCursor.getString(myCursor.getColumnIndex("recipe_step_three")));
						recipeStepsStrings.add(myCursor.getString(myCursor.getColumnIndex("recipe_step_four")));
						recipeStepsStrings.add(myCursor.getString(myCursor.getColumnIndex("recipe_step_five")));

						// Here j counts every step slot, empty ones included, so a special suffix
						// is the slot position: steps "", "special" give
						// "recipe_<name>_special_1".
						j = 0;
						for (Iterator<String> iterator = recipeStepsStrings.iterator(); iterator.hasNext();)
						{
							recipeStep = iterator.next();

							if (recipeStep == null || recipeStep.equals(""))
							{
								j++;
								continue;
							}

							if (recipeStep.equals("special"))
							{
								recipeSteps.add("recipe_" + name + "_special_" + j);
							}
							else
							{
								recipeSteps.add("recipe_" + recipeStep);
							}
							j++;
						}

						String story = myCursor.getString(myCursor.getColumnIndex("story"));

						String type = myCursor.getString(myCursor.getColumnIndex("type"));

						String user_comment = myCursor.getString(myCursor.getColumnIndex("comment"));

						CocktailModel cocktailModel = new CocktailModel(id, name, type, ingredientsForCocktails, allProportionsForCocktail, color, note,
								favorite, recipeSteps, story, user_comment);
						addCocktail(cocktailModel);
					}

				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				myCursor.moveToNext();
			}
			myCursor.close();
		}

		// Closes the handle opened above; the maps keep the loaded models.
		if (db.isOpen())
		{
			db.close();
		}
	}
	
	/**
	 * Returns the ingredients cursor already on its first row, or null when the query gives none;
	 * the caller relies on this and has no moveToFirst of its own.
	 */
	private Cursor getCursor()
	{
		m_db = m_dbHelper.getReadableDatabase();
		String orderByClause = "_id";

		Cursor myCursor = null;
		try
		{
			myCursor = m_db.query("ingredients", null, null, null, null, null, orderByClause);
			if (myCursor == null) return myCursor;
		}
		catch (SQLiteException e)
		{
			// A failing query goes straight to the recovery path, whose cursor is already
			// positioned.
			myCursor = getCursorOverException(myCursor);
			return myCursor;
		}
		
		// A separate try so that a corruption exception raised while moving to the first row is
		// also routed to the recovery path.
		try {
			myCursor.moveToFirst();
		}
		catch (SQLiteDatabaseCorruptException e)
		{
			myCursor = getCursorOverException(myCursor);
		}
		
		return myCursor;
	}
	
	/**
	 * Closes the old cursor if it is open, closes the helper and calls forceDeleteAndCopyDatabase
	 * before reopening and querying again; nothing here catches, so a second failure propagates
	 * out of onCreate.
	 */
	private Cursor getCursorOverException(Cursor myCursor)
	{
		String orderByClause = "_id";
		if (myCursor != null && !myCursor.isClosed()) myCursor.close();
		m_dbHelper.close();
		m_dbHelper.forceDeleteAndCopyDatabase();
		m_db = m_dbHelper.getReadableDatabase();
		Cursor cursor = m_db.query("ingredients", null, null, null, null, null, orderByClause);
		cursor.moveToFirst();
		return cursor;
	}

	@SuppressLint("UseSparseArrays")
	private void retrieveAllIngredientsFromDb()
	{
		Cursor myCursor;
		m_allIngredientsWithId = new HashMap<String, IngredientModel>();
		m_ingredientsInBar = new HashMap<String, IngredientModel>();
		m_ingredientsInBuyList = new HashMap<String, IngredientModel>();
		// The cursor comes back already on its first row, so the loop starts without moving it.
		myCursor = getCursor();

		if (myCursor != null)
		{
			while (!myCursor.isAfterLast())
			{
				try
				{
					// The _id value is read as a string, but the maps below are keyed by
					// getIngredient_name().
					String ingrId = myCursor.getString(myCursor.getColumnIndex("_id"));
					String parentIngr = myCursor.getString(myCursor.getColumnIndex("family_of"));
					String extractOfIngr = myCursor.getString(myCursor.getColumnIndex("extract_of"));

					String ingrType = myCursor.getString(myCursor.getColumnIndex("type"));

					float alcoholPercentage = myCursor.getFloat(myCursor.getColumnIndex("alcohol"));

					boolean isIngrInBar;
					if (myCursor.getInt(myCursor.getColumnIndex("is_in_bar")) == 1)
					{
						isIngrInBar = true;
					}
					else
					{
						isIngrInBar = false;
					}

					boolean isIngrInBuyList;
					if (myCursor.getInt(myCursor.getColumnIndex("is_in_buy_list")) == 1)
					{
						isIngrInBuyList = true;
					}
					else
					{
						isIngrInBuyList = false;
					}

					String ingredientString = null;
					ArrayList<String> substitutesIngredients = new ArrayList<String>();
					ArrayList<String> ingredientsStrings = new ArrayList<String>();

					// Up to five substitute columns; null and empty entries are dropped, so the
					// list holds between zero and five names.
					ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("substitute_one")));
					ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("substitute_two")));
					ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("substitute_three")));
					ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("substitute_four")));
					ingredientsStrings.add(myCursor.getString(myCursor.getColumnIndex("substitute_five")));

					for (Iterator<String> iterator = ingredientsStrings.iterator(); iterator.hasNext();)
					{
						ingredientString = iterator.next();

						if (ingredientString != null && !ingredientString.equals(""))
						{
							substitutesIngredients.add(ingredientString);
						}
					}
					// The type string from the table is converted by getTypeOfIngredientEnumFromDB
					// before the model is built.
					IngredientModel ingredientModel = new IngredientModel(ingrId, alcoholPercentage, m_dbConstants.getTypeOfIngredientEnumFromDB(ingrType),
							substitutesIngredients, parentIngr, extractOfIngr, isIngrInBar, isIngrInBuyList);
					// A repeated name replaces the earlier entry; the same model instance is
					// shared by all three maps.
					m_allIngredientsWithId.put(ingredientModel.getIngredient_name(), ingredientModel);
					if (isIngrInBar)
					{
						m_ingredientsInBar.put(ingredientModel.getIngredient_name(), ingredientModel);
					}
					if (isIngrInBuyList)
					{
						m_ingredientsInBuyList.put(ingredientModel.getIngredient_name(), ingredientModel);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				myCursor.moveToNext();
			}
			myCursor.close();
		}

		// m_db is whichever handle getCursor or the recovery path opened last.
		if (m_db.isOpen())
		{
			m_db.close();
		}
	}

	/**
	 * Adding a cocktail whose id is already present replaces the earlier model in each inner map
	 * it reaches.
	 */
	private void addCocktail(CocktailModel cocktailToAdd)
	{
		int cocktailId = cocktailToAdd.getId();		
		m_allCocktailsWithId.put(cocktailId, cocktailToAdd);

		if (cocktailToAdd.isFavorite())
		{
			m_favoriteCocktailsWithId.put(cocktailId, cocktailToAdd);
		}

		IngredientModel ingr;
		// Each ingredient of the cocktail creates its inner map on first use, then the cocktail is
		// added under that ingredient name.
		for (int i = 0; i < cocktailToAdd.getIngredientsList().size(); i++)
		{
			ingr = cocktailToAdd.getIngredientsList().get(i);

			if (!m_cocktailsByIngredient.containsKey(ingr.getIngredient_name()))
			{
				m_cocktailsByIngredient.put(ingr.getIngredient_name(), new HashMap<Integer, CocktailModel>());
			}
			m_cocktailsByIngredient.get(ingr.getIngredient_name()).put(cocktailId, cocktailToAdd);

			// A base alcohol is indexed under its own name; any other ingredient with a non-empty
			// parent is indexed under the parent, so a cocktail using a variant is found under the
			// parent name.
			if (ingr.isIngredientBaseAlcohol())
			{
				if (!m_cocktailsByBaseAlcohol.containsKey(ingr.getIngredient_name()))
				{
					m_cocktailsByBaseAlcohol.put(ingr.getIngredient_name(), new HashMap<Integer, CocktailModel>());
				}
				m_cocktailsByBaseAlcohol.get(ingr.getIngredient_name()).put(cocktailId, cocktailToAdd);
			}
			else if (ingr.getParentIngredient() != null && !ingr.getParentIngredient().equals(""))
			{
				if (!m_cocktailsByBaseAlcohol.containsKey(ingr.getParentIngredient()))
				{
					m_cocktailsByBaseAlcohol.put(ingr.getParentIngredient(), new HashMap<Integer, CocktailModel>());
				}
				m_cocktailsByBaseAlcohol.get(ingr.getParentIngredient()).put(cocktailId, cocktailToAdd);
			}
		}

		// A null type or color becomes a null key, which HashMap accepts, so such cocktails are
		// grouped together rather than rejected.
		String typeOfCocktail = cocktailToAdd.getType();
		if (!m_cocktailsByType.containsKey(typeOfCocktail))
		{
			m_cocktailsByType.put(typeOfCocktail, new HashMap<Integer, CocktailModel>());
		}
		m_cocktailsByType.get(typeOfCocktail).put(cocktailId, cocktailToAdd);

		String color = cocktailToAdd.getColor();
		if (!m_cocktailsByColor.containsKey(color))
		{
			m_cocktailsByColor.put(color, new HashMap<Integer, CocktailModel>());
		}
		m_cocktailsByColor.get(color).put(cocktailId, cocktailToAdd);
	}

}

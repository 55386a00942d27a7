package fr.brimetec.cocktails.constants;

import android.content.Context;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.models.IngredientModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Translates the raw strings stored in the database into localized names, drawable resource ids
 * and ingredient types, and back again.
 */
public class DatabaseConstants
{
	private Context                                   m_context;

	private HashMap<String, String>						 m_cocktailsNames;
	private HashMap<String, String>						 m_colors;
	private HashMap<String, Integer>					 m_colorsDrawables;
	private HashMap<String, Integer>					 m_cocktailsDrawables;
	private HashMap<String, Integer>					 m_cocktailsThumbnailsDrawables;
	private HashMap<String, IngredientModel.IngredientType> m_typeOfIngredientsEnums;
	private HashMap<Integer, Integer>					 m_missingIngredientsDrawables;

	public int getCocktailDrawable(String databaseString)
	{
		// An unknown key gives -1 instead of a resource id, so callers must check before using the
		// result.
		return m_cocktailsDrawables.containsKey(databaseString) ? m_cocktailsDrawables.get(databaseString).intValue() : -1;
	}

	public int getCocktailThumbnailDrawable(String databaseString)
	{
		return m_cocktailsThumbnailsDrawables.containsKey(databaseString) ? m_cocktailsThumbnailsDrawables.get(databaseString).intValue() : -1;
	}

	public String getCocktailNameFromDB(String databaseString)
	{
		// An unknown key still yields text, e.g. "mojito" gives "COCKTAIL_NO_NAME_mojito". Such
		// placeholders are not in the map, so getDBStringFromCocktailName returns null for them.
		return (m_cocktailsNames.get(databaseString) == null ? "COCKTAIL_NO_NAME_" + databaseString : m_cocktailsNames.get(databaseString));
	}

	public String getDBStringFromCocktailName(String cocktail)
	{
		return getKeyByValue(m_cocktailsNames, cocktail);
	}

	private void initializeColors()
	{
		// Values come from string resources, so they follow the device locale. Reverse lookups
		// must be given the text in that same locale.
		this.m_colors.put("black", this.m_context.getResources().getString(R.string.color_black));
		this.m_colors.put("blue", this.m_context.getResources().getString(R.string.color_blue));
		this.m_colors.put("brown", this.m_context.getResources().getString(R.string.color_brown));
		this.m_colors.put("green", this.m_context.getResources().getString(R.string.color_green));
		this.m_colors.put("orange", this.m_context.getResources().getString(R.string.color_orange));
		this.m_colors.put("pink", this.m_context.getResources().getString(R.string.color_pink));
		this.m_colors.put("purple", this.m_context.getResources().getString(R.string.color_purple));
		this.m_colors.put("red", this.m_context.getResources().getString(R.string.color_red));
		this.m_colors.put("white", this.m_context.getResources().getString(R.string.color_white));
		this.m_colors.put("yellow", this.m_context.getResources().getString(R.string.color_yellow));
		this.m_colors.put("transparent", this.m_context.getResources().getString(R.string.color_transparent));

		this.m_colorsDrawables.put("black", R.drawable.color_black);
		this.m_colorsDrawables.put("blue", R.drawable.color_blue);
		this.m_colorsDrawables.put("brown", R.drawable.color_brown);
		this.m_colorsDrawables.put("green", R.drawable.color_green);
		this.m_colorsDrawables.put("orange", R.drawable.color_orange);
		this.m_colorsDrawables.put("pink", R.drawable.color_pink);
		this.m_colorsDrawables.put("purple", R.drawable.color_purple);
		this.m_colorsDrawables.put("red", R.drawable.color_red);
		this.m_colorsDrawables.put("white", R.drawable.color_white);
		this.m_colorsDrawables.put("yellow", R.drawable.color_yellow);
		this.m_colorsDrawables.put("transparent", R.drawable.color_transparent);
	}

	public String getColorFromDB(String databaseString)
	{
		return this.m_colors.get(databaseString);
	}

	public String getDBStringFromColor(String color)
	{
		return getKeyByValue(m_colors, color);
	}

	public int getColorDrawableFromDB(String databaseString)
	{
		// The key must be one of the eleven colors loaded above. Otherwise get returns null and
		// unboxing it to int throws NullPointerException.
		return this.m_colorsDrawables.get(databaseString);
	}

	public static <T, E> T getKeyByValue(Map<T, E> map, E value)
	{
		for (Map.Entry<T, E> entry : map.entrySet())
		{
			// The value must not be null, since equals is called on it. The map is scanned in
			// full, so the cost is linear, and null means no match.
			if (value.equals(entry.getValue()))
			{
				// If two keys share a value, which one comes back depends on HashMap iteration
				// order and is not fixed.
				return entry.getKey();
			}
		}
		return null;
	}

	private void initializeTypesOfIngredients()
	{
		this.m_typeOfIngredientsEnums.put("brandy", IngredientModel.IngredientType.BRANDY);
		this.m_typeOfIngredientsEnums.put("condiment", IngredientModel.IngredientType.CONDIMENT);
		this.m_typeOfIngredientsEnums.put("fruit_vegetable", IngredientModel.IngredientType.FRUIT_VEGETABLE);
		this.m_typeOfIngredientsEnums.put("liquor", IngredientModel.IngredientType.LIQUOR);
		this.m_typeOfIngredientsEnums.put("mixer", IngredientModel.IngredientType.MIXER);
		this.m_typeOfIngredientsEnums.put("other", IngredientModel.IngredientType.OTHER);
		this.m_typeOfIngredientsEnums.put("sirup", IngredientModel.IngredientType.SIRUP);
		this.m_typeOfIngredientsEnums.put("strong", IngredientModel.IngredientType.STRONG);
		this.m_typeOfIngredientsEnums.put("wines", IngredientModel.IngredientType.WINES);
	}

	public IngredientModel.IngredientType getTypeOfIngredientEnumFromDB(String databaseString)
	{
		// Keys are case-sensitive and must match exactly. Any other string returns null.
		return m_typeOfIngredientsEnums.get(databaseString);
	}

	private void initializeMissingIngredientsDrawables()
	{
		// Keys run 0 to 9 with no gaps. Any other count, negatives included, uses the entry for 9.
		this.m_missingIngredientsDrawables.put(0, R.drawable.opened_box_valid);
		this.m_missingIngredientsDrawables.put(1, R.drawable.opened_box_missing1);
		this.m_missingIngredientsDrawables.put(2, R.drawable.opened_box_missing2);
		this.m_missingIngredientsDrawables.put(3, R.drawable.opened_box_missing3);
		this.m_missingIngredientsDrawables.put(4, R.drawable.opened_box_missing4);
		this.m_missingIngredientsDrawables.put(5, R.drawable.opened_box_missing5);
		this.m_missingIngredientsDrawables.put(6, R.drawable.opened_box_missing6);
		this.m_missingIngredientsDrawables.put(7, R.drawable.opened_box_missing7);
		this.m_missingIngredientsDrawables.put(8, R.drawable.opened_box_missing8);
		this.m_missingIngredientsDrawables.put(9, R.drawable.opened_box_missing9);
	}

	// Counts without a dedicated drawable fall back to the one for 9 missing ingredients
	public int getDrawableForMissingIngredientNumber(int nbMissing)
	{
		return m_missingIngredientsDrawables.containsKey(nbMissing) ? this.m_missingIngredientsDrawables.get(nbMissing) : this.m_missingIngredientsDrawables.get(9);
	}
}

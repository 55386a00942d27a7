package fr.brimetec.cocktails.constants;

import android.content.Context;

import fr.brimetec.cocktails.R;

import java.util.HashMap;

/**
 * Maps raw database strings to display strings and drawable ids, and back again. Display strings
 * come from the context's resources, so they follow the current locale. Categories are the
 * exception: they are keyed by their display title.
 */
public class DatabaseConstants {

    private Context m_context;

    private HashMap<String, String> m_ingredients;
    private HashMap<String, Integer> m_ingredientsDrawables;

    // Cocktails ingredients

    public String getIngredientFromDB(String databaseString) {
        if (m_ingredients.containsKey(databaseString))
            return m_ingredients.get(databaseString);

        // An unknown key returns this literal rather than null. Callers must compare against it.
        return "NOT FOUND";
    }

    public String getDBStringFromIngredient(String ingredient) {
        // This reverse lookup is by display string. It needs every value in the map to be
        // distinct, or the matching key is ambiguous.
        return getKeyByValue(m_ingredients, ingredient);
    }

    public int getIngredientDrawableFromDB(String databaseString) {
        if (m_ingredientsDrawables.containsKey(databaseString))
            return m_ingredientsDrawables.get(databaseString);

        // Unknown ingredients fall back to the hot beverage icon, the same fallback that base
        // alcohols use.
        return R.drawable.type_hot_beverage;
    }

    // Base alcohols

    private HashMap<String, String> m_baseAlcohols;
    private HashMap<String, Integer> m_baseAlcoholsDrawables;

    /**
     * The keys must match the database spelling exactly, including "rhum" and "wines". A
     * differently spelled key would miss every lookup and fall back to "NOT FOUND".
     */
    private void initializeBaseAlcohols() {
        m_baseAlcohols.put("brandy", m_context.getResources().getString(R.string.alcohol_brandy_title));
        m_baseAlcohols.put("gin", m_context.getResources().getString(R.string.alcohol_gin_title));
        m_baseAlcohols.put("liquor", m_context.getResources().getString(R.string.alcohol_liquor_title));
        m_baseAlcohols.put("rhum", m_context.getResources().getString(R.string.alcohol_rhum_title));
        m_baseAlcohols.put("tequila", m_context.getResources().getString(R.string.alcohol_tequila_title));
        m_baseAlcohols.put("wines", m_context.getResources().getString(R.string.alcohol_wine_title));
        m_baseAlcohols.put("vodka", m_context.getResources().getString(R.string.alcohol_vodka_title));
        m_baseAlcohols.put("whisky", m_context.getResources().getString(R.string.alcohol_whisky_title));

        m_baseAlcoholsDrawables.put("brandy", R.drawable.ingredient_cherry_brandy);
        m_baseAlcoholsDrawables.put("gin", R.drawable.ingredient_gin);
        m_baseAlcoholsDrawables.put("liquor", R.drawable.ingredient_amaretto);
        m_baseAlcoholsDrawables.put("rhum", R.drawable.ingredient_rhum);
        m_baseAlcoholsDrawables.put("tequila", R.drawable.ingredient_tequila);
        m_baseAlcoholsDrawables.put("wines", R.drawable.ingredient_champagne);
        m_baseAlcoholsDrawables.put("vodka", R.drawable.ingredient_vodka);
        m_baseAlcoholsDrawables.put("whisky", R.drawable.ingredient_whisky);
    }

    public String getBaseAlcoholFromDB(String databaseString) {
        if (m_baseAlcohols.containsKey(databaseString))
            return m_baseAlcohols.get(databaseString);

        return "NOT FOUND";
    }

    /**
     * Pass the display string for the current locale. A string from another locale will not match
     * any value.
     */
    public String getDBStringFromBaseAlcohol(String ingredient) {
        return getKeyByValue(m_baseAlcohols, ingredient);
    }

    public int getBaseAlcoholDrawableFromDB(String databaseString) {
        if (m_baseAlcoholsDrawables.containsKey(databaseString))
            return m_baseAlcoholsDrawables.get(databaseString);

        return R.drawable.type_hot_beverage;
    }

    // Cocktail categories

    private HashMap<String, Integer> m_cocktailsCategoriesDrawables;

    /**
     * The keys are localized titles, not database strings. Lookups must pass the title exactly as
     * it is displayed in the current locale.
     */
    private void initializeCategoriesDrawables() {
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_all_title), R.drawable.category_all);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_alcohol_title), R.drawable.category_base_alcohols);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_color_title), R.drawable.category_color);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_favorite_title), R.drawable.category_favorites);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_feasability_title), R.drawable.category_feasability);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_ingredient_title), R.drawable.category_ingredient);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_nb_ingredients_title), R.drawable.category_nb_ingredients);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_note_title), R.drawable.category_note);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_type_of_cocktail_title), R.drawable.category_type);
        m_cocktailsCategoriesDrawables.put(m_context.getResources().getString(R.string.category_strenght_title), R.drawable.category_strenght);
    }

    public int getCategoryDrawableFromCategory(String categoryString) {
        if (m_cocktailsCategoriesDrawables.containsKey(categoryString))
            return m_cocktailsCategoriesDrawables.get(categoryString);

        // Unknown categories get the cocktail_none drawable.
        return R.drawable.cocktail_none;
    }

    // Types of cocktails

    private HashMap<String, String> m_typesOfCocktails;
    private HashMap<String, Integer> m_typesOfCocktailsDrawables;

    private void initializeTypesOfCocktails() {
        m_typesOfCocktails.put("short_drink", m_context.getResources().getString(R.string.cocktail_type_short_drinks));
        m_typesOfCocktails.put("long_drink", m_context.getResources().getString(R.string.cocktail_type_long_drinks));
        m_typesOfCocktails.put("hot_drink_digestive", m_context.getResources().getString(R.string.cocktail_type_hot_beverage));
        m_typesOfCocktails.put("shooter", m_context.getResources().getString(R.string.cocktail_type_shooters));
        m_typesOfCocktails.put("classic", m_context.getResources().getString(R.string.cocktail_type_classic));
        m_typesOfCocktails.put("frozen_cocktail", m_context.getResources().getString(R.string.cocktail_type_frozen_cocktails));
        m_typesOfCocktails.put("non_alcoholic", m_context.getResources().getString(R.string.cocktail_type_non_alcoholic));

        m_typesOfCocktailsDrawables.put("short_drink", R.drawable.type_short_drink);
        m_typesOfCocktailsDrawables.put("long_drink", R.drawable.type_long_drink);
        m_typesOfCocktailsDrawables.put("hot_drink_digestive", R.drawable.type_hot_beverage);
        m_typesOfCocktailsDrawables.put("shooter", R.drawable.type_shooter);
        m_typesOfCocktailsDrawables.put("classic", R.drawable.type_classic);
        m_typesOfCocktailsDrawables.put("frozen_cocktail", R.drawable.type_frozen_cocktail);
        m_typesOfCocktailsDrawables.put("non_alcoholic", R.drawable.type_non_alcoholic);
    }

    public String getTypeOfCocktailFromDB(String databaseString) {
        // Unlike the other getters, this returns null for an unknown key instead of "NOT FOUND".
        return m_typesOfCocktails.get(databaseString);
    }

    public String getDBStringFromTypeOfCocktail(String type) {
        return getKeyByValue(m_typesOfCocktails, type);
    }

    public int getTypeOfCocktailDrawableFromDB(String databaseString) {
        if (m_typesOfCocktailsDrawables.containsKey(databaseString))
            return m_typesOfCocktailsDrawables.get(databaseString);

        // An unknown type returns -1 instead of a drawable. Callers must check for it before using
        // the result as a resource id.
        return -1;
    }

}

/*
 * Translates the language-neutral keys stored in the cocktail database into localized display
 * strings and drawable resource ids, and turns localized strings back into keys. The constructor
 * allocates every map and then runs the initializers, each of which fills one family of tables
 * (ingredients, base alcohols, categories, cocktail types, cocktails, colours, ingredient types,
 * missing-ingredient counts). Forward lookups are plain hash lookups, but what a miss returns
 * differs by family: a text sentinel, a fallback drawable, -1, null, a placeholder name, or an
 * exception. Every reverse lookup goes through the static getKeyByValue, which scans a map
 * linearly.
 */
package fr.brimetec.cocktails.constants;

import android.content.Context;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.models.IngredientModel;

import java.util.HashMap;
import java.util.Map;

/**
 * All tables are filled once in the constructor, and no method here puts into them afterwards, so
 * one instance can be built and reused; building another re-reads every string from resources.
 */
public class DatabaseConstants {

    /**
     * Read only by the initializers during construction; the resolved strings are stored in the
     * maps, so a locale change made later is not reflected until a new instance is built.
     */
    private Context m_context;

    /**
     * Ingredient database key to localized ingredient name; 44 entries, the largest table, and the
     * one getDBStringFromIngredient scans linearly.
     */
    private HashMap<String, String> m_ingredients;
    /**
     * Ingredient key to drawable id; 43 entries, one fewer than m_ingredients because
     * jus_de_citron_vert has a name but no drawable, so its image resolves to the fallback in
     * getIngredientDrawableFromDB.
     */
    private HashMap<String, Integer> m_ingredientsDrawables;

    public DatabaseConstants(Context context) {
        m_context = context;

        // Every map must exist before the initializers below run, because each initializer calls
        // put on its maps; the fields declared further down the class are assigned here as well,
        // since none of them has an initializer of its own.
        m_ingredients = new HashMap<String, String>();
        m_ingredientsDrawables = new HashMap<String, Integer>();
        m_baseAlcohols = new HashMap<String, String>();
        m_baseAlcoholsDrawables = new HashMap<String, Integer>();
        m_cocktailsCategoriesDrawables = new HashMap<String, Integer>();
        m_typesOfCocktails = new HashMap<String, String>();
        m_typesOfCocktailsDrawables = new HashMap<String, Integer>();
        m_cocktailsNames = new HashMap<String, String>();
        m_colors = new HashMap<String, String>();
        m_colorsDrawables = new HashMap<String, Integer>();
        m_cocktailsDrawables = new HashMap<String, Integer>();
        m_cocktailsThumbnailsDrawables = new HashMap<String, Integer>();
        m_typeOfIngredientsEnums = new HashMap<String, IngredientModel.IngredientType>();
        m_missingIngredientsDrawables = new HashMap<Integer, Integer>();

        // The initializers are independent of one another, each writing only its own maps, so
        // their order does not affect the result.
        initializeIngredients();
        initializeBaseAlcohols();
        initializeCategoriesDrawables();
        initializeTypesOfCocktails();
        initializeCocktails();
        initializeColors();
        initializeTypesOfIngredients();
        initializeMissingIngredientsDrawables();
    }

    // Cocktails ingredients

    private void initializeIngredients() {
        // Keys are the strings stored in the database; values come from the current resources, so
        // the same key yields a different name under each app locale.
        m_ingredients.put("rhum", m_context.getResources().getString(R.string.ingredient_rhum));
        m_ingredients.put("rhum_blanc", m_context.getResources().getString(R.string.ingredient_rhum_blanc));
        m_ingredients.put("rhum_ambre", m_context.getResources().getString(R.string.ingredient_rhum_ambre));
        m_ingredients.put("cachaca", m_context.getResources().getString(R.string.ingredient_cachaca));
        m_ingredients.put("tequila", m_context.getResources().getString(R.string.ingredient_tequila));
        m_ingredients.put("vodka", m_context.getResources().getString(R.string.ingredient_vodka));
        m_ingredients.put("gin", m_context.getResources().getString(R.string.ingredient_gin));
        m_ingredients.put("whisky", m_context.getResources().getString(R.string.ingredient_whisky));
        m_ingredients.put("whiskey_irlandais", m_context.getResources().getString(R.string.ingredient_whiskey_irlandais));
        m_ingredients.put("cognac", m_context.getResources().getString(R.string.ingredient_cognac));
        m_ingredients.put("armagnac", m_context.getResources().getString(R.string.ingredient_armagnac));
        m_ingredients.put("champagne", m_context.getResources().getString(R.string.ingredient_champagne));
        m_ingredients.put("vin_rouge", m_context.getResources().getString(R.string.ingredient_vin_rouge));
        m_ingredients.put("creme_de_cassis", m_context.getResources().getString(R.string.ingredient_creme_de_cassis));
        m_ingredients.put("creme_de_menthe", m_context.getResources().getString(R.string.ingredient_creme_de_menthe));
        m_ingredients.put("liqueur_de_peche", m_context.getResources().getString(R.string.ingredient_liqueur_de_peche));
        m_ingredients.put("creme_de_cacao", m_context.getResources().getString(R.string.ingredient_creme_de_cacao));
        m_ingredients.put("vermouth_blanc", m_context.getResources().getString(R.string.ingredient_vermouth_blanc));
        m_ingredients.put("cola", m_context.getResources().getString(R.string.ingredient_cola));
        m_ingredients.put("eau_gazeuse", m_context.getResources().getString(R.string.ingredient_eau_gazeuse));
        m_ingredients.put("jus_d_orange", m_context.getResources().getString(R.string.ingredient_jus_d_orange));
        m_ingredients.put("jus_d_ananas", m_context.getResources().getString(R.string.ingredient_jus_d_ananas));
        m_ingredients.put("jus_de_cranberry", m_context.getResources().getString(R.string.ingredient_jus_de_cranberry));
        m_ingredients.put("jus_de_tomate", m_context.getResources().getString(R.string.ingredient_jus_de_tomate));
        m_ingredients.put("cafe", m_context.getResources().getString(R.string.ingredient_cafe));
        m_ingredients.put("jus_de_citron_vert", m_context.getResources().getString(R.string.ingredient_jus_de_citron_vert));
        m_ingredients.put("sirop_de_grenadine", m_context.getResources().getString(R.string.ingredient_sirop_de_grenadine));
        m_ingredients.put("sirop_de_sucre", m_context.getResources().getString(R.string.ingredient_sirop_de_sucre));
        m_ingredients.put("citrons_verts", m_context.getResources().getString(R.string.ingredient_citrons_verts));
        m_ingredients.put("menthe", m_context.getResources().getString(R.string.ingredient_menthe));
        m_ingredients.put("framboises", m_context.getResources().getString(R.string.ingredient_framboises));
        m_ingredients.put("fraises", m_context.getResources().getString(R.string.ingredient_fraises));
        m_ingredients.put("oranges", m_context.getResources().getString(R.string.ingredient_oranges));
        m_ingredients.put("raisin", m_context.getResources().getString(R.string.ingredient_raisin));
        m_ingredients.put("tomates", m_context.getResources().getString(R.string.ingredient_tomates));
        m_ingredients.put("tabasco", m_context.getResources().getString(R.string.ingredient_tabasco));
        m_ingredients.put("sel_de_celeri", m_context.getResources().getString(R.string.ingredient_sel_de_celeri));
        m_ingredients.put("sauce_worcestershire", m_context.getResources().getString(R.string.ingredient_sauce_worcestershire));
        m_ingredients.put("sucre_en_poudre", m_context.getResources().getString(R.string.ingredient_sucre_en_poudre));
        m_ingredients.put("sucre", m_context.getResources().getString(R.string.ingredient_sucre));
        m_ingredients.put("creme_legerement_fouettee", m_context.getResources().getString(R.string.ingredient_creme_legerement_fouettee));
        m_ingredients.put("creme_fraiche_epaisse", m_context.getResources().getString(R.string.ingredient_creme_fraiche_epaisse));
        m_ingredients.put("chocolat", m_context.getResources().getString(R.string.ingredient_chocolat));
        m_ingredients.put("saumure_d_olive", m_context.getResources().getString(R.string.ingredient_saumure_d_olive));

        // This block covers the same keys as the names above except jus_de_citron_vert; an
        // ingredient added to one block and not the other gets the fallback image without any
        // error.
        m_ingredientsDrawables.put("rhum", R.drawable.ingredient_rhum);
        m_ingredientsDrawables.put("rhum_blanc", R.drawable.ingredient_rhum_blanc);
        m_ingredientsDrawables.put("rhum_ambre", R.drawable.ingredient_rhum_ambre);
        m_ingredientsDrawables.put("cachaca", R.drawable.ingredient_cachaca);
        m_ingredientsDrawables.put("tequila", R.drawable.ingredient_tequila);
        m_ingredientsDrawables.put("vodka", R.drawable.ingredient_vodka);
        m_ingredientsDrawables.put("gin", R.drawable.ingredient_gin);
        m_ingredientsDrawables.put("whisky", R.drawable.ingredient_whisky);
        m_ingredientsDrawables.put("whiskey_irlandais", R.drawable.ingredient_whiskey_irlandais);
        m_ingredientsDrawables.put("cognac", R.drawable.ingredient_cognac);
        m_ingredientsDrawables.put("armagnac", R.drawable.ingredient_armagnac);
        m_ingredientsDrawables.put("champagne", R.drawable.ingredient_champagne);
        m_ingredientsDrawables.put("vin_rouge", R.drawable.ingredient_vin_rouge);
        m_ingredientsDrawables.put("creme_de_cassis", R.drawable.ingredient_creme_de_cassis);
        m_ingredientsDrawables.put("creme_de_menthe", R.drawable.ingredient_creme_de_menthe);
        m_ingredientsDrawables.put("liqueur_de_peche", R.drawable.ingredient_liqueur_de_peche);
        m_ingredientsDrawables.put("creme_de_cacao", R.drawable.ingredient_creme_de_cacao);
        m_ingredientsDrawables.put("vermouth_blanc", R.drawable.ingredient_vermouth_blanc);
        m_ingredientsDrawables.put("cola", R.drawable.ingredient_cola);
        m_ingredientsDrawables.put("eau_gazeuse", R.drawable.ingredient_eau_gazeuse);
        m_ingredientsDrawables.put("jus_d_orange", R.drawable.ingredient_jus_d_orange);
        m_ingredientsDrawables.put("jus_d_ananas", R.drawable.ingredient_jus_d_ananas);
        m_ingredientsDrawables.put("jus_de_cranberry", R.drawable.ingredient_jus_de_cranberry);
        m_ingredientsDrawables.put("jus_de_tomate", R.drawable.ingredient_jus_de_tomate);
        m_ingredientsDrawables.put("cafe", R.drawable.ingredient_cafe);
        m_ingredientsDrawables.put("sirop_de_grenadine", R.drawable.ingredient_sirop_de_grenadine);
        m_ingredientsDrawables.put("sirop_de_sucre", R.drawable.ingredient_sirop_de_sucre);
        m_ingredientsDrawables.put("citrons_verts", R.drawable.ingredient_citrons_verts);
        m_ingredientsDrawables.put("menthe", R.drawable.ingredient_menthe);
        m_ingredientsDrawables.put("framboises", R.drawable.ingredient_framboises);
        m_ingredientsDrawables.put("fraises", R.drawable.ingredient_fraises);
        m_ingredientsDrawables.put("oranges", R.drawable.ingredient_oranges);
        m_ingredientsDrawables.put("raisin", R.drawable.ingredient_raisin);
        m_ingredientsDrawables.put("tomates", R.drawable.ingredient_tomates);
        m_ingredientsDrawables.put("tabasco", R.drawable.ingredient_tabasco);
        m_ingredientsDrawables.put("sel_de_celeri", R.drawable.ingredient_sel_de_celeri);
        m_ingredientsDrawables.put("sauce_worcestershire", R.drawable.ingredient_sauce_worcestershire);
        m_ingredientsDrawables.put("sucre_en_poudre", R.drawable.ingredient_sucre_en_poudre);
        m_ingredientsDrawables.put("sucre", R.drawable.ingredient_sucre);
        m_ingredientsDrawables.put("creme_legerement_fouettee", R.drawable.ingredient_creme_legerement_fouettee);
        m_ingredientsDrawables.put("creme_fraiche_epaisse", R.drawable.ingredient_creme_fraiche_epaisse);
        m_ingredientsDrawables.put("chocolat", R.drawable.ingredient_chocolat);
        m_ingredientsDrawables.put("saumure_d_olive", R.drawable.ingredient_saumure_d_olive);
    }

    /**
     * Forward lookup from a database key to the localized name; for example "rhum_blanc" gives the
     * text of R.string.ingredient_rhum_blanc.
     */
    public String getIngredientFromDB(String databaseString) {
        // containsKey is checked first so that a missing key yields the sentinel rather than null;
        // a null key also reaches the sentinel, since HashMap accepts a null lookup and none is
        // stored.
        if (m_ingredients.containsKey(databaseString))
            return m_ingredients.get(databaseString);

        // Callers receive this literal text, not null, for an unknown key, so a null check will
        // not detect a miss and the text can end up on screen.
        return "NOT FOUND";
    }

    /**
     * Reverse lookup by localized name, so the argument must match the current locale's text
     * exactly (String.equals, case-sensitive); an unmatched name returns null, and a null name
     * throws NullPointerException inside getKeyByValue.
     */
    public String getDBStringFromIngredient(String ingredient) {
        return getKeyByValue(m_ingredients, ingredient);
    }

    /**
     * Always returns a drawable id: unknown keys, jus_de_citron_vert among them, get the
     * hot-beverage type image.
     */
    public int getIngredientDrawableFromDB(String databaseString) {
        if (m_ingredientsDrawables.containsKey(databaseString))
            return m_ingredientsDrawables.get(databaseString);

        return R.drawable.type_hot_beverage;
    }

    // Base alcohols

    private HashMap<String, String> m_baseAlcohols;
    /**
     * Base-alcohol key to drawable id, reusing ingredient images: brandy uses
     * ingredient_cherry_brandy, liquor uses ingredient_amaretto and wines uses
     * ingredient_champagne, and the first two have no key of their own in the ingredient tables.
     */
    private HashMap<String, Integer> m_baseAlcoholsDrawables;

    /**
     * Eight base-alcohol families whose keys partly overlap ingredient keys (gin, rhum, tequila,
     * vodka, whisky) but live in separate maps fed by separate string resources, so the same key
     * can carry a different title here than in m_ingredients.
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

    /**
     * Same contract as getIngredientFromDB: the "NOT FOUND" literal is returned for an unknown
     * key, never null.
     */
    public String getBaseAlcoholFromDB(String databaseString) {
        if (m_baseAlcohols.containsKey(databaseString))
            return m_baseAlcohols.get(databaseString);

        return "NOT FOUND";
    }

    /**
     * Matches the argument against base-alcohol titles only, not ingredient names; an ingredient
     * name returns a key here only if its text equals one of the eight titles.
     */
    public String getDBStringFromBaseAlcohol(String ingredient) {
        return getKeyByValue(m_baseAlcohols, ingredient);
    }

    /**
     * Unknown keys fall back to the same hot-beverage type image that getIngredientDrawableFromDB
     * uses.
     */
    public int getBaseAlcoholDrawableFromDB(String databaseString) {
        if (m_baseAlcoholsDrawables.containsKey(databaseString))
            return m_baseAlcoholsDrawables.get(databaseString);

        return R.drawable.type_hot_beverage;
    }

    // Cocktail categories

    private HashMap<String, Integer> m_cocktailsCategoriesDrawables;

    /**
     * Unlike the other tables, this one is keyed by the localized category title rather than a
     * database key, so lookups must pass the title exactly as the current resources render it; if
     * two titles resolved to the same text, the later put would overwrite the earlier one.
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

    /**
     * Forward lookup by displayed title; a title taken from another locale will not match.
     */
    public int getCategoryDrawableFromCategory(String categoryString) {
        if (m_cocktailsCategoriesDrawables.containsKey(categoryString))
            return m_cocktailsCategoriesDrawables.get(categoryString);

        // Unmatched titles get the cocktail_none image instead of an error or -1.
        return R.drawable.cocktail_none;
    }

    // Types of cocktails

    private HashMap<String, String> m_typesOfCocktails;
    private HashMap<String, Integer> m_typesOfCocktailsDrawables;

    /**
     * Seven cocktail types keyed by database string; the names block and the drawables block use
     * the same seven keys.
     */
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

    /**
     * No containsKey guard here: an unknown key returns null rather than a sentinel, so callers
     * must check for null before displaying the result.
     */
    public String getTypeOfCocktailFromDB(String databaseString) {
        return m_typesOfCocktails.get(databaseString);
    }

    /**
     * Reverse lookup over the seven type names; returns null when the text matches no
     * current-locale type name.
     */
    public String getDBStringFromTypeOfCocktail(String type) {
        return getKeyByValue(m_typesOfCocktails, type);
    }

    /**
     * Guarded lookup so that an unknown key does not unbox a null Integer.
     */
    public int getTypeOfCocktailDrawableFromDB(String databaseString) {
        if (m_typesOfCocktailsDrawables.containsKey(databaseString))
            return m_typesOfCocktailsDrawables.get(databaseString);

        // -1 marks an unknown type, the same miss value as getCocktailDrawable; callers must check
        // for it before passing the value on as a resource id.
        return -1;
    }

	/**
	 * Cocktail key to localized cocktail name; 14 entries, using the same keys as
	 * m_cocktailsDrawables and m_cocktailsThumbnailsDrawables.
	 */
	private HashMap<String, String>						 m_cocktailsNames;
	/**
	 * Colour key to localized colour name; 11 entries sharing their keys with m_colorsDrawables.
	 */
	private HashMap<String, String>						 m_colors;
	private HashMap<String, Integer>					 m_colorsDrawables;
	/**
	 * Full-size image per cocktail key; the next field holds the small variant for the same 14
	 * keys, so each cocktail needs an entry in both.
	 */
	private HashMap<String, Integer>					 m_cocktailsDrawables;
	private HashMap<String, Integer>					 m_cocktailsThumbnailsDrawables;
	/**
	 * Resolves ingredient-type keys straight to IngredientModel.IngredientType constants, with no
	 * localized text involved.
	 */
	private HashMap<String, IngredientModel.IngredientType> m_typeOfIngredientsEnums;
	/**
	 * Count of missing ingredients, 0 to 9, to the box image shown for that count; the Integer
	 * keys are autoboxed from the int passed to getDrawableForMissingIngredientNumber.
	 */
	private HashMap<Integer, Integer>					 m_missingIngredientsDrawables;

	/**
	 * Fills three tables for the same 14 cocktail keys; a cocktail that has a name but is left out
	 * of a drawable block gets -1 from that image lookup.
	 */
	private void initializeCocktails()
	{
		this.m_cocktailsNames.put("mojito", this.m_context.getResources().getString(R.string.cocktail_name_mojito));
		this.m_cocktailsNames.put("caipirinha", this.m_context.getResources().getString(R.string.cocktail_name_caipirinha));
		this.m_cocktailsNames.put("cuba_libre", this.m_context.getResources().getString(R.string.cocktail_name_cuba_libre));
		this.m_cocktailsNames.put("tequila_sunrise", this.m_context.getResources().getString(R.string.cocktail_name_tequila_sunrise));
		this.m_cocktailsNames.put("kir_royal", this.m_context.getResources().getString(R.string.cocktail_name_kir_royal));
		this.m_cocktailsNames.put("irish_coffee", this.m_context.getResources().getString(R.string.cocktail_name_irish_coffee));
		this.m_cocktailsNames.put("dry_martini", this.m_context.getResources().getString(R.string.cocktail_name_dry_martini));
		this.m_cocktailsNames.put("st_patrick_s_shooter", this.m_context.getResources().getString(R.string.cocktail_name_st_patrick_s_shooter));
		this.m_cocktailsNames.put("daiquiri_glace_a_la_framboise", this.m_context.getResources().getString(R.string.cocktail_name_daiquiri_glace_a_la_framboise));
		this.m_cocktailsNames.put("strawberry_juice", this.m_context.getResources().getString(R.string.cocktail_name_strawberry_juice));
		this.m_cocktailsNames.put("sex_on_the_beach", this.m_context.getResources().getString(R.string.cocktail_name_sex_on_the_beach));
		this.m_cocktailsNames.put("brandy_alexander", this.m_context.getResources().getString(R.string.cocktail_name_brandy_alexander));
		this.m_cocktailsNames.put("sangria", this.m_context.getResources().getString(R.string.cocktail_name_sangria));
		this.m_cocktailsNames.put("bloody_mary", this.m_context.getResources().getString(R.string.cocktail_name_bloody_mary));

		this.m_cocktailsDrawables.put("mojito", R.drawable.cocktail_mojito);
		this.m_cocktailsDrawables.put("caipirinha", R.drawable.cocktail_caipirinha);
		this.m_cocktailsDrawables.put("cuba_libre", R.drawable.cocktail_cuba_libre);
		this.m_cocktailsDrawables.put("tequila_sunrise", R.drawable.cocktail_tequila_sunrise);
		this.m_cocktailsDrawables.put("kir_royal", R.drawable.cocktail_kir_royal);
		this.m_cocktailsDrawables.put("irish_coffee", R.drawable.cocktail_irish_coffee);
		this.m_cocktailsDrawables.put("dry_martini", R.drawable.cocktail_dry_martini);
		this.m_cocktailsDrawables.put("st_patrick_s_shooter", R.drawable.cocktail_st_patrick_s_shooter);
		this.m_cocktailsDrawables.put("daiquiri_glace_a_la_framboise", R.drawable.cocktail_daiquiri_glace_a_la_framboise);
		this.m_cocktailsDrawables.put("strawberry_juice", R.drawable.cocktail_strawberry_juice);
		this.m_cocktailsDrawables.put("sex_on_the_beach", R.drawable.cocktail_sex_on_the_beach);
		this.m_cocktailsDrawables.put("brandy_alexander", R.drawable.cocktail_brandy_alexander);
		this.m_cocktailsDrawables.put("sangria", R.drawable.cocktail_sangria);
		this.m_cocktailsDrawables.put("bloody_mary", R.drawable.cocktail_bloody_mary);

		this.m_cocktailsThumbnailsDrawables.put("mojito", R.drawable.cocktail_thumb_mojito);
		this.m_cocktailsThumbnailsDrawables.put("caipirinha", R.drawable.cocktail_thumb_caipirinha);
		this.m_cocktailsThumbnailsDrawables.put("cuba_libre", R.drawable.cocktail_thumb_cuba_libre);
		this.m_cocktailsThumbnailsDrawables.put("tequila_sunrise", R.drawable.cocktail_thumb_tequila_sunrise);
		this.m_cocktailsThumbnailsDrawables.put("kir_royal", R.drawable.cocktail_thumb_kir_royal);
		this.m_cocktailsThumbnailsDrawables.put("irish_coffee", R.drawable.cocktail_thumb_irish_coffee);
		this.m_cocktailsThumbnailsDrawables.put("dry_martini", R.drawable.cocktail_thumb_dry_martini);
		this.m_cocktailsThumbnailsDrawables.put("st_patrick_s_shooter", R.drawable.cocktail_thumb_st_patrick_s_shooter);
		this.m_cocktailsThumbnailsDrawables.put("daiquiri_glace_a_la_framboise", R.drawable.cocktail_thumb_daiquiri_glace_a_la_framboise);
		this.m_cocktailsThumbnailsDrawables.put("strawberry_juice", R.drawable.cocktail_thumb_strawberry_juice);
		this.m_cocktailsThumbnailsDrawables.put("sex_on_the_beach", R.drawable.cocktail_thumb_sex_on_the_beach);
		this.m_cocktailsThumbnailsDrawables.put("brandy_alexander", R.drawable.cocktail_thumb_brandy_alexander);
		this.m_cocktailsThumbnailsDrawables.put("sangria", R.drawable.cocktail_thumb_sangria);
		this.m_cocktailsThumbnailsDrawables.put("bloody_mary", R.drawable.cocktail_thumb_bloody_mary);
	}

	/**
	 * The ternary checks containsKey before get, so an unknown key returns -1 instead of unboxing
	 * a null Integer.
	 */
	public int getCocktailDrawable(String databaseString)
	{
		return m_cocktailsDrawables.containsKey(databaseString) ? m_cocktailsDrawables.get(databaseString) : -1;
	}

	/**
	 * Same miss rule as getCocktailDrawable: -1 for a key without a thumbnail.
	 */
	public int getCocktailThumbnailDrawable(String databaseString)
	{
		return m_cocktailsThumbnailsDrawables.containsKey(databaseString) ? m_cocktailsThumbnailsDrawables.get(databaseString) : -1;
	}

	public String getCocktailNameFromDB(String databaseString)
	{
		// An unknown key yields a placeholder built from the key itself, for example "mai_tai"
		// gives "COCKTAIL_NO_NAME_mai_tai", so a missing name shows up on screen rather than as
		// null; a null key gives "COCKTAIL_NO_NAME_null" through string concatenation.
		return (m_cocktailsNames.get(databaseString) == null ? "COCKTAIL_NO_NAME_" + databaseString : m_cocktailsNames.get(databaseString));
	}

	public String getDBStringFromCocktailName(String cocktail)
	{
		// Reverse lookup over the 14 localized names; returns null for text that matches none of
		// them.
		return getKeyByValue(m_cocktailsNames, cocktail);
	}

	/**
	 * Eleven colour keys, transparent among them; both blocks use the same keys, and
	 * getColorDrawableFromDB depends on that.
	 */
	private void initializeColors()
	{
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
		// Unguarded lookup: an unknown key returns null.
		return this.m_colors.get(databaseString);
	}

	public String getDBStringFromColor(String color)
	{
		// Matched against current-locale colour names with String.equals; returns null when
		// nothing matches.
		return getKeyByValue(m_colors, color);
	}

	public int getColorDrawableFromDB(String databaseString)
	{
		// The key must be one of the eleven colours: an unknown key makes get return null, and
		// unboxing that to the int return type throws NullPointerException, whereas the other
		// drawable lookups fall back or return -1.
		return this.m_colorsDrawables.get(databaseString);
	}

	/**
	 * Shared reverse lookup for every String-valued table: a linear scan over entrySet that
	 * returns the key of the first entry whose value equals the argument. HashMap iteration order
	 * is unspecified, so if two keys held equal values, which key comes back would not be
	 * predictable.
	 */
	public static <T, E> T getKeyByValue(Map<T, E> map, E value)
	{
		for (Map.Entry<T, E> entry : map.entrySet())
		{
			// equals is called on the argument, not on the entry value, so a null argument throws
			// NullPointerException at the first entry, while a null entry value is simply skipped;
			// an empty map returns null without calling it.
			if (value.equals(entry.getValue()))
			{
				return entry.getKey();
			}
		}
		// null means no entry holds the value; the reverse-lookup methods above return it
		// unchanged to their callers.
		return null;
	}

	/**
	 * Nine ingredient-type keys; brandy, liquor and wines share their text with base-alcohol keys,
	 * but here they map to enum constants, independently of m_baseAlcohols.
	 */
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
		// Returns null for an unknown key, and a switch on that null would throw
		// NullPointerException, so callers must check before using the result.
		return m_typeOfIngredientsEnums.get(databaseString);
	}

	/**
	 * Keys form the contiguous range 0 to 9: 0 maps to the valid-box image and each of 1 to 9 to
	 * its own missing-count image.
	 */
	private void initializeMissingIngredientsDrawables()
	{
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
		// For example 3 returns opened_box_missing3 and 0 returns opened_box_valid, while 12 and
		// -1 both fail containsKey and return opened_box_missing9; the fallback get(9) depends on
		// key 9 having been put by initializeMissingIngredientsDrawables.
		return m_missingIngredientsDrawables.containsKey(nbMissing) ? this.m_missingIngredientsDrawables.get(nbMissing) : this.m_missingIngredientsDrawables.get(9);
	}
}

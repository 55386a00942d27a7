/*
 * Describes one ingredient: its name, category, alcohol percentage, optional parent and
 * extract-source names, substitute names, and whether the user has it in the bar or on a buy list.
 * CocktailModel reads the alcohol percentage to compute strength and reads the parent, extract and
 * substitute names to decide whether the ingredient counts as missing. The predicate methods group
 * the ten categories into broader families, and the toggle and set methods update the bar and
 * buy-list flags.
 */
package fr.brimetec.cocktails.models;

import java.util.ArrayList;

public class IngredientModel{

    /**
     * Name used as the key for parent, extract and substitute references elsewhere.
     */
    private String m_ingredient_name;
    private IngredientType m_ingredientType;
    /**
     * Name of a more general ingredient; having it in the bar can make this one count as
     * available.
     */
    private String m_parentIngredient;
    private boolean m_isIngredientInBar;
    private boolean m_isIngredientInBuyList;
    private ArrayList<String> m_substituteList;
    /**
     * Percent value, read by CocktailModel.calculateStrenght as a number out of 100.
     */
    private float m_alcohol_percentage;
    /**
     * Name of the ingredient this one is extracted from; null or "" means it is not an extract.
     */
    private String m_extractOfIngredient;

    /**
     * Categories are split into families by the predicate methods below.
     */
    public enum IngredientType {
        STRONG,
        LIQUOR,
        BRANDY,
        MIXER,
        FRUIT_VEGETABLE,
        CONDIMENT,
        SIRUP,
        WINES,
        DECORATION,
        OTHER
    }

    /**
     * Name-only form: category defaults to STRONG, alcohol percentage to 0, parent and
     * extract-source to null, and both flags to false.
     */
    public IngredientModel(String ingredientName) {
        this.m_ingredient_name = ingredientName;
        this.m_ingredientType = IngredientType.STRONG;
        this.m_isIngredientInBar = false;
        this.m_isIngredientInBuyList = false;
        this.m_substituteList = new ArrayList<>();
    }

    /**
     * A null substitute list is replaced by an empty one so that callers iterating over
     * getSubstituteList do not meet null.
     */
    public IngredientModel(String ingredientName, float alcohol_percentage, IngredientType ingredientType, ArrayList<String> substitutesList, String parentIngr, String extractOf, boolean isIngredientInBar, boolean isIngredientInBuyList) {
        this.m_ingredient_name = ingredientName;
        this.m_alcohol_percentage = alcohol_percentage;
        this.m_ingredientType = ingredientType;
        this.m_parentIngredient = parentIngr;
        this.m_extractOfIngredient = extractOf;
        this.m_substituteList = substitutesList;
        this.m_isIngredientInBar = isIngredientInBar;
        this.m_isIngredientInBuyList = isIngredientInBuyList;
        if(substitutesList == null) {
            this.m_substituteList = new ArrayList<>();
        }
    }

    public String getExtractOfIngredient() {
        return m_extractOfIngredient;
    }

    public void setExtractOfIngredient(String extractOfIngredient) {
        this.m_extractOfIngredient = extractOfIngredient;
    }

    public String getIngredient_name() {
        return m_ingredient_name;
    }

    public void setIngredient_name(String ingredient_name) {
        this.m_ingredient_name = ingredient_name;
    }

    public float getAlcohol_percentage() {
        return m_alcohol_percentage;
    }

    public void setAlcohol_percentage(float alcohol_percentage) {
        this.m_alcohol_percentage = alcohol_percentage;
    }

    public IngredientType getIngredientType() {
        return m_ingredientType;
    }

    /**
     * True for the four drinkable-alcohol categories: the STRONG and WINES base group plus the
     * BRANDY and LIQUOR liquor group.
     */
    public boolean isIngredientAlcohol(){
        return (m_ingredientType == IngredientType.LIQUOR || m_ingredientType == IngredientType.STRONG || m_ingredientType == IngredientType.WINES || m_ingredientType == IngredientType.BRANDY);
    }

    public ArrayList<String> getSubstituteList () {
        return m_substituteList;
    }

    public void setSubstituteList(ArrayList<String> substituteList)  {
        this.m_substituteList = substituteList;
    }

    public String getParentIngredient () {
        return m_parentIngredient;
    }


    public void setParentIngredient(String parentIngredient)  {
        this.m_parentIngredient = parentIngredient;
    }

    /**
     * The base, liquor, mixer and fruit-or-other predicates split the ten categories so that each
     * category matches exactly one of them; a null category matches none.
     */
    public boolean isIngredientBaseAlcohol() {
        return (m_ingredientType == IngredientType.STRONG || m_ingredientType == IngredientType.WINES);
    }

    public boolean isIngredientMixer() {
        return(m_ingredientType == IngredientType.MIXER || m_ingredientType == IngredientType.SIRUP);
    }

    public boolean isIngredientLiquor() {
        return (	m_ingredientType == IngredientType.BRANDY ||
                m_ingredientType == IngredientType.LIQUOR);
    }

    public boolean isIngredientFruitOrOther() {
        return (	m_ingredientType == IngredientType.FRUIT_VEGETABLE ||
                m_ingredientType == IngredientType.CONDIMENT ||
                m_ingredientType == IngredientType.DECORATION ||
                m_ingredientType == IngredientType.OTHER);
    }

    public boolean isIngredientInBar() {
        return m_isIngredientInBar;
    }

    /**
     * Flips the flag, so two calls restore the original value.
     */
    public void changeIsInBarStatus() {
        m_isIngredientInBar = !m_isIngredientInBar;
    }

    public void changeIsInBuyListStatus() {
        m_isIngredientInBuyList = !m_isIngredientInBuyList;
    }

    public void setIngredientInBar(boolean pIngredientInBar) {
        this.m_isIngredientInBar = pIngredientInBar;
    }

    public boolean isIngredientInBuyList () {
        return m_isIngredientInBuyList;
    }

    public void setIngredientInBuyList(boolean pIngrInBuyList) {
        this.m_isIngredientInBuyList = pIngrInBuyList;
    }

    /**
     * Consulted by CocktailModel.getNbMissingIngredients, which then also needs the extract source
     * in the bar.
     */
    public boolean isIngredientExtractOf() {
        return (m_extractOfIngredient != null && !m_extractOfIngredient.equals(""));
    }
}

/*
 * Pairs an ingredient with its proportion string; CocktailModel reads the text after "proportion_"
 * as either an integer quantity or a label such as "none".
 */
package fr.brimetec.cocktails.models;

public class ProportionModel {

    private IngredientModel ingredient;
    private String proportion;

    public ProportionModel (IngredientModel ingredient, String proportion) {
        this.ingredient = ingredient;
        this.proportion = proportion;
    }

    public IngredientModel getIngredient() {
        return ingredient;
    }

    public void setIngredient(IngredientModel ingredient) {
        this.ingredient = ingredient;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }
}

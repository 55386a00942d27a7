/*
 * Orders ingredients by passing each name through the application's
 * m_dbConstants.getIngredientFromDB and comparing the two results with compareTo.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.Comparator;

public class IngredientModelComparator implements Comparator<IngredientModel> {

    private CocktailsApplication app;

    public IngredientModelComparator(CocktailsApplication app) {
        this.app = app;
    }

    @Override
    public int compare(IngredientModel lhs, IngredientModel rhs) {
        return app.m_dbConstants.getIngredientFromDB(lhs.getIngredient_name()).compareTo(app.m_dbConstants.getIngredientFromDB(rhs.getIngredient_name()));
    }
}

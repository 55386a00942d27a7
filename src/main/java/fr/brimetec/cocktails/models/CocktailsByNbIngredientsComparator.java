/*
 * Orders cocktails by ingredient count, fewest first, breaking ties by comparing the names looked
 * up through the application's getCocktailNameFromDB.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.Comparator;

public class CocktailsByNbIngredientsComparator implements Comparator<CocktailModel> {

    private CocktailsApplication app;

    public CocktailsByNbIngredientsComparator(CocktailsApplication theApp) {
        this.app = theApp;
    }

    @Override
    public int compare(CocktailModel lhs, CocktailModel rhs) {
        // A cocktail built with a null ingredient list makes getIngredientsList().size() throw
        // NullPointerException here.
        return (lhs.getIngredientsList().size() - rhs.getIngredientsList().size()) == 0 ? app.m_dbConstants.getCocktailNameFromDB(lhs.getName()).compareTo(app.m_dbConstants.getCocktailNameFromDB(rhs.getName())) : lhs.getIngredientsList().size() - rhs.getIngredientsList().size();

    }
}

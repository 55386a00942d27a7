/*
 * Orders cocktails by passing each cocktail's name through the application's
 * m_dbConstants.getCocktailNameFromDB and comparing the two results with compareTo.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.Comparator;

public class CocktailModelComparator implements Comparator<CocktailModel> {

    private CocktailsApplication app;

    public CocktailModelComparator(CocktailsApplication app) {
        this.app = app;
    }

    @Override
    public int compare(CocktailModel lhs, CocktailModel rhs) {
        return app.m_dbConstants.getCocktailNameFromDB(lhs.getName()).compareTo(app.m_dbConstants.getCocktailNameFromDB(rhs.getName()));
    }
}

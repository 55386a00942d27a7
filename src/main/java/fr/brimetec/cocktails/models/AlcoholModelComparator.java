/*
 * Orders alcohol models by passing each model's name through the application's
 * m_dbConstants.getBaseAlcoholFromDB and comparing the two results with compareTo.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.Comparator;

public class AlcoholModelComparator implements Comparator<AlcoholModel> {

    private CocktailsApplication app;

    public AlcoholModelComparator(CocktailsApplication app) {
        this.app = app;
    }

    @Override
    public int compare(AlcoholModel lhs, AlcoholModel rhs) {
        return app.m_dbConstants.getBaseAlcoholFromDB(lhs.getName()).compareTo(app.m_dbConstants.getBaseAlcoholFromDB(rhs.getName()));
    }
}

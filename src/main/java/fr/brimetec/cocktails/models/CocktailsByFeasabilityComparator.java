/*
 * Orders cocktails by how many ingredients are missing from the bar, fewest first, using
 * CocktailModel.getNbMissingIngredients against the held application.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.Comparator;

public class CocktailsByFeasabilityComparator implements Comparator<CocktailModel> {

    private CocktailsApplication app;

    public CocktailsByFeasabilityComparator(CocktailsApplication theApp) {
        this.app = theApp;
    }

    @Override
    public int compare(CocktailModel lhs, CocktailModel rhs) {
        // Equal counts fall back to comparing the names looked up by getCocktailNameFromDB; the
        // counts are recomputed on each call.
        return (lhs.getNbMissingIngredients(app) - rhs.getNbMissingIngredients(app)) == 0 ? app.m_dbConstants.getCocktailNameFromDB(lhs.getName()).compareTo(app.m_dbConstants.getCocktailNameFromDB(rhs.getName())) : (lhs.getNbMissingIngredients(app) - rhs.getNbMissingIngredients(app));
    }
}

/*
 * Orders proportions by their ingredients alone, delegating to IngredientModelComparator, so the
 * proportion strings never affect the order.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.Comparator;

public class ProportionModelComparator implements Comparator<ProportionModel> {

    private CocktailsApplication m_app;

    public ProportionModelComparator(CocktailsApplication app) {
        m_app = app;
    }

    @Override
    public int compare(ProportionModel lhs, ProportionModel rhs) {
        // A fresh comparator is built on every call, carrying the same application reference.
        IngredientModelComparator secComp = new IngredientModelComparator(m_app);
        return secComp.compare(lhs.getIngredient(), rhs.getIngredient());
    }
}

/*
 * Orders cocktails by computed strength, weakest first, with no tie-break between equal strengths.
 */
package fr.brimetec.cocktails.models;

import java.util.Comparator;

public class CocktailsByStrenghtComparator implements Comparator<CocktailModel> {

    public CocktailsByStrenghtComparator() {}

    @Override
    public int compare(CocktailModel lhs, CocktailModel rhs) {
        return (lhs.getStrenght() - rhs.getStrenght());
    }
}

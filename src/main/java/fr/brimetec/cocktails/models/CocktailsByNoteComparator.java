/*
 * Orders cocktails by note, highest first, so a cocktail noted -1 (DEFAULT_NOTE) comes after any
 * positively noted one.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.Comparator;

public class CocktailsByNoteComparator implements Comparator<CocktailModel> {

    private CocktailsApplication app;

    public CocktailsByNoteComparator(CocktailsApplication theApp) {
        this.app = theApp;
    }

    @Override
    public int compare(CocktailModel lhs, CocktailModel rhs) {

        // Exactly equal notes are ordered by the name looked up through getCocktailNameFromDB.
        if(rhs.getNote() == lhs.getNote())
            return app.m_dbConstants.getCocktailNameFromDB(lhs.getName()).compareTo(app.m_dbConstants.getCocktailNameFromDB(rhs.getName()));
        if(rhs.getNote() > lhs.getNote())
            return 1;
        else
            return -1;
    }
}

/*
 * Wraps a cocktail, an ingredient, a cocktail type or a color in one object so that mixed search
 * results can sit in one sorted collection. Each constructor sets m_typeOfObject and the single
 * field matching it, and leaves the others null. compareTo reduces both sides to a plain string
 * (the cocktail name, ingredient name, type or color) and compares those strings, so results of
 * different kinds interleave in one case-sensitive order.
 */
package fr.brimetec.cocktails.models;

public class SearchContainerModel implements Comparable<SearchContainerModel>{


    private SearchObjectType m_typeOfObject = null;

    private CocktailModel m_cocktail = null;

    private IngredientModel m_ingredient = null;

    private String m_typeOfCocktail = null;

    private String m_color = null;

    public enum SearchObjectType {
        COCKTAIL,
        INGREDIENT,
        TYPE_OF_COCKTAIL,
        COLOR
    }

    public SearchContainerModel(CocktailModel cocktailModel) {
        m_typeOfObject = SearchObjectType.COCKTAIL;
        m_cocktail = cocktailModel;
    }

    public SearchContainerModel(IngredientModel ingrModel) {
        m_typeOfObject = SearchObjectType.INGREDIENT;
        m_ingredient = ingrModel;
    }

    /**
     * Any kind other than TYPE_OF_COCKTAIL, including null, stores the string in m_color;
     * compareTo reads the field chosen by m_typeOfObject, so the kind and the stored value have to
     * match.
     */
    public SearchContainerModel(String typeOrColor, SearchObjectType typeOfSearch) {
        this.m_typeOfObject = typeOfSearch;
        if(typeOfSearch == SearchObjectType.TYPE_OF_COCKTAIL)
            m_typeOfCocktail = typeOrColor;
        else
            m_color = typeOrColor;
    }

    public SearchObjectType getTypeOfObject() {
        return m_typeOfObject;
    }

    public CocktailModel getCocktail() {
        return m_cocktail;
    }

    public IngredientModel getIngredient() {
        return m_ingredient;
    }

    public String getTypeOfCocktail() {
        return m_typeOfCocktail;
    }

    public String getColor() {
        return m_color;
    }

    /**
     * Compares raw names, not the database lookups used by the other comparators. Example:
     * cocktail "Mojito" against color "black" is negative, because 'M' (77) precedes 'b' (98).
     */
    @Override
    public int compareTo(SearchContainerModel another) {

        // Switching on a null m_typeOfObject on either side throws NullPointerException rather
        // than reaching the final return.
        switch (this.m_typeOfObject) {

            case COCKTAIL:
                switch (another.m_typeOfObject) {
                    case COCKTAIL:
                        return this.m_cocktail.getName().compareTo(another.m_cocktail.getName());
                    case INGREDIENT:
                        return this.m_cocktail.getName().compareTo(another.m_ingredient.getIngredient_name());
                    case TYPE_OF_COCKTAIL:
                        return this.m_cocktail.getName().compareTo(another.m_typeOfCocktail);
                    case COLOR:
                        return this.m_cocktail.getName().compareTo(another.m_color);
                }
            case INGREDIENT:
                switch (another.m_typeOfObject) {
                    case COCKTAIL:
                        return this.m_ingredient.getIngredient_name().compareTo(another.m_cocktail.getName());
                    case INGREDIENT:
                        return this.m_ingredient.getIngredient_name().compareTo(another.m_ingredient.getIngredient_name());
                    case TYPE_OF_COCKTAIL:
                        return this.m_ingredient.getIngredient_name().compareTo(another.m_typeOfCocktail);
                    case COLOR:
                        return this.m_ingredient.getIngredient_name().compareTo(another.m_color);

                }
            case TYPE_OF_COCKTAIL:
                switch (another.m_typeOfObject) {
                    case COCKTAIL:
                        return this.m_typeOfCocktail.compareTo(another.m_cocktail.getName());
                    case INGREDIENT:
                        return this.m_typeOfCocktail.compareTo(another.m_ingredient.getIngredient_name());
                    case TYPE_OF_COCKTAIL:
                        return this.m_typeOfCocktail.compareTo(another.m_typeOfCocktail);
                    case COLOR:
                        return this.m_typeOfCocktail.compareTo(another.m_color);

                }
            case COLOR:
                switch (another.m_typeOfObject) {
                    case COCKTAIL:
                        return this.m_color.compareTo(another.m_cocktail.getName());
                    case INGREDIENT:
                        return this.m_color.compareTo(another.m_ingredient.getIngredient_name());
                    case TYPE_OF_COCKTAIL:
                        return this.m_color.compareTo(another.m_typeOfCocktail);
                    case COLOR:
                        return this.m_color.compareTo(another.m_color);
                }
        }
        return 0;
    }
}

/*
 * Holds one cocktail recipe: its ingredients with a parallel list of proportion strings, recipe
 * steps, color, type, note, favorite flag, story and user comment. The constructor fills defaults
 * for color and type, then, when an ingredient list is given, derives an integer strength from the
 * proportions and each ingredient's alcohol percentage. getNbMissingIngredients checks each
 * ingredient against the application's m_ingredientsInBar map through its parent, extract and
 * substitute names, and CocktailsByFeasabilityComparator sorts on that count. Setters write fields
 * directly and never recompute strength.
 */
package fr.brimetec.cocktails.models;

import fr.brimetec.cocktails.CocktailsApplication;

import java.util.ArrayList;

public class CocktailModel {

    public static final float DEFAULT_NOTE = -1;

    private int m_id;

    private String m_name;

    private String m_type;

    private ArrayList<IngredientModel> m_ingredientsList;

    private ArrayList<ProportionModel> m_proportionsList;

    private int m_strenght;

    private String m_color;

    private float m_note;

    private boolean m_favorite;

    private String m_story;

    private String m_userComment;

    private ArrayList<String> m_recipe_steps_list;

    /**
     * Lists are stored as the given references, not copied. checkValues must run first so defaults
     * are in place; with a null ingredient list, strength is not computed and m_strenght keeps
     * Java's default of 0.
     */
    public CocktailModel(int id, String name, String type, ArrayList<IngredientModel> ingredientsList, ArrayList<ProportionModel> proportionsList, String color, float note, boolean favorite, ArrayList<String> recipe_steps, String story, String userComment) {
        this.m_id = id;
        this.m_name = name;
        this.m_type = type;
        this.m_ingredientsList = ingredientsList;
        this.m_proportionsList = proportionsList;
        this.m_color = color;
        this.m_note = note;
        this.m_favorite = favorite;
        this.m_recipe_steps_list = recipe_steps;
        this.m_story = story;
        this.m_userComment = userComment;
        checkValues();
        if(ingredientsList != null) {
            calculateStrenght();
        }
    }

    /**
     * Walks ingredients and proportions as parallel lists, index i of one matching index i of the
     * other; if their sizes differ both totals stay 0 and strength is 0. Each proportion string
     * starts with "proportion_"; the rest is either an integer quantity or a label. Integer
     * entries are summed first, and label entries are deferred to the second loop because a "none"
     * entry needs the finished integer total. Example: proportion_3 at 40% and proportion_1 at 0%
     * give total 4 and alcohol 1.2, ratio 0.3, strength 4.
     */
    private void calculateStrenght() {
        double proportionTotal = 0;
        double alcoholProportionTotal = 0;
        ArrayList<ProportionModel> toAddOnOverallProportion = new ArrayList<>();

        if(m_ingredientsList.size() == m_proportionsList.size()) {
            for(int i = 0; i < m_ingredientsList.size(); ++i) {
                ProportionModel proportionModel = m_proportionsList.get(i);
                // This substring sits outside the try, so a proportion string shorter than the
                // prefix throws StringIndexOutOfBoundsException out of the constructor.
                String proportion = proportionModel.getProportion().substring("proportion_".length());

                try {
                    int intProp = Integer.parseInt(proportion);
                    proportionTotal += intProp;
                    // Alcohol percentage is read as a percent, so 40 means 40%: 3 parts at 40 add
                    // 1.2 parts of pure alcohol.
                    alcoholProportionTotal += (intProp * proportionModel.getIngredient().getAlcohol_percentage()) / 100;
                }
                catch (Exception e){
                    // A non-integer suffix such as "none" lands here and is handled after every
                    // integer has been summed.
                    toAddOnOverallProportion.add(proportionModel);
                }
            }
            for(ProportionModel propModel : toAddOnOverallProportion) {
                // A "none" entry weighs as much as everything summed so far, and any other label
                // weighs 0. Because proportionTotal grows inside this loop, two "none" entries on
                // a total of 4 add 4 and then 8, giving 16.
                double extraIngrProportion = 0;
                if(propModel.getProportion().substring("proportion_".length()).equals("none")) {
                    extraIngrProportion = proportionTotal;
                }
                else {
                    extraIngrProportion = 0 * proportionTotal;
                }
                proportionTotal += extraIngrProportion;
                alcoholProportionTotal += (propModel.getIngredient().getAlcohol_percentage() * extraIngrProportion) / 100;
            }
        }
        m_strenght = getStrenghtAsInt(alcoholProportionTotal, proportionTotal);
    }


    /**
    * @param: alcoholProportion : top number (total of alcohol quantity in drink
    * @param: total : bottom number (total of fluid quantity in drink
    * @return a strenght from 0 to 10
    */
    private int getStrenghtAsInt(double alcoholProportion, double total) {

        int strenght;

        double tenPercent = 0.1;

        // Below one tenth alcohol, or with no measured quantity, the strength is 0. Otherwise it is
        // floor(ratio × 10) + 1, so a ratio of 0.25 gives 3.
        if(total == 0 || alcoholProportion / total < tenPercent)
            strenght = 0;
        else {
            // Ratios below 0.1 already returned 0, so this branch starts at floor(1.0) + 1 = 2 and
            // never yields 1; a ratio of 0.95 gives 10.
            strenght = (int)Math.floor((alcoholProportion / total) * 10) + 1;
        }
        return strenght;
    }

    /**
     * Only the constructor calls this, so setColor or setType with null or "" later leaves that
     * value as given.
     */
    private void checkValues() {
        if(m_color == null || m_color.equals("")) {
            m_color = "black";
        }
        if(m_type == null || m_type.equals("")) {
            m_type = "short_drink";
        }
    }

    public int getId() {
        return m_id;
    }

    public void setId(int id) {
        this.m_id = id;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    /**
     * Returns the stored list itself; changes made through it alter this model without updating
     * m_strenght.
     */
    public ArrayList<IngredientModel> getIngredientsList() {
        return m_ingredientsList;
    }

    /**
     * Does not recompute m_strenght, which keeps the value derived from the constructor's lists.
     */
    public void setIngredientsList(ArrayList<IngredientModel> ingredientsList) {
        this.m_ingredientsList = ingredientsList;
    }

    public String getColor() {
        return m_color;
    }

    public void setColor(String color) {
        this.m_color = color;
    }

    public float getNote() {
        return m_note;
    }

    public void setNote(float note) {
        this.m_note = note;
    }

    public boolean isFavorite() {
        return m_favorite;
    }

    public void setFavorite(boolean favorite) {
        this.m_favorite = favorite;
    }

    public String getStory() {
        return m_story;
    }

    public void setStory(String story) {
        this.m_story = story;
    }

    public String getUserComment() {
        return m_userComment;
    }

    public void setUserComment(String userComment) {
        this.m_userComment = userComment;
    }

    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        this.m_type = type;
    }

    public ArrayList<ProportionModel> getProportionsList() {
        return m_proportionsList;
    }

    public void setProportionsList(ArrayList<ProportionModel> proportionsList) {
        this.m_proportionsList = proportionsList;
    }

    public int getStrenght() {
        return m_strenght;
    }

    public void setStrenght(int strenght) {
        this.m_strenght = strenght;
    }

    public ArrayList<String> getRecipeStepsList() {
        return m_recipe_steps_list;
    }

    public void setRecipe_steps_list(ArrayList<String> recipe_steps_list) {
        this.m_recipe_steps_list = recipe_steps_list;
    }

    /**
     * Needs a non-null ingredient list. An ingredient not marked in the bar still counts as
     * present when its parent name is a key of app.m_ingredientsInBar and, if it is an extract,
     * its source name is a key too; failing that, any substitute found in the map makes it
     * present. Each ingredient left over adds 1.
     */
    public int getNbMissingIngredients(CocktailsApplication app) {
        int nbMissing = 0;
        for(IngredientModel ingr : m_ingredientsList) {
            if(!ingr.isIngredientInBar() && (ingr.getParentIngredient() == null || !app.m_ingredientsInBar.containsKey(ingr.getParentIngredient()) || (ingr.isIngredientExtractOf() && !app.m_ingredientsInBar.containsKey(ingr.getExtractOfIngredient())))) {
                boolean ingrInBar = false;
                // No early exit: one matching substitute is enough, and further matches change
                // nothing.
                for(String substituteIngr : ingr.getSubstituteList()) {
                    if(app.m_ingredientsInBar.containsKey(substituteIngr))
                        ingrInBar = true;
                }
                if(!ingrInBar) {
                    nbMissing++;
                }
            }
        }
        return nbMissing;
    }
}

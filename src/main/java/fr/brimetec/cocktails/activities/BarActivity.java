/*
 * Shows the app's ingredients as a grid, filtered to one category (base alcohol, mixer, liquor, or
 * fruit and other) picked by tapping one of four header buttons. The chosen category lives in
 * m_typeOfIngredientToDisplay. Each change goes through updateList, which highlights the matching
 * header, collects and sorts the ingredients, cuts them into rows and installs a new adapter. The
 * column count and row layout are fixed once in onCreate from the screen orientation. The filter
 * survives recreation through the instance-state Bundle, and onResume redraws with it.
 */
package fr.brimetec.cocktails.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.BarListAdapter;
import fr.brimetec.cocktails.constants.GeneralConstants;
import fr.brimetec.cocktails.models.IngredientModel;
import fr.brimetec.cocktails.models.IngredientModelComparator;

import java.util.ArrayList;
import java.util.Collections;

public class BarActivity extends CocktailsActivity implements View.OnClickListener {
    private static final String TAG = "BarActivity";

    /**
     * Each row of this list is one sublist of up to m_numberOfColumns ingredients, not a single
     * ingredient.
     */
    private ListView m_barList;
    /**
     * Read once in onCreate; it selects both the column count and the row layout used by
     * updateList.
     */
    private int m_screenOrientation;

    // The adapter
    private BarListAdapter m_adapter;

    // Types of ingredients to display
    private int m_typeOfIngredientToDisplay = TYPE_TO_DISPLAY.ALCOHOL;

    // The list of all ingredients to display (according to the filter)
    // I need it to sort it
    private ArrayList<IngredientModel> m_ingredientsToDisplay = null;

    private static final int NUMBER_COLUMNS_PORTRAIT = 3;
    private static final int NUMBER_COLUMNS_LANDSCAPE = 4;
    /**
     * Either 3 or 4. It is used as a modulus in updateList, so it must be set before the first
     * updateList call and must never be zero.
     */
    private int m_numberOfColumns;

    // And the background for each
    private ImageView m_ivHeaderAlcoholBg;
    private ImageView m_ivHeaderMixerBg;
    private ImageView m_ivHeaderLiquorBg;
    private ImageView m_ivHeaderFruitOrOtherBg;

    // Layout widgets
    private RelativeLayout m_rlHeaderAlcoholBtn;
    private RelativeLayout m_rlHeaderFruitOrOtherBtn;
    private RelativeLayout m_rlHeaderLiquorBtn;
    private RelativeLayout m_rlHeaderMixerBtn;

    // ********************************************************************************************
    // ********************************************************************************************

    private class TYPE_TO_DISPLAY {
        /**
         * These values are used directly as switch cases and saved in the state Bundle, so each
         * must stay distinct.
         */
        public static final int ALCOHOL = 0;
        public static final int MIXER = 1;
        public static final int LIQUOR = 2;
        public static final int FRUIT_AND_OTHER = 3;
    }

    // ********************************************************************************************
    // ********************************************************************************************
    // ********************************************************************************************
    // ********************************************************************************************

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.bar_activity);

        // Get the list widget
        m_barList = (ListView) findViewById(R.id.lvBarList);

        // Items widgets
        initializeLayouts();

        // Get the device orientation (0 is portrait here)
        m_screenOrientation = getScreenOrientation();
        // Any orientation value other than portrait falls back to the landscape column count.
        if (m_screenOrientation == GeneralConstants.SCREEN_PORTRAIT_MODE) {
            m_numberOfColumns = NUMBER_COLUMNS_PORTRAIT;
        } else {
            m_numberOfColumns = NUMBER_COLUMNS_LANDSCAPE;
        }

        // Finally, place the right background
        m_ivHeaderAlcoholBg = (ImageView) findViewById(R.id.ivBarHeaderAlcoholWhiteBg);
        m_ivHeaderMixerBg = (ImageView) findViewById(R.id.ivBarHeaderMixersWhiteBg);
        m_ivHeaderLiquorBg = (ImageView) findViewById(R.id.ivBarHeaderLiquorWhiteBg);
        m_ivHeaderFruitOrOtherBg = (ImageView) findViewById(R.id.ivBarHeaderOthersWhiteBg);

        // ImageView.setAlpha(int) takes 0 to 255, so 75 makes each highlight about 29% opaque;
        // updateHeaderWhiteBackground later decides which one is visible.
        m_ivHeaderAlcoholBg.setAlpha(75);
        m_ivHeaderMixerBg.setAlpha(75);
        m_ivHeaderLiquorBg.setAlpha(75);
        m_ivHeaderFruitOrOtherBg.setAlpha(75);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first fill of the list happens here rather than in onCreate. Android calls
        // onRestoreInstanceState before onResume, so a restored filter is already in place when
        // the list is built.
        updateList();
    }

    private void initializeLayouts() {
        m_rlHeaderAlcoholBtn = (RelativeLayout) findViewById(R.id.rlBarHeaderAlcoholBtn);
        m_rlHeaderFruitOrOtherBtn = (RelativeLayout) findViewById(R.id.rlBarHeaderOthersBtn);
        m_rlHeaderLiquorBtn = (RelativeLayout) findViewById(R.id.rlBarHeaderLiquorBtn);
        m_rlHeaderMixerBtn = (RelativeLayout) findViewById(R.id.rlBarHeaderMixersBtn);

        // All four headers share this activity as their listener, and onClick tells them apart by
        // view id.
        m_rlHeaderAlcoholBtn.setOnClickListener(this);
        m_rlHeaderFruitOrOtherBtn.setOnClickListener(this);
        m_rlHeaderLiquorBtn.setOnClickListener(this);
        m_rlHeaderMixerBtn.setOnClickListener(this);
    }

    private void updateList() {
        // Update header's background color
        updateHeaderWhiteBackground();

        // The same list object is reused across calls. Clearing it stops ingredients from an
        // earlier filter from piling up.
        if (m_ingredientsToDisplay == null) {
            m_ingredientsToDisplay = new ArrayList<IngredientModel>();
        } else {
            m_ingredientsToDisplay.clear();
        }

        // Each case keeps only ingredients of the chosen category that are not extracts. An
        // unknown type falls to default and leaves the list empty.
        switch(m_typeOfIngredientToDisplay) {
            case TYPE_TO_DISPLAY.ALCOHOL:
                for (String ingrName : app.m_allIngredientsWithId.keySet()) {
                    // Each ingredient is looked up by key while the key set of the same map is
                    // iterated.
                    IngredientModel ingr = app.m_allIngredientsWithId.get(ingrName);
                    if (ingr.isIngredientBaseAlcohol() && !ingr.isIngredientExtractOf()) {
                        m_ingredientsToDisplay.add(app.m_allIngredientsWithId.get(ingrName));
                    }
                }
                break;
            case TYPE_TO_DISPLAY.LIQUOR:
                for (String ingrName : app.m_allIngredientsWithId.keySet()) {
                    IngredientModel ingr = app.m_allIngredientsWithId.get(ingrName);
                    if (ingr.isIngredientLiquor() && !ingr.isIngredientExtractOf()) {
                        m_ingredientsToDisplay.add(app.m_allIngredientsWithId.get(ingrName));
                    }
                }
                break;
            case TYPE_TO_DISPLAY.MIXER:
                for (String ingrName : app.m_allIngredientsWithId.keySet()) {
                    IngredientModel ingr = app.m_allIngredientsWithId.get(ingrName);
                    if (ingr.isIngredientMixer() && !ingr.isIngredientExtractOf()) {
                        m_ingredientsToDisplay.add(app.m_allIngredientsWithId.get(ingrName));
                    }
                }
                break;
            case TYPE_TO_DISPLAY.FRUIT_AND_OTHER:
                for (String ingrName : app.m_allIngredientsWithId.keySet()) {
                    IngredientModel ingr = app.m_allIngredientsWithId.get(ingrName);
                    if (ingr.isIngredientFruitOrOther() && !ingr.isIngredientExtractOf()) {
                        m_ingredientsToDisplay.add(app.m_allIngredientsWithId.get(ingrName));
                    }
                }
                break;
            default:
                break;
        }

        // slice the list according to the number of column
        IngredientModelComparator myComp = new IngredientModelComparator(app);
        // Sorting happens before slicing, so cells fill each row left to right in comparator
        // order.
        Collections.sort(m_ingredientsToDisplay, myComp);

        // Cuts the sorted list into rows of m_numberOfColumns. For example, 7 ingredients in
        // portrait (3 columns) give rows of 3, 3 and 1. count is reset each time a new row starts,
        // so only the last row can be short. An empty list gives no rows.
        ArrayList<ArrayList<IngredientModel>> allSublistsIngredients = new ArrayList<ArrayList<IngredientModel>>();
        int count = 0;
        for (IngredientModel ingr : m_ingredientsToDisplay) {
            if (count % m_numberOfColumns == 0) {
                allSublistsIngredients.add(new ArrayList<IngredientModel>());
                count = 0;
            }
            allSublistsIngredients.get(allSublistsIngredients.size() - 1).add(ingr);
            count ++;
        }

        // Create the adapter
        if (m_screenOrientation == GeneralConstants.SCREEN_PORTRAIT_MODE) {
            // Portrait and landscape use different cell layouts. The adapter also gets the column
            // count, matching how the rows were cut.
            m_adapter = new BarListAdapter(app, R.layout.cell_bar_list, allSublistsIngredients,
                    m_numberOfColumns);
        } else {
            m_adapter = new BarListAdapter(app, R.layout.cell_bar_list_land, allSublistsIngredients,
                    m_numberOfColumns);
        }

        // A new adapter is built on every call, so the list always reflects the current filter.
        m_barList.setAdapter(m_adapter);
    }

    /**
     * Shows only the highlight under the active header and hides the other three with GONE. An
     * unknown type leaves all four as they were.
     */
    private void updateHeaderWhiteBackground() {
        switch(m_typeOfIngredientToDisplay) {
            case TYPE_TO_DISPLAY.ALCOHOL :
                m_ivHeaderAlcoholBg.setVisibility(View.VISIBLE);
                m_ivHeaderMixerBg.setVisibility(View.GONE);
                m_ivHeaderLiquorBg.setVisibility(View.GONE);
                m_ivHeaderFruitOrOtherBg.setVisibility(View.GONE);
                break;
            case TYPE_TO_DISPLAY.MIXER :
                m_ivHeaderAlcoholBg.setVisibility(View.GONE);
                m_ivHeaderMixerBg.setVisibility(View.VISIBLE);
                m_ivHeaderLiquorBg.setVisibility(View.GONE);
                m_ivHeaderFruitOrOtherBg.setVisibility(View.GONE);
                break;
            case TYPE_TO_DISPLAY.LIQUOR :
                m_ivHeaderAlcoholBg.setVisibility(View.GONE);
                m_ivHeaderMixerBg.setVisibility(View.GONE);
                m_ivHeaderLiquorBg.setVisibility(View.VISIBLE);
                m_ivHeaderFruitOrOtherBg.setVisibility(View.GONE);
                break;
            case TYPE_TO_DISPLAY.FRUIT_AND_OTHER :
                m_ivHeaderAlcoholBg.setVisibility(View.GONE);
                m_ivHeaderMixerBg.setVisibility(View.GONE);
                m_ivHeaderLiquorBg.setVisibility(View.GONE);
                m_ivHeaderFruitOrOtherBg.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // A view that matches none of the four header ids changes nothing.
        if (v.getId() == m_rlHeaderAlcoholBtn.getId()) {
            m_typeOfIngredientToDisplay = TYPE_TO_DISPLAY.ALCOHOL;
            updateList();
        } else if (v.getId() == m_rlHeaderLiquorBtn.getId()) {
            m_typeOfIngredientToDisplay = TYPE_TO_DISPLAY.LIQUOR;
            updateList();
        } else if (v.getId() == m_rlHeaderMixerBtn.getId()) {
            m_typeOfIngredientToDisplay = TYPE_TO_DISPLAY.MIXER;
            updateList();
            } else if (v.getId() == m_rlHeaderFruitOrOtherBtn.getId()) {
            m_typeOfIngredientToDisplay = TYPE_TO_DISPLAY.FRUIT_AND_OTHER;
            updateList();
        }
    }

    // ********************************************************************************************
    // Save and recover

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the filter is saved. The list itself is rebuilt from the ingredient map by
        // updateList.
        outState.putInt("type_to_display", m_typeOfIngredientToDisplay);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to ALCOHOL when the key is absent.
        m_typeOfIngredientToDisplay =
                savedInstanceState.getInt("type_to_display", TYPE_TO_DISPLAY.ALCOHOL);
    }
}

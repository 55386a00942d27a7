/*
 * Shows one cocktail, chosen by the integer id in EXTRA_COCKTAIL_ID and looked up in the
 * application's cocktail collection. The screen shows the name sized to fit the screen, the
 * picture, the ingredient proportions in a list and the recipe steps as inflated rows. onCreate
 * stores the cocktail, then initializeCocktailLayout wires the views, reads the favorite flag from
 * the "cocktails" table and ends with updateList, which builds the adapter once. One click handler
 * serves three views: the picture opens CocktailFullScreenActivity with the same id, the star
 * toggles the favorite flag in memory and in the database, and the cart asks before putting every
 * missing ingredient on the buy list.
 */
package fr.brimetec.cocktails.activities;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.adapters.IngredientsListInCocktailDetailAdapter;
import fr.brimetec.cocktails.models.CocktailModel;
import fr.brimetec.cocktails.models.IngredientModel;
import fr.brimetec.cocktails.sqlite.CocktailsOpenHelper.CocktailsTable;
import fr.brimetec.cocktails.utils.TextOperations;

import java.util.ArrayList;
import java.util.List;

public class CocktailDetailActivity extends CocktailsActivity implements View.OnClickListener
{
    private static final String TAG = "CocktailDetailActivity";

    /**
     * Intent key for the cocktail id; the value has to resolve in app.m_allCocktailsWithId,
     * because initializeCocktailLayout uses the result without a null check.
     */
    public static final String EXTRA_COCKTAIL_ID = "EXTRA_COCKTAIL_ID";

    // Cocktail data
    private CocktailModel m_cocktail;
    private int m_cocktailID;
    /**
     * Mirrors the "favorite" column for the shown cocktail; onClick reads it to pick the new flag,
     * so it has to stay in step with the database.
     */
    private boolean m_isFavorite = false;

    // Layout attributes
    private TextView m_tvCocktailName;
    private ImageView m_ivCocktailPicture;
    private ListView m_lvIngredientsList;
    private ImageView m_ivShopcartPicto;
    private ImageView m_ivFavoritePicto;
    private LinearLayout m_llCocktailRecipe;

    // List
    private IngredientsListInCocktailDetailAdapter m_adapter = null;

    // LIFECYCLE
    // *********

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cocktail_detail_activity);

        m_cocktailID = getIntent().getIntExtra(EXTRA_COCKTAIL_ID, -1);
        // A missing extra gives -1, which is passed to the lookup as is.
        m_cocktail = app.m_allCocktailsWithId.get(m_cocktailID);

        initializeCocktailLayout();
    }

    /**
     * Initialize the layout with all the necessary data for the cocktail
     */
    private void initializeCocktailLayout()
    {
        m_tvCocktailName = (TextView) findViewById(R.id.tvCocktailDetailCocktailName);
        m_ivCocktailPicture = (ImageView) findViewById(R.id.ivCocktailDetailCocktailImage);
        m_lvIngredientsList = (ListView) findViewById(R.id.lvCocktailDetailIngredientsList);
        m_ivShopcartPicto = (ImageView) findViewById(R.id.ivCocktailDetailShopcartPicto);
        m_ivFavoritePicto = (ImageView) findViewById(R.id.ivCocktailDetailFavoritePicto);
        m_llCocktailRecipe = (LinearLayout) findViewById(R.id.llCocktailDetailRecipeList);

        // All three views share this activity as their listener; onClick tells them apart by view
        // id.
        m_ivCocktailPicture.setOnClickListener(this);
        m_ivFavoritePicto.setOnClickListener(this);
        m_ivShopcartPicto.setOnClickListener(this);

        // Setting the cocktail name
        m_tvCocktailName.setText(app.m_dbConstants.getCocktailNameFromDB(m_cocktail.getName()));
        // Needs m_tvCocktailName found above; it measures the same display name against a box
        // derived from the screen size.
        setIdealTextSize();

        // Setting the cocktail picture
        int cocktailPictureDrawable = app.m_dbConstants.getCocktailDrawable(m_cocktail.getName());
        // -1 means no drawable is known for the name, so the image view keeps whatever the layout
        // gives it.
        if (cocktailPictureDrawable != -1)
            m_ivCocktailPicture.setImageResource(cocktailPictureDrawable);

        // Handling the favorite button
        SQLiteDatabase db = app.m_dbHelper.getReadableDatabase();
        // Reads only the favorite column of the row whose _id is this cocktail's id.
        Cursor cursor = db.query("cocktails", new String[]
        { "favorite" }, "_id=" + m_cocktail.getId(), null, null, null, null);
        m_isFavorite = false;
        // With no matching row the cocktail counts as not favorite; a stored 1 means favorite, and
        // any other value means not.
        if (cursor.moveToFirst())
            m_isFavorite = cursor.getInt(cursor.getColumnIndex("favorite")) == 1;
        cursor.close();
        db.close();
        if (m_isFavorite)
            m_ivFavoritePicto.setImageResource(R.drawable.favorite_star_on);
        else
            m_ivFavoritePicto.setImageResource(R.drawable.favorite_star_off);

        // Closing db connection
        db.close();

        // Setting up the recipe
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each recipe step is the name of a string resource
        for (int i = 0; i < m_cocktail.getRecipeStepsList().size(); i++)
        {
            // getIdentifier returns 0 when the step name matches no string resource, so unknown
            // steps are skipped rather than passed to getString.
            int resourceId = getResourceForCocktailRecipeStep(i, m_cocktail.getRecipeStepsList().get(i));
            if (resourceId != -1 && resourceId != 0)
            {
                // Inflated without a parent and then appended to the recipe container, so the
                // steps appear in the order of getRecipeStepsList.
                View newStep = inflater.inflate(R.layout.cell_detail_activity_recipe, null);
                TextView tvRecipeString = (TextView) newStep.findViewById(R.id.tvCellRecipeString);
                tvRecipeString.setText(getResources().getString(resourceId));
                m_llCocktailRecipe.addView(newStep);
            }
        }

        // Calling updateList
        updateList();
    }

    /**
     * Updating/creating the adapter (and assign it to the list) in order to display the ingredients list.
     */
    private void updateList()
    {
        // The first call builds the adapter over the cocktail's proportions list; later calls,
        // such as after the buy-list update, only redraw, relying on the adapter reading model
        // state that was changed in place.
        if (m_adapter == null)
        {
            m_adapter = new IngredientsListInCocktailDetailAdapter(app, this,
                                                                   R.layout.cell_detail_activity_ingredients_list,
                                                                   m_cocktail.getProportionsList());
            m_lvIngredientsList.setAdapter(m_adapter);
        } else
        {
            m_adapter.notifyDataSetChanged();
        }
    }

    // LISTENERS
    // *********

    @Override
    public void onClick(View v)
    {
        // Views are matched by id, so the three clickable views need distinct ids in the layout.
        if (v.getId() == m_ivCocktailPicture.getId())
        {
            Intent fullscreenIntent = new Intent(this, CocktailFullScreenActivity.class);
            fullscreenIntent.putExtra(CocktailFullScreenActivity.EXTRA_COCKTAIL_ID, m_cocktailID);
            startActivity(fullscreenIntent);
        } else if (v.getId() == m_ivFavoritePicto.getId())
        {
            // The star image is switched from the old state, before the flag flips below.
            if (m_isFavorite)
                m_ivFavoritePicto.setImageResource(R.drawable.favorite_star_off);
            else
                m_ivFavoritePicto.setImageResource(R.drawable.favorite_star_on);

            // Computed from the state before the click, which is why m_isFavorite is inverted only
            // after the update.
            int newFavoriteFlag = m_isFavorite ? CocktailsTable.FLAG_FALSE : CocktailsTable.FLAG_TRUE;

            SQLiteDatabase db = app.m_dbHelper.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("favorite", newFavoriteFlag);
            db.update("cocktails", cv, "_id=" + m_cocktail.getId(), null);
            // Closing db connection
            db.close();

            // Flipped last, so the next click writes the opposite flag; for example false writes
            // FLAG_TRUE and becomes true.
            m_isFavorite = !m_isFavorite;
        } else if (v.getId() == m_ivShopcartPicto.getId())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setPositiveButton(getResources().getString(R.string.main_yes_message),
                                      new DialogInterface.OnClickListener()
                                      {
                                          @Override
                                          public void onClick(DialogInterface dialog, int id)
                                          {
                                              String whereString = "";
                                              List<String> whereArgs = new ArrayList<String>();
                                              IngredientModel ingrFinal;
                                              int i = 0;
                                              // Builds one OR-joined clause with a placeholder for
                                              // each missing ingredient; an extract is replaced by
                                              // the ingredient it is extracted from, so the parent
                                              // is what goes on the list. For example, two missing
                                              // ingredients give "_id = ? OR _id = ?" with two
                                              // arguments.
                                              for (IngredientModel ingr : m_cocktail.getIngredientsList())
                                              {
                                                  ingrFinal = ingr;
                                                  if (ingr.isIngredientExtractOf())
                                                      ingrFinal = app.m_allIngredientsWithId.get(ingr.getExtractOfIngredient());

                                                  if (!ingrFinal.isIngredientInBar())
                                                  {
                                                      // The in-memory model is marked at once, so
                                                      // updateList can show the change without reloading.
                                                      ingrFinal.setIngredientInBuyList(true);
                                                      if (i != 0)
                                                          whereString += " OR ";
                                                      whereString += "_id = ?";
                                                      // Each placeholder is bound to the ingredient name
                                                      // string; an ingredient reached twice, such as
                                                      // through two extracts, adds a repeated term.
                                                      whereArgs.add(ingrFinal.getIngredient_name());
                                                      // i counts the collected ingredients and also
                                                      // decides whether " OR " is needed before the next
                                                      // term.
                                                      i++;
                                                  }
                                              }

                                              // Opening db
                                              SQLiteDatabase db = app.m_dbHelper.getWritableDatabase();

                                              // Preparing db values for update
                                              ContentValues cv = new ContentValues();
                                              cv.put("is_in_buy_list", 1);

                                              // Updating ingredients (an empty where clause would update every row)
                                              if (i != 0)
                                                  db.update("ingredients", cv, whereString,
                                                            whereArgs.toArray(new String[whereArgs.size()]));

                                              // Closing db connection
                                              db.close();

                                              // Redraws the ingredient list from the models
                                              // changed in the loop.
                                              updateList();
                                          }
                                      });
            // The negative button does nothing beyond the dialog closing itself.
            builder.setNegativeButton(getResources().getString(R.string.main_no_message),
                                      new DialogInterface.OnClickListener()
                                      {
                                          @Override
                                          public void onClick(DialogInterface dialog, int id)
                                          {
                                          }
                                      });

            builder.setMessage(getResources().getString(R.string.cocktail_detail_add_all_ingredients_to_buy_list_confirmation));
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    // UTILS
    // *****

    private int getResourceForCocktailRecipeStep(int recipeNb, String recipeStep)
    {
        // Looks up the step name as a string resource of this package and returns its id, or 0
        // when no such resource exists.
        return this.getResources().getIdentifier(recipeStep, "string", this.getPackageName());
    }

    /**
     * Fix the size of the text for the title of the cocktail
     */
    private void setIdealTextSize()
    {
        // The target box is 70% of the screen width by one thirteenth of its height; on a 1080 x
        // 1920 screen that is 756 x about 147.7 pixels.
        RectF bounds = new RectF(0, 0, getScreenSize().x * 0.7f, getScreenSize().y / 13f);
        int size = TextOperations.getIdealTextSize(bounds,
                                                   app.m_dbConstants.getCocktailNameFromDB(m_cocktail.getName()),
                                                   0.3f,
                                                   0.5f);
        // The returned size is applied in raw pixels, matching the pixel box it was computed for.
        m_tvCocktailName.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}

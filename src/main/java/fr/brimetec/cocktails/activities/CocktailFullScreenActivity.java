/*
 * Shows a cocktail's picture full screen, once as the main image and once as a faded copy, with a
 * rating bar whose star count comes from GeneralConstants. The bar is horizontal in portrait and a
 * VerticalRatingBar otherwise, chosen once in onCreate from the screen's proportions. Any change
 * to the rating is written to the cocktail model and to the "note" column, and a tap on the
 * container closes the screen.
 */
package fr.brimetec.cocktails.activities;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.constants.GeneralConstants;
import fr.brimetec.cocktails.models.CocktailModel;
import fr.brimetec.cocktails.utils.VerticalRatingBar;

public class CocktailFullScreenActivity extends CocktailsActivity implements View.OnClickListener,
                                                                             RatingBar.OnRatingBarChangeListener
{

    public static final String EXTRA_COCKTAIL_ID = "EXTRA_COCKTAIL_ID";

    private CocktailModel m_cocktail;
    private int m_cocktailId;
    private ImageView m_mainPicture;
    private ImageView m_blurPicture;
    private RelativeLayout m_rlContainer;
    private int m_screenOrientation;
    private LinearLayout m_ratingBarContainer;
    private RatingBar m_ratingBarNote;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cocktail_fullscreen_activity);

        m_screenOrientation = getScreenOrientation();

        m_mainPicture = (ImageView) findViewById(R.id.ivCocktailFullScreenMainImage);
        m_blurPicture = (ImageView) findViewById(R.id.ivCocktailFullScreenBlurImage);
        m_rlContainer = (RelativeLayout) findViewById(R.id.rlCocktailFullScreenContainer);

        m_ratingBarContainer = (LinearLayout) findViewById(R.id.llCocktailFullScreenRatingBarContainer);

        // 0 : portrait
        if (m_screenOrientation == GeneralConstants.SCREEN_PORTRAIT_MODE)
            m_ratingBarNote = new RatingBar(this);
        else
            m_ratingBarNote = new VerticalRatingBar(this);

        // The bar is created in code rather than in the layout, so its class can follow the
        // orientation.
        m_ratingBarContainer.addView(m_ratingBarNote);

        m_cocktailId = -1;
        // With no id in the intent, m_cocktailId stays -1, m_cocktail stays null and both images
        // keep their layout defaults.
        if ((m_cocktailId = getIntent().getIntExtra(EXTRA_COCKTAIL_ID, -1)) != -1)
        {
            m_cocktail = app.m_allCocktailsWithId.get(m_cocktailId);

            int drawable = app.m_dbConstants.getCocktailDrawable(m_cocktail.getName());
            if (drawable != -1)
            {
                m_mainPicture.setImageResource(drawable);
                m_blurPicture.setImageResource(drawable);
            }
        }

        m_rlContainer.setOnClickListener(this);

        // ImageView.setAlpha(int) takes 0 to 255, so 50 leaves the copy at about a fifth of full
        // opacity.
        m_blurPicture.setAlpha(50);

        m_ratingBarNote.setNumStars(GeneralConstants.NB_STARS_FOR_NOTE);
        if (m_cocktail != null)
            m_ratingBarNote.setRating(m_cocktail.getNote());
        // Registered after setRating, so the initial value loaded from the model is not written
        // back to the database.
        m_ratingBarNote.setOnRatingBarChangeListener(this);
    }

    @Override
    public void onClick(View v)
    {
        finish();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar,
                                float rating,
                                boolean fromUser)
    {
        // fromUser is not checked, so programmatic rating changes are stored as well.
        if (m_cocktail != null)
            m_cocktail.setNote(rating);

        SQLiteDatabase db = app.m_dbHelper.getWritableDatabase();

        // Preparing db values for update
        ContentValues cv = new ContentValues();
        cv.put("note", rating);
        db.update("cocktails", cv, "_id=" + m_cocktailId, null);

        db.close();
    }
}

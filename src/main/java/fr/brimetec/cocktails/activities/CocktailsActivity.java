/*
 * Base activity for the app's screens: onCreate caches the CocktailsApplication and a Handler, and
 * subclasses then use app for shared data and database access. It adds helpers for toasts, alert
 * dialogs, a single progress dialog that finish dismisses, a shared list header with home or menu
 * and search buttons, and screen size and orientation queries. Search requests from any screen
 * other than SearchActivity are redirected to SearchActivity in search-all mode.
 */
package fr.brimetec.cocktails.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.constants.GeneralConstants;

public class CocktailsActivity extends Activity
{
    // Objects
    public CocktailsApplication app;

    // Misc
    private ProgressDialog dialog;
    private Dialog dialogAlert;
    protected Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Misc
        this.dialog = null;
        // Handler() binds to the looper of the calling thread, here the main thread, which
        // alertToast relies on.
        this.handler = new Handler();
        
        // Subclasses read app right after calling super.onCreate, so it has to be set before this
        // method returns.
        app = ((CocktailsApplication) getApplication());        
    }
    
    @Override
    public void finish()
    {
        // Dismisses any open progress dialog before the activity goes away, so a shown dialog is
        // not left attached to a finished window.
        hideProgress();
        super.finish();
    }

    public void alertToast(final String msg)
    {
        // Posting lets callers on background threads show a toast, which has to be shown from the
        // main thread.
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                Toast.makeText(CocktailsActivity.this, msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void alertDisplay(final String msg, String title)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(this.getResources().getString(R.string.main_alert_coming_soon_close),
                                  new DialogInterface.OnClickListener()
                                  {
                                      @Override
                                      public void onClick(DialogInterface dialog, int id)
                                      {
                                          dialog.dismiss();
                                      }
                                  });

        builder.setTitle(title);
        builder.setMessage(msg);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void showProgress()
    {
        // An empty message selects the default loading text.
        this.showProgress("", "");
    }

    public void showProgress(String title, String message)
    {
        try
        {
            // Only one progress dialog exists at a time: while one is shown, further calls are
            // ignored, even with a new message.
            if (this.dialog == null)
            {
                // A null or empty message switches to the loading string with an empty title,
                // ignoring the given title.
                if (message == null || message.equals(""))
                    this.dialog = ProgressDialog.show(this, "", this.getResources().getString(R.string.main_msg_loading));
                else
                    this.dialog = ProgressDialog.show(this, title, message);
            }
        } catch (Exception e)
        {
            // Any exception is printed and swallowed, so callers never see a failure here.
            e.printStackTrace();
        }
    }

    public void hideProgress()
    {
        try
        {
            if (this.dialog != null)
            {
                this.dialog.dismiss();
                // Cleared so the next showProgress can create a fresh dialog.
                this.dialog = null;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * This method defines the onSearchRequested event in all activities. It override the Activity class method. Making it start the SearchActivity
     * class.
     */
    @Override
    public boolean onSearchRequested()
    {
        // The parent's result is ignored; the value returned below says whether the search screen
        // was started.
        super.onSearchRequested();
        // Exact class comparison: SearchActivity itself does not open another copy, but a subclass
        // of it would.
        if (this.getClass() != SearchActivity.class)
        {
            final Intent searchIntent = new Intent(this, SearchActivity.class);
            // setFlags replaces the intent's flags, so the value carries only the search-all mode.
            searchIntent.setFlags(SearchActivity.FLAG_SEARCH_ALL);
            startActivity(searchIntent);

            return true;
        }

        return false;
    }

    /**
     * This method initializes the header of the activities displaying a category. It initializes the left button (redirecting either to the home
     * screen or to the categories menu) and the search button redirecting to the search activity. The background color and the category name need to
     * be set for each activity. The search button is hidden for the search-all and ingredient headers.
     * 
     * @param categoryName The name of the current activity (used for displaying in the middle of the header)
     * @param backgroundColor The color used for the background
     * @param shouldHomeBeDisplayed Whether the left button leads to the home screen (otherwise to the categories menu)
     */
    public void initHeader(String categoryName, int backgroundColor, boolean shouldHomeBeDisplayed)
    {
        // Declaration of the layout objects
        final TextView categoryTV = (TextView) findViewById(R.id.tvListHeaderCategoryName);
        // The four views have to exist in the layout the caller already set with setContentView;
        // backgroundColor is a color resource id, resolved through getResources().getColor.
        final ImageView leftButton = (ImageView) findViewById(R.id.ivListHeaderArrow);
        final ImageView searchPic = (ImageView) findViewById(R.id.ivListHeaderSearchButton);
        final RelativeLayout rlHeader = (RelativeLayout) findViewById(R.id.rlListHeaderContainer);

        // Decorating the header (name + background color)
        rlHeader.setBackgroundColor(getResources().getColor(backgroundColor));

        searchPic.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final Intent searchIntent = new Intent(CocktailsActivity.this.getApplicationContext(),
                                                       SearchActivity.class);
                searchIntent.setFlags(SearchActivity.FLAG_SEARCH_ALL);
                startActivity(searchIntent);
            }
        });

        categoryTV.setText(categoryName);
        if (shouldHomeBeDisplayed)
        {
            leftButton.setImageResource(R.drawable.home);
            leftButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final Intent homeIntent = new Intent(CocktailsActivity.this.getApplicationContext(),
                                                         HomeActivity.class);
                    // CLEAR_TOP returns to an existing HomeActivity by removing the activities
                    // above it, and finish closes this one as well.
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(homeIntent);
                    finish();
                }
            });
        } else
        {
            leftButton.setImageResource(R.drawable.ic_action_menu);
            leftButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final Intent mainMenuIntent = new Intent(CocktailsActivity.this.getApplicationContext(),
                                                             CocktailsCategoriesActivity.class);
                    // Opens the categories menu as a new screen and closes this one, so back does
                    // not return here.
                    startActivity(mainMenuIntent);
                    finish();
                }
            });
        }

        // Hiding the search button for the search-all and ingredient headers
        if (categoryName.equals(getResources().getString(R.string.category_header_search_all))
            || categoryName.equals(getResources().getString(R.string.category_header_ingredient)))
        {
            // INVISIBLE rather than GONE keeps the button's space, so the header does not shift;
            // the check compares displayed text, so it depends on categoryName matching those
            // resource strings exactly.
            searchPic.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns the screen orientation 0 : PORTRAIT 1 : LANDSCAPE
     */
    @SuppressLint("NewApi")
    public int getScreenOrientation()
    {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenOrientation;
        // HONEYCOMB_MR2 is API level 13; newer systems use Display.getSize, older ones the
        // deprecated getWidth and getHeight.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            Point size = new Point();
            display.getSize(size);
            // Only a strictly greater height gives portrait, so a square display counts as
            // landscape; for example 1080 x 1920 is portrait and 1920 x 1080 is landscape.
            if (size.y > size.x)
                screenOrientation = GeneralConstants.SCREEN_PORTRAIT_MODE;
            else
                screenOrientation = GeneralConstants.SCREEN_LANDSCAPE_MODE;
        } else
        {
            if (display.getHeight() > display.getWidth())
                screenOrientation = GeneralConstants.SCREEN_PORTRAIT_MODE;
            else
                screenOrientation = GeneralConstants.SCREEN_LANDSCAPE_MODE;
        }
        return screenOrientation;
    }

    @SuppressLint("NewApi")
    public Point getScreenSize()
    {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
        {
            Point size = new Point();
            display.getSize(size);
            // A fresh Point is returned on either path, with x as the width and y as the height in
            // pixels.
            screenSize = new Point(size.x, size.y);
        } else
        {
            screenSize = new Point(display.getWidth(), display.getHeight());
        }

        return screenSize;
    }

    /**
     * Creates a dialog to display that a feature has not been implemented yet.
     */
    protected void createNotImplementedDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(this.getResources().getString(R.string.main_alert_coming_soon_close),
                                  new DialogInterface.OnClickListener()
                                  {
                                      @Override
                                      public void onClick(DialogInterface dialog, int id)
                                      {
                                          dialog.dismiss();
                                      }
                                  });

        builder.setTitle(this.getResources().getString(R.string.main_alert_coming_soon_title));
        builder.setMessage(this.getResources().getString(R.string.main_alert_coming_soon_description));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}

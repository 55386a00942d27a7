/*
 * Shows a paged tutorial of seven layouts with a matching row of seven position dots, one page and
 * its dot highlighted at a time. Touches on the center container drive it: a press records the
 * start point and checks the close corner, and a release measures the drag and moves one page back
 * or forward. Leaving, by the close corner or the back key, goes to HomeActivity, asking for
 * confirmation first while the shared-preferences first-launch flag is still true. The current
 * page index survives recreation through the saved-instance bundle.
 */
package fr.brimetec.cocktails.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import fr.brimetec.cocktails.R;

import java.util.ArrayList;

public class TutoActivity extends CocktailsActivity implements View.OnTouchListener
{

	/**
	 * Opened in onCreate on the preferences file named by HomeActivity.PREFS_NAME; it holds the
	 * first-launch flag that is read and cleared on exit.
	 */
	private SharedPreferences 		m_sharedPreferences;
	
	private ImageView 					m_ivClose;
	
	private RelativeLayout			m_rlCenterContainer;
	
	/**
	 * Touch point of the last ACTION_DOWN, in the container's coordinates; getXYMove measures the
	 * release against it.
	 */
	private float m_xPosition;
	private float m_yPosition;
	
	/**
	 * Dots and pages are parallel lists of seven entries each; changePositionIfPossible walks the
	 * dots' indexes and uses the same index into m_tutoPages.
	 */
	private ArrayList<ImageView> m_positionButtonsList;
	
	private int 							m_currentPagePosition;
	
	private ArrayList<LinearLayout> m_tutoPages;
	
	//Screen size
	private int							m_screenWidth;
	private int							m_screenHeight;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.tuto_activity);
		
		m_sharedPreferences = getSharedPreferences(HomeActivity.PREFS_NAME, MODE_PRIVATE);
		
		m_ivClose = (ImageView)findViewById(R.id.ivTutoClose);
		
		m_tutoPages = new ArrayList<LinearLayout> ();
		m_tutoPages.add((LinearLayout)findViewById(R.id.llTutoPage1));
		m_tutoPages.add((LinearLayout)findViewById(R.id.llTutoPage2));
		m_tutoPages.add((LinearLayout)findViewById(R.id.llTutoPage3));
		m_tutoPages.add((LinearLayout)findViewById(R.id.llTutoPage4));
		m_tutoPages.add((LinearLayout)findViewById(R.id.llTutoPage4bis));
		m_tutoPages.add((LinearLayout)findViewById(R.id.llTutoPage5));
		m_tutoPages.add((LinearLayout)findViewById(R.id.llTutoPage6));
		
		m_rlCenterContainer = (RelativeLayout)findViewById(R.id.rlTutoCenterContainer);
		
		m_positionButtonsList = new ArrayList<ImageView>();
		m_positionButtonsList.add((ImageView)findViewById(R.id.ivTutoPosition1));
		m_positionButtonsList.add((ImageView)findViewById(R.id.ivTutoPosition2));
		m_positionButtonsList.add((ImageView)findViewById(R.id.ivTutoPosition3));
		m_positionButtonsList.add((ImageView)findViewById(R.id.ivTutoPosition4));
		m_positionButtonsList.add((ImageView)findViewById(R.id.ivTutoPosition5));
		m_positionButtonsList.add((ImageView)findViewById(R.id.ivTutoPosition6));
		m_positionButtonsList.add((ImageView)findViewById(R.id.ivTutoPosition7));
		
		//Get the device screen size
		m_screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		m_screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		
		// Starts at the first page; onRestoreInstanceState may move it after onCreate. The screen
		// size read above is used only as the swipe thresholds.
		m_currentPagePosition = 0;
		
		//Prepare the catch of the swiping event
		m_rlCenterContainer.setOnTouchListener(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		
		// Stored under tutoPosition so that a recreated activity, which restarts at page 0 in
		// onCreate, can return to the same page.
		outState.putInt("tutoPosition", m_currentPagePosition);
	}
	 
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		
		int savedPosition = savedInstanceState.getInt("tutoPosition");
		// Goes through the same bounds check as swipes; a saved position of 0 equals the fresh
		// index, so nothing is redrawn and the layout's own visibility stands.
		changePositionIfPossible(savedPosition);
	}

	/**
	 * Returns true for every action; consuming ACTION_DOWN is what keeps the later ACTION_UP of
	 * the gesture coming to this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch(event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				checkIfCloseClicked(event);
				// The start point is recorded even when the close corner was hit, so a press there
				// still counts as the start of a swipe.
				replaceCoordinates(event);
				break;
			case MotionEvent.ACTION_UP:
				PointF xyMove = getXYMove(event);
				// The two tests need opposite signs of the horizontal move, so at most one of them
				// passes and a gesture moves at most one page.
				if(shouldGoToPreviousPage(xyMove))
				{
					changePositionIfPossible(m_currentPagePosition - 1);
				}
				if(shouldGoToNextPage(xyMove))
				{
					changePositionIfPossible(m_currentPagePosition + 1);
				}
				break;
			default:
				break;
		}
		return true;
	}
	
	
	/**
	 * Accepts a press inside the close image's box only when the y value plus the x offset from
	 * the image's left edge is under the image width w. Example: left 620, width 100, press at
	 * (650, 40) gives offset 30 and 40 < 70, so it exits; at (700, 40) the offset 80 needs y < 20
	 * and the press is ignored.
	 */
	private void checkIfCloseClicked(MotionEvent event)
	{
		//The close button is the triangle at the top right corner
		float xMinPosition = m_ivClose.getLeft();
		float yMaxPosition = m_ivClose.getHeight();
		if (event.getX() > xMinPosition && event.getY() < yMaxPosition)
		{
			float yRelativePos = event.getY();
			float xRelativePos = event.getX() - xMinPosition;
			
			if(yRelativePos < -1f * xRelativePos + m_ivClose.getWidth())
			{
				checkIfExitConfirmationIsNecessary();
			}
		}
	}
	
	private void replaceCoordinates(MotionEvent event)
	{
		m_xPosition = event.getX();
		m_yPosition = event.getY();
	}
	
	private PointF getXYMove(MotionEvent newEvent)
	{
		return (new PointF(newEvent.getX() - m_xPosition , newEvent.getY() - m_yPosition));
	}
	
	/**
	 * A next-page swipe is a leftward drag longer than half the screen width that drifts less than
	 * a quarter of the height. On a 480x800 screen, a drag of (-300, 50) passes since 300 > 240
	 * and 50 < 200, while (-300, 250) fails on the vertical drift.
	 */
	private boolean shouldGoToNextPage(PointF deplacement)
	{
		return(deplacement.x < 0 && Math.abs(deplacement.x) > m_screenWidth/2.0f && Math.abs(deplacement.y) < m_screenHeight/4.0f);
	}
	
	/**
	 * Mirror of shouldGoToNextPage for a rightward drag, with the same half-width and
	 * quarter-height limits.
	 */
	private boolean shouldGoToPreviousPage(PointF deplacement)
	{
		return(deplacement.x > 0 && Math.abs(deplacement.x) > m_screenWidth/2.0f && Math.abs(deplacement.y) < m_screenHeight/4.0f);
	}
	
	/**
	 * Ignores the current index and anything outside 0 to size-1, so swiping past either end does
	 * nothing; otherwise shows only the new page, gives only its dot point_vert, greys the rest
	 * and then records the index.
	 */
	private void changePositionIfPossible(int newPosition)
	{
		if(m_currentPagePosition != newPosition && newPosition >= 0 && newPosition < m_tutoPages.size())
		{
			for(int i = 0 ; i < m_positionButtonsList.size() ; i++)
			{
				if(i == newPosition)
				{
					m_positionButtonsList.get(i).setImageResource(R.drawable.point_vert);
					m_tutoPages.get(i).setVisibility(View.VISIBLE);
				}
				else
				{
					m_positionButtonsList.get(i).setImageResource(R.drawable.point_gris);
					m_tutoPages.get(i).setVisibility(View.GONE);
				}
			}
			
			m_currentPagePosition = newPosition;
		}
	}
	
	private void checkIfExitConfirmationIsNecessary()
	{
		// The preference defaults to true, so a missing value counts as a first launch and the
		// dialog is shown.
		boolean isAppFirstLaunch = m_sharedPreferences.getBoolean("isAppFirstLaunch3", true);
		
		if(isAppFirstLaunch)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setPositiveButton(getResources().getString(R.string.main_yes_message),
					new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int id)
							{
								// go to home page and turn off "First launch" flag
								SharedPreferences.Editor editor = m_sharedPreferences.edit();
								editor.putBoolean("isAppFirstLaunch3", false);
								// commit writes synchronously, so the cleared flag is stored
								// before HomeActivity starts.
								editor.commit();
								
								dialog.dismiss();
								
								Intent homeIntent = new Intent(getApplicationContext(),HomeActivity.class);
								TutoActivity.this.startActivity(homeIntent);
								TutoActivity.this.finish();
							}
						});
			builder.setNegativeButton(getResources().getString(R.string.main_no_message),
					new DialogInterface.OnClickListener()
							{
								@Override
								public void onClick(DialogInterface dialog, int which)
								{
									// Dismissing alone keeps the user on the current tutorial
									// page.
									dialog.dismiss();
								}
							});
			builder.setTitle(getString(R.string.main_alert_exit_help_title));
			builder.setMessage(getString(R.string.main_alert_exit_help_msg));
			AlertDialog dialog = builder.create();
			dialog.show();
		}
		else
		{
			// Once the flag is false, leaving skips the dialog.
			Intent homeIntent = new Intent(getApplicationContext(),HomeActivity.class);
			TutoActivity.this.startActivity(homeIntent);
			TutoActivity.this.finish();
		}
	}
	
	@Override
	public void onBackPressed()
	{
		// Back is routed through the same exit path instead of the default finish, so it also asks
		// for confirmation on first launch.
		checkIfExitConfirmationIsNecessary();
	}
}

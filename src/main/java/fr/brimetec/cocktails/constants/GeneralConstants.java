/*
 * Shared numeric constants: screen-orientation codes, the number of ingredients shown in a
 * description, and the number of rating stars.
 */
package fr.brimetec.cocktails.constants;

public class GeneralConstants 
{	 
	public static final int    SCREEN_LANDSCAPE_MODE			            = 1;
	public static final int    SCREEN_PORTRAIT_MODE			            = 0; 
	
	public static final int 	NB_INGREDIENTS_IN_DESCRIPTION 				= 3;
	public static final int 	NB_STARS_FOR_NOTE 							= 5;
	

}

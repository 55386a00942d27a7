package fr.brimetec.cocktails.constants;

/**
 * Selects which grouping or filter the cocktails list shows, one value per listing mode.
 */
public enum CategoryFlag {
		
	ALL, 						// show whole list of cocktails
	FAVORITES,					// show favorites cocktails
	BY_BASE_ALCOHOL, 			// show cocktails by alcohol of base
	BY_COLOR, 					// show cocktails by color
	BY_FEASABILITY, 			// show cocktails by feasability in the bar (with or without similar ingredients)
	BY_INGREDIENT, 				// show cocktails depending on ingredient we search
	BY_NUMBER_OF_INGREDIENTS, 	// show cocktails by number of ingredients in bar
	BY_NOTE,	 				// show cocktails depending on note
	BY_TYPE,	 				// show cocktails depending on type (long drink, shot)
	BY_STRENGHT					// show cocktails depending on strenght (soft, strong)
	
}

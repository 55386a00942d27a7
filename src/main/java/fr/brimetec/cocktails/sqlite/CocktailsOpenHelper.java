/*
 * Sets up the app's SQLite database by copying a prebuilt cocktails.db from the app assets into
 * the database folder, and copies it again when the stored schema version is lower than
 * DATABASE_VERSION. The constructor checks whether the file opens and copies the asset only if it
 * does not. onUpgrade reads the user's changes (favorites, notes, comments, bar and buy-list
 * flags) through the upgrade connection, copies the asset over the old file, then writes those
 * values back by _id. openDataBase opens a separate read-only connection kept in m_database, which
 * close shuts along with the helper's own; the nested classes hold the table and column names the
 * queries use.
 */
package fr.brimetec.cocktails.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import fr.brimetec.cocktails.models.CocktailModel;
import fr.brimetec.cocktails.models.IngredientModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CocktailsOpenHelper extends SQLiteOpenHelper {

	private static final String TAG = "CocktailsOpenHelper";
	
	// The folder of the database file that SQLiteOpenHelper opens (Context.getDatabasePath).
	private final String DATABASE_PATH;
	private static final String DATABASE_NAME = "cocktails.db";
	/**
	 * When this number is higher than the version stored in the file, SQLiteOpenHelper calls
	 * onUpgrade on the next open, which replaces the file with the asset copy.
	 */
	private static final int DATABASE_VERSION = 14;
	
	/**
	 * Holds either the read-only connection from openDataBase or, during onUpgrade, the helper's
	 * upgrade connection, so that saveModelsBeforeUpgrade can query through it.
	 */
	private SQLiteDatabase m_database; 
	private final Context m_context;
	
	public CocktailsOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		m_context = context;
		// The trailing slash lets DATABASE_PATH + DATABASE_NAME form the full file path used by
		// checkDataBase, copyDataBase and openDataBase.
		DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		try {
			// A copy failure is rethrown by createDataBase as an Error, which this catch of
			// IOException does not handle, so it leaves the constructor.
			this.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	 
	public void createDataBase() throws IOException{
		boolean dbExist = checkDataBase();
		if(dbExist){
			// Do nothing, database is already here
		} else {
			// Call by default the "getReadableDatabase" method
			this.getReadableDatabase();
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}
 
	// Check if database exists,this will return true if exists.
	private boolean checkDataBase(){
		SQLiteDatabase checkDB = null;
		try {
			// Opening read-only never creates a file, so a missing database makes this throw and
			// leaves checkDB null.
			checkDB = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
		} catch (SQLiteException e){
			//database doesn't exist yet == null.
			e.printStackTrace();
		}
		if (checkDB != null) {
			checkDB.close();
		}
		return checkDB != null;
	} 
	
	// Copy the database from assets folder
	private void copyDataBase() throws IOException{
		//Open your local db as the input stream
		InputStream myInput = m_context.getAssets().open(DATABASE_NAME);
		// Path to the just created empty db
		String outFileName = DATABASE_PATH + DATABASE_NAME;
		//Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the asset, which ends the loop; a 2500-byte asset is
		// written in chunks of 1024, 1024 and 452 bytes.
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		//Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	
	public void forceDeleteAndCopyDatabase() {
		Log.d(TAG, "Force delete and copy of database");
		// Unlike createDataBase, this skips the existence check and always overwrites the current
		// file with the asset copy.
		this.getReadableDatabase();
		try {
			copyDataBase();
		} catch (IOException e) {
			throw new Error("Error copying database");
		}
		
	}
	
	public void openDataBase() throws SQLException {
		// A connection separate from the helper's own; close() releases it before the helper
		// closes its connection.
		m_database = SQLiteDatabase.openDatabase(DATABASE_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
	}
 
	@Override
	public synchronized void close() {
		if(m_database != null) {
			m_database.close();
		}
		super.close();
	}
 
	/**
	 * Left empty because the tables come from the copied asset file rather than from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
 
	// Called when the database version should be upgraded.
	@Override
	public void onUpgrade(	SQLiteDatabase db, 
							int oldVersion, 
							int newVersion) {
		
		Log.d(TAG, "Upgrading from version " + oldVersion + " to version " + newVersion);
		
		/* Backup user specific changes in database (favorites, notes and comments) */
		ArrayList<CocktailModel> allUserChangedCocktails = new ArrayList<CocktailModel>();
		ArrayList<IngredientModel> allUserChangedIngredients = new ArrayList<IngredientModel>();
		// Points m_database at the upgrade connection so the backup reads the old file before it
		// is replaced.
		m_database = db;
		// Has to run before copyDataBase, because the copy overwrites the file holding the old
		// favorites, notes and flags.
		saveModelsBeforeUpgrade(allUserChangedCocktails, allUserChangedIngredients);
		
		/* Deleting old version of database */
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_NAME);
		
		/* Import new database from assets folder (override default database implementation) */
		// The helper's transaction is closed first: the file is replaced under an idle connection,
		// as on first run, and a new transaction is opened for the helper to set the version in.
		db.setTransactionSuccessful();
		db.endTransaction();
		try {
			copyDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		/* Saving user specific changes in new database (favorites, notes and comments) */
		recreateDatabase(db, allUserChangedCocktails, allUserChangedIngredients);		
		db.beginTransaction();
	}
	
	 private void saveModelsBeforeUpgrade(	ArrayList<CocktailModel> allUserChangedCocktails,
				 							ArrayList<IngredientModel> allUserChangedIngredients) {
		// Only the id, the name and the three user-editable columns are read; the other
		// CocktailModel fields are passed as null.
		String[] columnsToRetrieve = {	CocktailsTable._ID,
										CocktailsTable.COLUMN_NAME, 
										CocktailsTable.COLUMN_FAVORITE, 
										CocktailsTable.COLUMN_NOTE, 
										CocktailsTable.COLUMN_USER_COMMENT};
			
		String selection;
		Cursor mCursor;
		
		try {
			
			// Keeps a cocktail if any one user value is set: favorite 0, note 3.5 and an empty
			// comment is kept because of the note, while favorite 0, note -1.0 and an empty
			// comment is skipped.
			selection = CocktailsTable.COLUMN_FAVORITE + " = 1 OR " + 
						CocktailsTable.COLUMN_NOTE + " <> -1.0 OR " + 
						CocktailsTable.COLUMN_USER_COMMENT + " <> \"\"";
			
			mCursor = m_database.query(	CocktailsTable.TABLE_NAME, 
										columnsToRetrieve, 
										selection, 
										null, 
										null, 
										null, 
										null);
				
			if(mCursor.moveToFirst()) {
				
				do {
					
					allUserChangedCocktails.add(new CocktailModel( 
							mCursor.getInt(mCursor.getColumnIndex(CocktailsTable._ID)), 
							mCursor.getString(mCursor.getColumnIndex(CocktailsTable.COLUMN_NAME)), 
							null, 
							null, 
							null, 
							null, 
							mCursor.getFloat(mCursor.getColumnIndex(CocktailsTable.COLUMN_NOTE)), 
							mCursor.getInt(mCursor.getColumnIndex(CocktailsTable.COLUMN_FAVORITE)) == 1, 
							null, 
							null, 
							mCursor.getString(mCursor.getColumnIndex(CocktailsTable.COLUMN_USER_COMMENT))));
					
				} while(mCursor.moveToNext());
				
			}
			mCursor.close();
			
			String[] columnsToRetrieve1 = {	IngredientsTable._ID,
											IngredientsTable.COLUMN_IS_IN_BAR, 
											IngredientsTable.COLUMN_IS_IN_BUY_LIST};
			
			// Keeps an ingredient that is in the bar or on the buy list, for example is_in_bar 1
			// with is_in_buy_list 0.
			selection = String.format(	IngredientsTable.COLUMN_IS_IN_BAR + " = 1 OR " + 
										IngredientsTable.COLUMN_IS_IN_BUY_LIST + " = 1") ;
			
			mCursor = m_database.query(	IngredientsTable.TABLE_NAME, 
										columnsToRetrieve1, 
										selection, 
										null, 
										null, 
										null, 
										null);
			
			if(mCursor.moveToFirst()) {
				
				do {
					
					// The ingredient's text _id goes into the first constructor argument and is
					// read back by recreateDatabase through getIngredient_name().
					allUserChangedIngredients.add(new IngredientModel( 
							mCursor.getString(mCursor.getColumnIndex(IngredientsTable._ID)), 
							0.0f, 
							null, 
							null, 
							null, 
							null, 
							mCursor.getInt(mCursor.getColumnIndex(IngredientsTable.COLUMN_IS_IN_BAR)) == 1, 
							mCursor.getInt(mCursor.getColumnIndex(IngredientsTable.COLUMN_IS_IN_BUY_LIST)) == 1));
					
				} while(mCursor.moveToNext());
				
			}
			mCursor.close();
				
		} catch(Exception e) {
			// Any failure is only logged, so the lists keep whatever rows were collected before it
			// and the upgrade carries on with them.
			Log.w(TAG, "Probleme de sauvegarde de la base de données : " + e.getMessage());
		}
	}
	 
	/**
	 * Writes the saved user values into the freshly copied tables, changing only the user-editable
	 * columns of each matching row.
	 */
	private void recreateDatabase(	SQLiteDatabase db, 
									ArrayList<CocktailModel> existingCocktails,
									ArrayList<IngredientModel> existingIngredients) {
		
		for(CocktailModel cocktail : existingCocktails) {
			
			ContentValues cv = new ContentValues();
			cv.put(CocktailsTable.COLUMN_FAVORITE, cocktail.isFavorite() ? CocktailsTable.FLAG_TRUE : CocktailsTable.FLAG_FALSE);
			cv.put(CocktailsTable.COLUMN_NOTE, cocktail.getNote());
			cv.put(CocktailsTable.COLUMN_USER_COMMENT, cocktail.getUserComment());
			// Matches on _id alone; a saved cocktail whose _id is absent from the new file updates
			// no row, so its favorite, note and comment are dropped.
			db.update(	CocktailsTable.TABLE_NAME, 
						cv, 
						CocktailsTable._ID + " = \"" + cocktail.getId() + "\"", 
						null);
		}
		
		for(IngredientModel ingr : existingIngredients) {
			
			ContentValues cv = new ContentValues();
			cv.put(IngredientsTable.COLUMN_IS_IN_BAR, ingr.isIngredientInBar() ? 1 : 0);
			cv.put(IngredientsTable.COLUMN_IS_IN_BUY_LIST, ingr.isIngredientInBuyList() ? 1 : 0);
			// The ingredient _id is passed as a bound argument rather than placed in the SQL text.
			db.update(IngredientsTable.TABLE_NAME, 
					  cv, 
					  IngredientsTable._ID + " = ?", 
					  new String[] { ingr.getIngredient_name() });
		}
	}
	 
	/**
	 * Table and column names of the cocktails table, shared by the queries above so each name is
	 * written only once.
	 */
	public static final class CocktailsTable {
		
		/**
		 * Stored in the favorite column; FLAG_TRUE matches the "= 1" test used when backing up
		 * favorites.
		 */
		public static final int FLAG_FALSE = 0;
		public static final int FLAG_TRUE = 1;
		
		public static final String TABLE_NAME 				= "cocktails"; 
		
		public static final String DEFAULT_SORT_ORDER 		= "_id ASC"; 
		
		public static final String _ID 						= "_id";
        public static final String COLUMN_NAME 				= "name";
		public static final String COLUMN_COLOR 			= "color";
		public static final String COLUMN_TYPE 				= "type";
		public static final String COLUMN_STORY 			= "story";
		public static final String COLUMN_FAVORITE			= "favorite";
		public static final String COLUMN_NOTE  			= "note";
		public static final String COLUMN_USER_COMMENT 		= "comment";
		
		public static final String COLUMN_RECIPE_STEP1 		= "recipe_step_one";
		public static final String COLUMN_RECIPE_STEP2 		= "recipe_step_two";
		public static final String COLUMN_RECIPE_STEP3 		= "recipe_step_three";
		public static final String COLUMN_RECIPE_STEP4 		= "recipe_step_four";
		public static final String COLUMN_RECIPE_STEP5 		= "recipe_step_five";
		
		public static final String COLUMN_INGREDIENT1 		="ingredient_one"; 
		public static final String COLUMN_INGREDIENT2 		="ingredient_two";
		public static final String COLUMN_INGREDIENT3 		="ingredient_three"; 
		public static final String COLUMN_INGREDIENT4 		="ingredient_four";
		public static final String COLUMN_INGREDIENT5 		="ingredient_five"; 
		public static final String COLUMN_INGREDIENT6 		="ingredient_six";
		public static final String COLUMN_INGREDIENT7 		="ingredient_seven"; 
		public static final String COLUMN_INGREDIENT8 		="ingredient_eight";
		public static final String COLUMN_INGREDIENT9 		="ingredient_nine"; 
		public static final String COLUMN_INGREDIENT10		="ingredient_ten"; 
		
		public static final String COLUMN_PROPORTION1 		="proportion_one";
		public static final String COLUMN_PROPORTION2 		="proportion_two";
		public static final String COLUMN_PROPORTION3 		="proportion_three"; 
		public static final String COLUMN_PROPORTION4 		="proportion_four"; 
		public static final String COLUMN_PROPORTION5 		="proportion_five"; 
		public static final String COLUMN_PROPORTION6 		="proportion_six";
		public static final String COLUMN_PROPORTION7 		="proportion_seven"; 
		public static final String COLUMN_PROPORTION8 		="proportion_eight";
		public static final String COLUMN_PROPORTION9 		="proportion_nine"; 
		public static final String COLUMN_PROPORTION10 		="proportion_ten"; 
	}
	
	/**
	 * Table and column names of the ingredients table, where _id is a text key.
	 */
	public static final class IngredientsTable {

		public static final String TABLE_NAME 				= "ingredients";
		
		public static final String _ID 						= "_id";
		public static final String COLUMN_INGREDIENT_TYPE 	= "type";
		public static final String COLUMN_EXTRACT_OF_INGREDIENT = "extract_of";
		public static final String COLUMN_PARENT_INGREDIENT = "family_of";
		public static final String COLUMN_PERCENTAGE_ALCOHOL = "alcohol";
		
		public static final String COLUMN_SUBSITUTE_INGREDIENT1 = "substitute_one";
		public static final String COLUMN_SUBSITUTE_INGREDIENT2 = "substitute_two";
		public static final String COLUMN_SUBSITUTE_INGREDIENT3 = "substitute_three";
		public static final String COLUMN_SUBSITUTE_INGREDIENT4 = "substitute_four";
		public static final String COLUMN_SUBSITUTE_INGREDIENT5 = "substitute_five";
		
		public static final String COLUMN_IS_IN_BAR 		  = "is_in_bar";
		public static final String COLUMN_IS_IN_BUY_LIST 	  = "is_in_buy_list"; 
		
		
		/**
		 * With IF NOT EXISTS this does nothing when the table is already there; the parent and the
		 * five substitute columns each refer to another row of this same table by its _id.
		 */
		public static final String INGREDIENTS_TABLE_CREATE =
				"CREATE TABLE IF NOT EXISTS " +
						TABLE_NAME + " (" + 
						_ID + " TEXT PRIMARY KEY," + 
						COLUMN_PERCENTAGE_ALCOHOL + " REAL DEFAULT 0," + 
						COLUMN_PARENT_INGREDIENT + " TEXT," + 
						COLUMN_INGREDIENT_TYPE + " TEXT," + 
						COLUMN_SUBSITUTE_INGREDIENT1 + " TEXT," + 
						COLUMN_SUBSITUTE_INGREDIENT2 + " TEXT," + 
						COLUMN_SUBSITUTE_INGREDIENT3 + " TEXT," + 
						COLUMN_SUBSITUTE_INGREDIENT4 + " TEXT," + 
						COLUMN_SUBSITUTE_INGREDIENT5 + " TEXT," + 
						COLUMN_IS_IN_BAR + " INTEGER DEFAULT 0," + 
						COLUMN_IS_IN_BUY_LIST + " INTEGER DEFAULT 0," + 
						"FOREIGN KEY(" + COLUMN_PARENT_INGREDIENT + ") REFERENCES " + TABLE_NAME + "(" + _ID + ")," + 
						"FOREIGN KEY(" + COLUMN_SUBSITUTE_INGREDIENT1 + ") REFERENCES " + TABLE_NAME + "(" + _ID + ")," + 
						"FOREIGN KEY(" + COLUMN_SUBSITUTE_INGREDIENT2 + ") REFERENCES " + TABLE_NAME + "(" + _ID + ")," + 
						"FOREIGN KEY(" + COLUMN_SUBSITUTE_INGREDIENT3 + ") REFERENCES " + TABLE_NAME + "(" + _ID + ")," + 
						"FOREIGN KEY(" + COLUMN_SUBSITUTE_INGREDIENT4 + ") REFERENCES " + TABLE_NAME + "(" + _ID + ")," + 
						"FOREIGN KEY(" + COLUMN_SUBSITUTE_INGREDIENT5 + ") REFERENCES " + TABLE_NAME + "(" + _ID + "));";
	}
}

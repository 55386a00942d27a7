/*
 * Fills one list row per CategoryModel with its title, description and picture. getView takes the
 * model at the position, reuses or inflates the row layout with a ViewHolder tag, and sets the two
 * texts straight from the model. The picture comes from m_app.m_dbConstants, looked up by the
 * category title rather than by position.
 */
package fr.brimetec.cocktails.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.models.CategoryModel;

import java.util.ArrayList;

public class CocktailsCategoriesAdapter extends ArrayAdapter<CategoryModel> {

	private LayoutInflater m_inflater;
	private int m_layout;
	private CocktailsApplication m_app;
	private CategoryModel m_category;
	
	public CocktailsCategoriesAdapter(CocktailsApplication app, int p_layout, ArrayList<CategoryModel> allCategories) {
        super(app.getApplicationContext(), p_layout,allCategories);
        m_inflater = LayoutInflater.from(app.getApplicationContext());
        m_layout = p_layout;
        m_app = app;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// m_category and holder are shared fields reassigned on each call, so they only describe
		// the row currently being drawn.
		m_category = this.getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = m_inflater.inflate(m_layout, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Views are found again on every call, so a recycled row's holder always points at that
		// row's own children.
		holder.m_tvCategoryTitle = (TextView) convertView.findViewById(R.id.tvCellCocktailCategoryName);
		holder.m_tvCategoryDescription = (TextView) convertView.findViewById(R.id.tvCellCocktailCategoryDescription);
		holder.m_ivCategoryPicture = (ImageView) convertView.findViewById(R.id.ivCellCocktailCategoryImage);
		
		holder.m_tvCategoryTitle.setText(m_category.getTitle());
		holder.m_tvCategoryDescription.setText(m_category.getDescription());
		// The title is the lookup key here. For a result of -1 no image resource is set and the
		// image view keeps whatever it already holds.
		int drawable = m_app.m_dbConstants.getCategoryDrawableFromCategory(m_category.getTitle());
		if(drawable!=-1)
			holder.m_ivCategoryPicture.setImageResource(drawable);
		
		return convertView;
	}
	
    private class ViewHolder {
        TextView m_tvCategoryTitle;
        TextView m_tvCategoryDescription;
        ImageView m_ivCategoryPicture;
    }

    private ViewHolder holder;
}

/*
 * Builds list rows for cocktail-type keys, showing for each key the name and drawable that
 * m_app.m_dbConstants gives for it. getView reuses a recycled row when one is passed; otherwise it
 * inflates the stored layout and tags it with a new ViewHolder. It then looks up the name and
 * image views on every call and fills them from the key at that position.
 */
package fr.brimetec.cocktails.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brimetec.cocktails.CocktailsApplication;
import fr.brimetec.cocktails.R;

import java.util.ArrayList;

public class CocktailsByTypeAdapter extends ArrayAdapter<String> {

	private LayoutInflater m_inflater;
	private Context m_context;
	private int m_layout;
	private String m_type;
	private CocktailsApplication m_app;
	
	
	public CocktailsByTypeAdapter(CocktailsApplication app, int p_layout, ArrayList<String> allTypes) {
        super(app.getApplicationContext(), p_layout,allTypes);
        m_context = app.getApplicationContext();
        m_inflater = LayoutInflater.from(m_context);
        m_layout = p_layout;
        m_app = app;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each item is a type key, passed unchanged to both lookups below; m_type and holder are
		// fields reassigned on each call.
		m_type = this.getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = m_inflater.inflate(m_layout, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.m_tvTypeName = (TextView) convertView.findViewById(R.id.tvCellCocktaiByTypeName);
		holder.m_ivTypeImage = (ImageView) convertView.findViewById(R.id.ivCellCocktailListType);
		
		holder.m_tvTypeName.setText(m_app.m_dbConstants.getTypeOfCocktailFromDB(m_type));
		// -1 means the type has no drawable. The image view then shows none.
		int drawable = m_app.m_dbConstants.getTypeOfCocktailDrawableFromDB(m_type);
		if (drawable != -1) {
			holder.m_ivTypeImage.setImageResource(drawable);
		} else {
			// Clearing the image keeps a recycled row from still showing the drawable of the type
			// it displayed before.
			holder.m_ivTypeImage.setImageDrawable(null);
		}
		
		return convertView;
	}
	
    private class ViewHolder {
        TextView m_tvTypeName;
        ImageView m_ivTypeImage;
    }

    private ViewHolder holder;
}

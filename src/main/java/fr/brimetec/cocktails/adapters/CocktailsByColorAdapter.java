/*
 * Supplies list rows for a set of colour keys, showing for each key the text and the drawable that
 * m_app.m_dbConstants returns for it. The constructor keeps the application, its context and the
 * row layout. getView reuses a recycled row when one is passed; otherwise it inflates that layout
 * and tags it with a new ViewHolder. It then looks up the row's views and fills them from the key
 * at that position.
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

public class CocktailsByColorAdapter extends ArrayAdapter<String> {

	private LayoutInflater m_inflater;
	private Context m_context;
	private int m_layout;
	private String m_color;
	private CocktailsApplication m_app;
	
	public CocktailsByColorAdapter(CocktailsApplication app, int p_layout, ArrayList<String> allColors) {
        super(app.getApplicationContext(), p_layout,allColors);
        m_context = app.getApplicationContext();
        m_inflater = LayoutInflater.from(m_context);
        m_layout = p_layout;
        m_app = app;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// m_color and holder are fields overwritten on each call, so between calls they hold only
		// the last row drawn.
		m_color = this.getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = m_inflater.inflate(m_layout, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The child views are looked up again on every call, so the holder's references are
		// refreshed even when the row is recycled.
		holder.m_tvColorName = (TextView) convertView.findViewById(R.id.tvCellCocktaiByColorName);
		holder.m_ivColorImage = (ImageView) convertView.findViewById(R.id.ivCellCocktailByColorImage);
		
		holder.m_tvColorName.setText(m_app.m_dbConstants.getColorFromDB(m_color));
		holder.m_ivColorImage.setImageResource(m_app.m_dbConstants.getColorDrawableFromDB(m_color));
		
		return convertView;
	}
	
    private class ViewHolder {
        TextView m_tvColorName;
        ImageView m_ivColorImage;
    }

    private ViewHolder holder;
}

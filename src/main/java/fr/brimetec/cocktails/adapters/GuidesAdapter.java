/*
 * Fills one row per GuideElement with its title, description and an optional image. The title is
 * set in a typeface loaded once from the FORTE.TTF asset in the constructor. getView reuses a
 * recycled row when given one; otherwise it inflates the layout and tags it with a ViewHolder. It
 * then writes the element's fields into the views it looks up.
 */
package fr.brimetec.cocktails.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import fr.brimetec.cocktails.R;
import fr.brimetec.cocktails.models.GuideElement;

import java.util.ArrayList;

public class GuidesAdapter extends ArrayAdapter<GuideElement> {

	private LayoutInflater m_inflater;
	private Context m_context;
	private int m_layout;
	private Typeface m_forteFont;
	private GuideElement m_guideElement;
	
	public GuidesAdapter(Context context, int p_layout, ArrayList<GuideElement> allElements) {
        super(context, p_layout,allElements);
        m_context = context;
        m_inflater = LayoutInflater.from(context);
        m_layout = p_layout;
        // Loading the typeface here rather than in getView reads the asset once per adapter
        // instead of once per row drawn.
        m_forteFont = Typeface.createFromAsset(m_context.getAssets(), "FORTE.TTF");
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// m_guideElement and holder are fields reassigned on each call, so they only describe the
		// row being built.
		m_guideElement = this.getItem(position);
		
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = m_inflater.inflate(m_layout, null);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.m_tvElementTitle = (TextView) convertView.findViewById(R.id.tvGuidesElementTitle);
		holder.m_ivElementImage = (ImageView) convertView.findViewById(R.id.ivGuidesElementImage);
		holder.m_tvElementDescription = (TextView) convertView.findViewById(R.id.tvGuidesElementDescription);

		holder.m_tvElementTitle.setText(m_guideElement.getTitle());
		holder.m_tvElementDescription.setText(m_guideElement.getDescription());
		// A drawable of -1 means the element has no image, and the view is set GONE so it takes no
		// space. Otherwise it is set VISIBLE again, so a recycled row that hid it shows the image
		// once more.
		if(m_guideElement.getDrawable()!=-1)
		{
			holder.m_ivElementImage.setImageResource(m_guideElement.getDrawable());
			holder.m_ivElementImage.setVisibility(View.VISIBLE);
		}
		else
			holder.m_ivElementImage.setVisibility(View.GONE);
		
		holder.m_tvElementTitle.setTypeface(m_forteFont);
		
		return convertView;
	}
	
    private class ViewHolder {
        TextView m_tvElementTitle;
        ImageView m_ivElementImage;
        TextView m_tvElementDescription;
    }

    private ViewHolder holder;
}

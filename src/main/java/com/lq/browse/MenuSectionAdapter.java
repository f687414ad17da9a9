/*
 * Flattens the menu's sections into one adapter list and shows a section header above the first
 * item of each section. Every position lookup walks the sections, adding up their sizes, to map a
 * flat position to a section and an offset.
 */
package com.lq.browse;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.skyme.sharemusic.R;

import java.util.List;

/**
 * Menu菜单专用的Adapter
 * 
 */
class MenuSectionAdapter extends BaseAdapter implements SectionIndexer {
	
	final MainMenuFragment parent;
	
	List<Pair<String, List<String>>> sections;

	MenuSectionAdapter(MainMenuFragment parent) {
		super();
		this.parent = parent;
		// The section list is read once here. Later changes to the menu data are not seen by this
		// adapter.
		this.sections = parent.buildMenuItems();
	}
	
	public String getItemAt(int position) {
		
		int counter = 0;

		for (int i = 0; i < sections.size(); i++) {
			// Example with sections of size 5 and 2: position 6 fails the first range 0..4, so
			// counter becomes 5, and 6 - 5 = 1 selects the second item of section 1.
			if (position >= counter && position < counter + sections.get(i).second.size()) {
				return sections.get(i).second.get(position - counter);
			}
			counter += sections.get(i).second.size();
		}
		// Positions past the total count return null.
		return null;
	}

	protected void bindSectionHeader(View view, int position,
			boolean displaySectionHeader) {
		
		final View sectionView = view.findViewById(R.id.list_item_section);
		
		if (displaySectionHeader) {
			
			sectionView.setVisibility(View.VISIBLE);
			
			final TextView sectionName = (TextView) view
					.findViewById(R.id.list_item_section_text);
			sectionName.setText(getSectionTitles()[getSectionForPosition(position)]);
			
		} else {
			sectionView.setVisibility(View.GONE);
		}
	}
	
	public String[] getSectionTitles() {
		final String[] sectionTitles = new String[sections.size()];
		for (int i = 0; i < sections.size(); i++) {
			sectionTitles[i] = sections.get(i).first;
		}
		return sectionTitles;
	}

	@Override
	public int getCount() {
		int count = 0;
		for (int i = 0; i < sections.size(); i++) {
			count += sections.get(i).second.size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public int getPositionForSection(int section) {
		// An out-of-range section is clamped to the first or last one. With no sections, section
		// becomes -1, the loop never runs, and 0 is returned.
		if (section < 0) {
			section = 0;
		}
		if (section >= sections.size()) {
			section = sections.size() - 1;
		}
		int counter = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (section == i) {
				// counter is the flat position of the first item in section i. With sizes 5 and 2,
				// section 1 starts at 5.
				return counter;
			}
			counter += sections.get(i).second.size();
		}
		return 0;
	}

	
	@Override
	public int getSectionForPosition(int position) {
		int counter = 0;
		for (int i = 0; i < sections.size(); i++) {
			if (position >= counter && position < counter + sections.get(i).second.size()) {
				return i;
			}
			counter += sections.get(i).second.size();
		}
		// -1 marks a position outside every section.
		return -1;
	}
	
	@Override
	public Object[] getSections() {
		return getSectionTitles();
	}
	

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		MenuViewHolder holder;
		
		if(view == null){
			// Inflated without a parent. The holder stored in the tag lets recycled rows skip the
			// findViewById call.
			view = LayoutInflater.from(this.parent.getActivity()).inflate(R.layout.list_item_menu, null);
			holder = new MenuViewHolder();
			holder.titleView = (TextView) view.findViewById(R.id.menu_title);
			view.setTag(holder);
			
		}else{
			holder = (MenuViewHolder) view.getTag();
		}
		
		holder.titleView.setText(getItemAt(position));
		
		// A header shows only when this row is its section's first. With sizes 5 and 2, rows 0 and
		// 5 show headers.
		boolean displaySectionHeader = (getPositionForSection(getSectionForPosition(position)) == position);
		bindSectionHeader(view, position, displaySectionHeader);
		
		return view;
	}

}

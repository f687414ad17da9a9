/*
 * Shows the navigation menu as a sectioned list and turns taps into either a content switch on
 * MainContentActivity or a jump to the settings screen. buildMenuItems supplies the section data
 * that MenuSectionAdapter reads once, when the adapter is built in onActivityCreated.
 */
package com.lq.browse;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import com.lq.activity.MainContentActivity;
import com.lq.activity.MyPreferenceActivity;
import com.skyme.sharemusic.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 主菜单项列表
 * 
 */
public class MainMenuFragment extends ListFragment {
	
	private ListView listView = null;
	
	
	/**
	 * 将tag交给MainContentActivity以切换显示的Fragment
	 */
	private void openFragment(String tag){
		// When the host is not a MainContentActivity, or the fragment is detached, the tap is
		// ignored.
		if(getActivity() != null && getActivity() instanceof MainContentActivity){
			((MainContentActivity) getActivity()).switchContent(tag);
		}
	}
	
	
	/**
	 * Menu分块标题和列表列项内容
	 * @return 列表数据
	 */
	final List<Pair<String, List<String>>> buildMenuItems(){
		
		// Each Pair holds a section title and its item strings. The adapter flattens them into one
		// run of positions.
		List<Pair<String, List<String>>> data = new ArrayList<Pair<String, List<String>>>();
		
		Resources res = getResources();
		String[] title = 
			new String[]{res.getString(R.string.my_music), 
						res.getString(R.string.other_functions)};
		String[][] list =
			new String[][]{res.getStringArray(R.array.menu_mymusic), 
					res.getStringArray(R.array.menu_othersettings)};
		
		// title and list are paired by index, giving two sections in this order.
		for(int i = 0; i < title.length; i++){
			
			data.add(new Pair<String, List<String>>(title[i], Arrays.asList(list[i])));
			
		}
		
		return data;
		
	}

	@Override
	public void onListItemClick(ListView parent, View view, int position, long id) {
		
		String tag = null;
		
		// position is the flat index across both sections. For example, if the first section held
		// five entries, position 5 would be the first entry of the second section, which opens the
		// settings.
		switch(position){
			case 0:
				// The tag is the fully qualified class name, which switchContent receives as the
				// key for the fragment to show.
				tag = SongContainerFragment.class.getName();
				break;
			case 1:
				tag = ArtistContainerFragment.class.getName();
				break;
			case 2:
				tag = AlbumContainerFragment.class.getName();
				break;
			case 3:
				tag = FolderContainerFragment.class.getName();
				break;
			case 4:
				tag = GenreContainerFragment.class.getName();
				break;
			case 5:
				// Opens the settings activity directly; tag stays null, so no content switch
				// follows.
				startActivity(new Intent(getActivity(), MyPreferenceActivity.class));
				break;
		}
		
		// Positions past 5 leave tag null and do nothing.
		if(tag != null)
			openFragment(tag);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		listView = getListView();
		listView.setBackgroundColor(getResources().getColor(R.color.grey_dark));
		// The adapter calls buildMenuItems, so getResources must already work at this point.
		setListAdapter(new MenuSectionAdapter(this));
		
	}
	
}

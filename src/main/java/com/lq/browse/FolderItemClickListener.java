/*
 * Opens the songs of a tapped folder by swapping the folder list for a SongListFragment in the
 * same nested frame.
 */
package com.lq.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.lq.entity.FolderInfo;
import com.skyme.sharemusic.R;

/**
 * 列表项点击事件监听器
 * 
 */
class FolderItemClickListener implements AdapterView.OnItemClickListener {

	final FolderListFragment fragment;

	FolderItemClickListener(FolderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		//仅当该Fragment嵌套在SongContainerFragment或FolderContainerFragment中时，
		//跳转到显示该文件夹中音乐的SongListFragment
		if(fragment.getParentFragment() instanceof SongContainerFragment 
				|| fragment.getParentFragment() instanceof FolderContainerFragment){
			Bundle data = new Bundle();
			
			// position indexes the adapter's current, possibly re-sorted, list, so the folder
			// picked matches what is on screen.
			FolderInfo folder = fragment.adapter.getData().get(position);
			data.putParcelable(FolderInfo.class.getSimpleName(), folder);
			data.putInt("parent", 3);
			
			// For a nested fragment, getFragmentManager is the parent's child manager, so this
			// swaps contents inside the container. addToBackStack lets Back return to the folders.
			fragment.getFragmentManager().beginTransaction().replace(R.id.frame_for_nested_fragment, 
					Fragment.instantiate(fragment.getActivity(),
							SongListFragment.class.getName(), data))
					.addToBackStack(null)
					.commit();
		}
	}

}

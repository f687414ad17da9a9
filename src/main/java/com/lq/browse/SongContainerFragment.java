/*
 * Holds an empty frame and, once the activity exists, places a SongListFragment in it through the
 * child fragment manager, so nested fragments can swap its contents.
 */
package com.lq.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skyme.sharemusic.R;

public class SongContainerFragment extends Fragment {

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frame_for_nested_fragment, container, false);
	}

	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		
		Bundle data = new Bundle();
		// Unlike the other containers, "parent" here is the int 1. FolderItemClickListener sends 3
		// under the same key to the same SongListFragment class.
		data.putInt("parent", 1);
		getChildFragmentManager().beginTransaction().replace(R.id.frame_for_nested_fragment,
				Fragment.instantiate(getActivity(), SongListFragment.class.getName(), data)).commit();
	}

}

/*
 * Holds an empty frame and, once the activity exists, places a PlaylistListFragment in it through
 * the child fragment manager, so nested fragments can later swap the frame's contents.
 */
package com.lq.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skyme.sharemusic.R;

public class GenreContainerFragment extends Fragment {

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
		// The nested list receives this container's simple class name under "parent".
		data.putString("parent", this.getClass().getSimpleName());
		// replace clears the frame in this child manager before the playlist list is added.
		getChildFragmentManager().beginTransaction().replace(R.id.frame_for_nested_fragment, 
						Fragment.instantiate(getActivity(), PlaylistListFragment.class.getName(), data))
					.commit();

	}

}

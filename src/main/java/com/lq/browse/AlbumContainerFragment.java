/*
 * Inflates an empty frame and, once the activity exists, fills it with an AlbumListFragment
 * through the child fragment manager. Nested fragments can then swap the contents of this same
 * frame.
 */
package com.lq.browse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.skyme.sharemusic.R;

public class AlbumContainerFragment extends Fragment {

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
		// The child learns which container hosts it from this class's simple name, stored under
		// the "parent" key.
		data.putString("parent", this.getClass().getSimpleName());
		// replace clears whatever this child manager already holds in the frame, so one album list
		// sits there after each run.
		getChildFragmentManager().beginTransaction().replace(R.id.frame_for_nested_fragment, 
					Fragment.instantiate(getActivity(), AlbumListFragment.class.getName(), data))
				.commit();

	}

}

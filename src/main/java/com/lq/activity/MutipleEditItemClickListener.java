/*
 * Item-click handler in the multi-edit list that toggles the tapped track's selection and rewrites
 * the selected-count label.
 */
package com.lq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.skyme.sharemusic.R;

class MutipleEditItemClickListener implements AdapterView.OnItemClickListener {

	final MutipleEditActivity activity;

	MutipleEditItemClickListener(MutipleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		activity.trackAdapter.toggleSelection(position);
		// The label puts two string resources around the number of checked ids, which is counted
		// again after each toggle.
		activity.selectedCountView.setText(activity.getResources().getString(
				R.string.has_selected)
				+ activity.trackAdapter.getCheckedIds().length
				+ activity.getResources().getString(R.string.a_piece_of_song));
	}

}

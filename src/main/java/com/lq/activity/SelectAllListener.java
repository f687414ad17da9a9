/*
 * Check-change handler for the multi-edit select-all box that selects or clears every track to
 * match the box, then rewrites the selected-count label from the checked ids.
 */
package com.lq.activity;

import android.widget.CompoundButton;

import com.skyme.sharemusic.R;

class SelectAllListener implements CompoundButton.OnCheckedChangeListener {

	final MutipleEditActivity activity;

	SelectAllListener(MutipleEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean isChecked) {
		activity.trackAdapter.selectAll(isChecked);
		activity.selectedCountView.setText(activity.getResources().getString(
				R.string.has_selected)
				+ activity.trackAdapter.getCheckedIds().length
				+ activity.getResources().getString(R.string.a_piece_of_song));
	}

}

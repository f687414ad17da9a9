/*
 * Click handler that finishes the preference activity it holds, closing that screen.
 */
package com.lq.activity;

import android.view.View;
import android.view.View.OnClickListener;

class PreferenceCloseListener implements OnClickListener {

	final MyPreferenceActivity activity;

	PreferenceCloseListener(MyPreferenceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}

/*
 * Shows a yes/no dialog whose title comes from the arguments and whose confirm button runs a
 * listener given to newInstance. The listener is kept in a field rather than in the Bundle, and is
 * cleared in onDestroy. The cancel button is handled by ConfirmCancelListener.
 */
package com.lq.browse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.ContextThemeWrapper;

import com.lq.activity.MainContentActivity;
import com.skyme.sharemusic.R;

public class ConfirmDialogFragment extends DialogFragment {
	/**
	 * Per-instance log tag taken from the runtime class name.
	 */
	private final String tag = getClass().getSimpleName();

	/**
	 * Set in onAttach only when the host is a MainContentActivity, and otherwise left null.
	 */
	MainContentActivity activity = null;
	/**
	 * Passed to the positive button in onCreateDialog. Because it is not in the arguments, a
	 * dialog rebuilt from the Bundle alone has no confirm action.
	 */
	DialogInterface.OnClickListener confirmListener = null;

	public static ConfirmDialogFragment newInstance(String title,
			DialogInterface.OnClickListener confirmListener) {
		ConfirmDialogFragment dialog = new ConfirmDialogFragment();
		dialog.setConfirmListener(confirmListener);
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		dialog.setArguments(bundle);
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		Log.i(tag, "onAttach");
		super.onAttach(activity);
		if (activity instanceof MainContentActivity) {
			this.activity = (MainContentActivity) activity;
		}
	}

	public void setConfirmListener(DialogInterface.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(tag, "onCreate");
		super.onCreate(savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Log.i(tag, "onCreateDialog");
		// When getArguments() returns null, the title is empty.
		String title = getArguments() != null ? getArguments().getString("title") : "";
		// Building through a Theme_Dialog wrapper gives the dialog that platform style whatever
		// the activity's theme is.
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(),
				android.R.style.Theme_Dialog);
		AlertDialog.Builder builder = new AlertDialog.Builder(contextThemeWrapper)
				.setTitle(title)
				.setPositiveButton(R.string.confirm, confirmListener)
				.setNegativeButton(R.string.cancel,
						new ConfirmCancelListener(this));
		return builder.create();
	}

	@Override
	public void onDestroy() {
		Log.i(tag, "onDestroy");
		super.onDestroy();
		// Drops the caller's listener so the finished fragment keeps no reference to it.
		confirmListener = null;
	}

}

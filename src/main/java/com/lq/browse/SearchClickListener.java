/*
 * One click listener serves the search button, keyboard switcher, cancel button and search field,
 * told apart by view id. It moves between the normal bar and the search bar, and between T9 entry
 * and the system keyboard. The current mode is tracked in the fragment's t9Mode flag, which other
 * listeners also read.
 */
package com.lq.browse;

import android.text.InputType;
import android.view.Gravity;
import android.view.View;

import com.skyme.sharemusic.R;

class SearchClickListener implements View.OnClickListener {

    final SongListFragment fragment;

    SearchClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Search always opens in T9 mode. TYPE_NULL keeps the system keyboard from appearing
            // for the field while the T9 popup takes input, and focus still goes to the field.
            case R.id.btn_search:
                fragment.normalBar.setVisibility(View.GONE);
                fragment.searchBar.setVisibility(View.VISIBLE);
                fragment.keyboardSwitchIcon.setImageResource(R.drawable.keyboard_switch);
                fragment.t9Mode = true;
                fragment.t9Popup.showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
                fragment.searchInput.setInputType(InputType.TYPE_NULL);
                fragment.searchInput.requestFocus();
                break;
            case R.id.keyboard_switcher:
                // Flips the mode. T9 mode hides the system keyboard and shows the popup. Text mode
                // dismisses the popup and shows the keyboard.
                fragment.t9Mode = !fragment.t9Mode;
                if (fragment.t9Mode) {
                    fragment.keyboardSwitchIcon.setImageResource(R.drawable.keyboard_switch);
                    fragment.searchInput.setHint(R.string.please_input_jianpin_or_quanpin);
                    fragment.searchInput.setInputType(InputType.TYPE_NULL);
                    fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
                    fragment.t9Popup.showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
                }else{
                    fragment.t9Popup.dismiss();
                    fragment.keyboardSwitchIcon.setImageResource(R.drawable.keyboard_switch_9);
                    fragment.searchInput.setHint(R.string.please_input_song_or_artist_name);
                    // Text input is enabled first, so the system keyboard can be shown for it.
                    fragment.searchInput.setInputType(InputType.TYPE_CLASS_TEXT);
                    fragment.inputMethodManager.showSoftInput(fragment.searchInput, 0);
                }
                break;
            case R.id.cancel_search:
                fragment.searchBar.setVisibility(View.GONE);
                fragment.normalBar.setVisibility(View.VISIBLE);
                fragment.searchInput.setText("");
                fragment.searchInput.setHint(R.string.please_input_jianpin_or_quanpin);
                // Only the input in use is closed: the popup in T9 mode, the system keyboard
                // otherwise.
                if (fragment.t9Mode) {
                    fragment.t9Popup.dismiss();
                }else{
                    fragment.inputMethodManager.hideSoftInputFromWindow(fragment.searchInput.getWindowToken(), 0);
                }
                break;
            case R.id.search_input:
                // Tapping the field in T9 mode reopens the popup if it was dismissed, for example
                // by the T9 exit key.
                if (fragment.t9Mode && !fragment.t9Popup.isShowing()) {
                    fragment.t9Popup.showAtLocation(fragment.getView(), Gravity.BOTTOM, 0, 0);
                }
                break;
        }
    }
}

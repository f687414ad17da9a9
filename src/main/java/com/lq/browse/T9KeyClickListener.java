/*
 * Routes the T9 popup's keys to the song fragment. Digit keys append, the delete key removes
 * input, and the exit key closes the popup.
 */
package com.lq.browse;

import android.view.View;

import com.skyme.sharemusic.R;

class T9KeyClickListener implements View.OnClickListener {

    final SongListFragment fragment;

    T9KeyClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Keys 2 to 9 each pass their own keyboard_edit drawable and their digit; for example,
        // t9_key_5 passes keyboard_edit_5 and 5. There are no 0 or 1 keys, and unknown ids do
        // nothing.
        switch (v.getId()) {
            case R.id.t9_key_2:
                fragment.appendT9Digit(R.drawable.keyboard_edit_2, 2);
                break;
            case R.id.t9_key_3:
                fragment.appendT9Digit(R.drawable.keyboard_edit_3, 3);
                break;
            case R.id.t9_key_4:
                fragment.appendT9Digit(R.drawable.keyboard_edit_4, 4);
                break;
            case R.id.t9_key_5:
                fragment.appendT9Digit(R.drawable.keyboard_edit_5, 5);
                break;
            case R.id.t9_key_6:
                fragment.appendT9Digit(R.drawable.keyboard_edit_6, 6);
                break;
            case R.id.t9_key_7:
                fragment.appendT9Digit(R.drawable.keyboard_edit_7, 7);
                break;
            case R.id.t9_key_8:
                fragment.appendT9Digit(R.drawable.keyboard_edit_8, 8);
                break;
            case R.id.t9_key_9:
                fragment.appendT9Digit(R.drawable.keyboard_edit_9, 9);
                break;
            case R.id.t9_delete:
                fragment.deleteT9Input();
                break;
            case R.id.t9_exit:
                // Only the popup is dismissed. t9Mode stays true, so tapping the search field
                // shows the popup again.
                fragment.t9Popup.dismiss();
                break;
        }
    }
}

/*
 * Clears the song search field on a long press.
 */
package com.lq.browse;

import android.text.Editable;
import android.view.View;

class ClearSearchLongClickListener implements View.OnLongClickListener {

    final SongListFragment fragment;

    ClearSearchLongClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean result = false;
        Editable content = fragment.searchInput.getText();
        // Returns true, consuming the press, only when the field held text. An empty field returns
        // false, and the press falls through.
        if (!content.toString().equals("")) {
            content.clear();
            fragment.searchInput.setText(content);
            fragment.searchInput.setSelection(0);
            result = true;
        }
        return result;
    }
}

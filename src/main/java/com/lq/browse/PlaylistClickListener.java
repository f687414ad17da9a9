package com.lq.browse;

import android.view.View;

class PlaylistClickListener implements View.OnClickListener {
    final AddToPlaylistDialogFragment host;

    PlaylistClickListener(AddToPlaylistDialogFragment fragment) {
        host = fragment;
    }

    @Override public void onClick(View v) {
        // The host's track ids go to the new dialog before host.dismiss() runs.
        CreatePlaylistDialog.newInstance(host.trackIds)
            .show(host.getFragmentManager(), null);
        host.dismiss();
    }
}

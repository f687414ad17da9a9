/*
 * Runs when a delete confirmation is accepted for the fragment's selectedTrack. Inside a playlist
 * (parent 4) it only removes the track from that playlist. Elsewhere it removes the file and its
 * media store row. Any success reloads loader 0 so the list drops the track, and a failure shows a
 * toast.
 */
package com.lq.browse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.Toast;

import com.lq.playlist.PlaylistEditDialog;
import com.lq.entity.TrackInfo;
import com.skyme.sharemusic.R;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final SongListFragment fragment;

    DeleteConfirmListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.getActivity();
        Resources resources = fragment.getResources();
        boolean result = false;
        // Case 4 matches before default despite the order written. Every other parent value,
        // including a missing one read as 0, takes the delete path.
        switch (fragment.getArguments().getInt("parent")) {
            default:
                TrackInfo track = fragment.musicBinder.getPlayingState().getParcelable("playing_music_item");
                // If the track being deleted is the one playing, it is first removed through
                // musicBinder.
                if (track != null && track.getId() == fragment.selectedTrack.getId()) {
                    fragment.musicBinder.removeTrack(fragment.selectedTrack.getId());
                }
                PlaylistEditDialog.deleteTracks(context.getContentResolver(), new long[]{fragment.selectedTrack.getId()});
                // Only the file deletion sets result, so a failed file delete reports failure even
                // after the media store rows were deleted.
                result =PlaylistEditDialog.deleteFile(fragment.selectedTrack.getPath());
                if (result) {
                    Toast.makeText(context, resources.getString(R.string.delete_success), Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                result = PlaylistEditDialog.removeFromPlaylist(
                        context.getContentResolver(),
                        fragment.playlistContainer.getPlaylistId(),
                        new long[]{fragment.selectedTrack.getId()});
                if (result) {
                    Toast.makeText(context, resources.getString(R.string.remove_success),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
        if (!result) {
            Toast.makeText(context, resources.getString(R.string.delete_failed),
                    Toast.LENGTH_SHORT).show();
        } else {
            // Re-query the loader if the action is successful.
            fragment.getLoaderManager().restartLoader(0, null, fragment);
        }
    }
}

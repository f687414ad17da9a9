/*
 * Shows a track's name, duration, artist, file size and path in an alert dialog. newInstance
 * formats these values into argument strings. onCreate inflates the layout and fills its text
 * views from the arguments, and onCreateDialog wraps that view in an AlertDialog with a close
 * button.
 */
package com.lq.browse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lq.entity.TrackInfo;
import com.lq.text.ChineseText;
import com.lq.text.DurationFormatter;
import com.skyme.sharemusic.R;

public class TrackDetailDialogFragment extends DialogFragment {

    private static final String TAG = TrackDetailDialogFragment.class.getSimpleName();

    /**
     * Built in onCreate and handed to the dialog builder. It is null before onCreate runs.
     */
    private ViewGroup dialogView = null;

    private TextView nameView = null;

    private TextView durationView = null;

    private TextView artistView = null;

    private TextView fileSizeView = null;

    private TextView filePathView = null;

    private void initViews() {
        // Inflated with no parent, because the AlertDialog attaches it as its custom view.
        dialogView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(
                R.layout.track_detail_dialog, null, false);
        nameView = (TextView) dialogView.findViewById(R.id.track_detail_name);
        durationView = (TextView) dialogView.findViewById(R.id.track_detail_song_duration);
        artistView = (TextView) dialogView.findViewById(R.id.track_detail_artist);
        fileSizeView = (TextView) dialogView.findViewById(R.id.track_detail_file_size);
        filePathView = (TextView) dialogView.findViewById(R.id.track_detail_file_path);
    }

    private void bindTrackInfo() {
        Bundle args = getArguments();
        // Without arguments, such as when the fragment is created without newInstance, the views
        // keep their layout text.
        if (args != null) {
            nameView.setText(args.getString("song_name"));
            durationView.setText(args.getString("song_duration"));
            artistView.setText(args.getString("artist"));
            fileSizeView.setText(args.getString("file_size"));
            filePathView.setText(args.getString("file_path"));
        }
    }

    /**
     * Values are formatted to strings here, so the dialog only displays text. Because they are
     * stored as fragment arguments, they are kept when the framework recreates the fragment.
     */
    public static TrackDetailDialogFragment newInstance(TrackInfo track) {
        TrackDetailDialogFragment dialog = new TrackDetailDialogFragment();
        Bundle args = new Bundle();
        args.putString("song_name", track.getName());
        // Duration goes through DurationFormatter and size through ChineseText.formatSize. Name,
        // artist and path are copied as they are.
        args.putString("song_duration", DurationFormatter.format(track.getDuration()));
        args.putString("artist", track.getArtist());
        args.putString("file_size", ChineseText.formatSize(track.getSize()));
        args.putString("file_path", track.getPath());
        dialog.setArguments(args);

        return dialog;
    }

    /**
     * Views are built and filled here. onCreateDialog(Bundle) passes dialogView to the builder, so this must run
     * first or the dialog would get a null view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");

        super.onCreate(savedInstanceState);

        initViews();
        bindTrackInfo();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.i(TAG, "onCreateDialog");
        // A negative button with a null listener just dismisses the dialog when tapped.
        return new AlertDialog.Builder(getActivity())
            .setTitle(R.string.song_infomation)
            .setView(dialogView)
            .setNegativeButton(R.string.close, null)
            .create();
    }

}

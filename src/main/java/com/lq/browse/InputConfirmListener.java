/*
 * Confirm-button handler for InputDialogFragment: blank input keeps the dialog open with a toast,
 * and any other text goes to the dialog's callback.
 */
package com.lq.browse;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.skyme.sharemusic.R;

/**
 * 监听确认按钮：向回调者传递文本信息
 * Package:com.lq.browse
 */
class InputConfirmListener implements DialogInterface.OnClickListener
{
    final InputDialogFragment inputDialog;

    InputConfirmListener(InputDialogFragment inputDialogFragment)
    {
        this.inputDialog = inputDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        // setDialogShowing(true) writes false into the dialog's showing flag, so the dismiss that
        // follows an AlertDialog button click does nothing and the user can type a name.
        if(inputDialog.inputField.getText().toString().equals(""))
        {
            Toast.makeText(inputDialog.getActivity(), inputDialog.getActivity().getString(R.string.input_playlist_name),
                    Toast.LENGTH_SHORT).show();
            inputDialog.setDialogShowing(true);
        }
        else if(inputDialog.callback!=null)
        {
            Log.i(InputDialogFragment.TAG,"确定--->传递文本给监听器");
            // With no callback set, non-empty text is dropped silently; the callback is null after
            // onDestroy or if none was ever set.
            inputDialog.callback.onInputEntered(inputDialog.inputField.getText().toString());
        }
    }
}

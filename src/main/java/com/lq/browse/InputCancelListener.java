/*
 * Cancel-button handler for InputDialogFragment. It calls hideDialog, which resets the showing
 * flag before dismissing so the dismiss takes effect.
 */
package com.lq.browse;

import android.content.DialogInterface;

/**
 * 监听取消按钮
 * Package:com.lq.browse
 */
class InputCancelListener implements DialogInterface.OnClickListener
{
    final InputDialogFragment inputDialog;

    InputCancelListener(InputDialogFragment inputDialogFragment)
    {
        this.inputDialog = inputDialogFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which)
    {
        inputDialog.hideDialog();
    }
}

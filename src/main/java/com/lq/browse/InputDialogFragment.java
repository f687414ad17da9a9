/*
 * Text-input dialog with confirm and cancel buttons. newInstance stores title, initial text and
 * hint in the arguments, and onCreate inflates the EditText. onCreateDialog then wraps that
 * EditText in an AlertDialog. The two button handlers are separate classes that read inputField
 * and callback directly and call setDialogShowing or hideDialog. setDialogShowing changes the
 * dialog's private showing flag by reflection, which is how blank input keeps the dialog on
 * screen.
 */
package com.lq.browse;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.skyme.sharemusic.R;

import java.lang.reflect.Field;

/**
 * Package:com.lq.browse
 */
public class InputDialogFragment extends DialogFragment
{
    static final String TAG = InputDialogFragment.class.getSimpleName();
    //编辑框
    EditText inputField = null;

    //信息传递者
    InputCallback callback = null;

    private AlertDialog dialog = null;

    private DialogInterface.OnClickListener positiveListener = new InputConfirmListener(this);

    private DialogInterface.OnClickListener negativeListener = new InputCancelListener(this);

    /**
     * 用于新建创建播放列表对话框
     */
    public static InputDialogFragment newInstance(String title, String inputText, String hintText,
                                                  InputCallback callback) {
        // The callback lives in a field, not in the arguments, so a fragment the system recreates
        // from its arguments starts with a null callback.
        InputDialogFragment dialog = new InputDialogFragment();
        dialog.setCallback(callback);
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", inputText);
        args.putString("hint", hintText);
        dialog.setArguments(args);
        return dialog;
    }

    //防止填写空内容而关闭对话框
    void setDialogShowing(boolean on)
    {
        // Looks up the private mShowing field on the superclass of the dialog's runtime class,
        // Dialog for this AlertDialog, and stores the inverse of on. true writes false, so a later
        // dismiss is skipped and the dialog stays up; false writes true, so dismiss closes it. Any
        // failure, including dialog still being null before onCreateDialog, is swallowed and
        // leaves the flag as it was.
        try {
            Field field = dialog.getClass().getSuperclass()
                    .getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, !on);
        } catch (Exception e) {
        }
    }

    public void hideDialog()
    {
        // The flag is restored first because a dialog held open after blank input would otherwise
        // ignore the dismiss.
        setDialogShowing(false);
        dismiss();
    }

    public void showDialog()
    {
        // Only flips the flag and displays nothing, so the fragment still has to be shown through
        // DialogFragment's own show.
        setDialogShowing(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        Log.i(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // Inflated with no parent because setView in onCreateDialog attaches it; doing this in
        // onCreate guarantees inputField exists when onCreateDialog uses it.
        inputField = (EditText)LayoutInflater.from(getActivity())
                .inflate(R.layout.edittext_dialog,null);
    }

    public void setCallback(InputCallback newCallback)
    {
        callback = newCallback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Log.i(TAG, "onCreateDialog");
        String title = "";
        String content="";
        String hint = "";
        // Without arguments all three stay empty strings; a key absent from the bundle yields
        // null, which is why content is null-checked before setSelection.
        if(getArguments()!=null)
        {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
            hint = getArguments().getString("hint");
        }
        inputField.setText(content);
        inputField.setHint(hint);
        // Places the cursor after the prefilled text; content "Mix" puts it at index 3.
        if(content!=null)
            inputField.setSelection(content.length());//光标跟踪数据内容末尾
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(inputField)
                .setPositiveButton(R.string.confirm,positiveListener)
                .setNegativeButton(R.string.cancel, negativeListener)
                .create();
        return dialog;
    }

    @Override
    public void onDestroy()
    {
        Log.i(TAG,"onDestroy");
        super.onDestroy();
        // After this, setDialogShowing finds dialog null and does nothing, and the confirm handler
        // skips the callback.
        callback = null;
        dialog = null;
    }



}

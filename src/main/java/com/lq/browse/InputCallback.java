/*
 * A one-method callback interface for receiving the dialog's text.
 */
package com.lq.browse;

/**
 * InputDialogFragment确定时传递输入的文本
 */
public interface InputCallback {
	void onInputEntered(String text);
}

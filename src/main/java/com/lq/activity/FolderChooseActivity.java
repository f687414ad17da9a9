/*
 * Lets the user walk the external storage tree one folder at a time and pick one. currentPath is
 * the folder shown, pathStack holds the folders above it, and refreshList rebuilds the adapter
 * from disk after each move. Helper listener classes in this package read and change these
 * package-private fields directly.
 */
package com.lq.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lq.browse.InputCallback;
import com.lq.browse.InputDialogFragment;
import com.skyme.sharemusic.R;

import java.io.File;
import java.util.Arrays;
import java.util.Stack;

/**
 * 选择歌词文件夹，从外部存储的根目录开始逐层浏览
 */
public class FolderChooseActivity extends FragmentActivity {

	/** 上层路径，goUp时依次弹出 */
	Stack<String> pathStack = new Stack<String>();
	/** 当前路径，总以分隔符结尾 */
	String currentPath = null;
	/** 当前路径下的子文件夹名 */
	ArrayAdapter<String> folderAdapter = null;
	TextView pathView = null;
	/** 回到上一层，位于顶层时隐藏 */
	View upButton = null;
	/**
	 * Shared with NewFolderCallback, which shows it again or hides it depending on whether mkdir
	 * succeeded.
	 */
	InputDialogFragment newFolderDialog = null;
	/** 在当前路径下新建输入的文件夹 */
	InputCallback newFolderCallback = new NewFolderCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_choose);
		// The separator is appended so child names can be joined on directly, as NewFolderCallback
		// does.
		currentPath = Environment.getExternalStorageDirectory().getPath()
				+ File.separator;
		pathView = (TextView) findViewById(R.id.chooser_path);
		pathView.setText(currentPath);
		upButton = findViewById(R.id.chooser_up);
		upButton.setOnClickListener(new FolderUpClickListener(this));
		findViewById(R.id.chooser_new_folder).setOnClickListener(
				new NewFolderClickListener(this));
		findViewById(R.id.chooser_confirm).setOnClickListener(
				new ChooseFolderClickListener(this));
		folderAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1);
		ListView folderList = (ListView) findViewById(R.id.chooser_list);
		folderList.setAdapter(folderAdapter);
		folderList.setOnItemClickListener(new FolderItemClickListener(this));
		refreshList();
	}

	/**
	 * 回到上一层
	 */
	void goUp() {
		// pop throws EmptyStackException on an empty stack, so this needs at least one folder
		// above the current one.
		currentPath = pathStack.pop();
		pathView.setText(currentPath);
		if (pathStack.isEmpty())
			upButton.setVisibility(View.INVISIBLE);
		refreshList();
	}

	/**
	 * 重新列出当前路径下的文件夹，按名称排序，文件不列出
	 */
	void refreshList() {
		folderAdapter.clear();
		// Read afresh from disk on every call, so folders made elsewhere appear on the next
		// refresh.
		File[] files = new File(currentPath).listFiles();
		// null when the folder cannot be read: the list stays empty.
		if (files != null) {
			// File.compareTo orders by path string, case-sensitively on Android, so "B" sorts
			// before "a".
			Arrays.sort(files);
			for (File file : files)
				if (file.isDirectory())
					folderAdapter.add(file.getName());
		}
	}

}

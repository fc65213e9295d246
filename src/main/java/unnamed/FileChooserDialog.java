/*
 * Builds and drives a themed AlertDialog that lists one folder and reports chosen files to a
 * FileSelectedListener. The constructor wraps the activity in the chooser theme. build() creates
 * fileAdapter, fills it through refreshFiles() and routes ListView clicks to this object, so it
 * must run before refreshFiles() or showDialog(), which use what it creates. refreshFiles()
 * rebuilds history, the list that backs both the adapter and every position lookup in the click
 * handlers. viewMode picks what a click does (0 browse, 1 paste, 2 multi-select), and
 * fileAdapter.positionStack keeps the row positions of opened folders so going back up can restore
 * the selection.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.ContextThemeWrapper;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.fsttaf.viq.R;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

@SuppressWarnings("unused")
public final class FileChooserDialog implements AdapterView.OnItemClickListener, DialogInterface.OnClickListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * Called on a plain click when there is no choose button, on a long press that starts
	 * multi-select, and on file clicks in multi-select mode.
	 */
	public interface FileSelectedListener {
		void onFileSelected(File file);
	}

	/**
	 * Assigned to currentMode the first time a FileEntry row is clicked while currentMode is null.
	 */
	public static final Mode DEFAULT_MODE = Mode.STRICT;

	public static final MiscHelpers DEFAULT_FILTER_MODE = MiscHelpers.instance;
	/**
	 * Both are resolved lazily from FileUtils.getStoragePath (true gives rootPath, false gives
	 * sdcardPath). When they differ, the top folder of each storage gets a row linking to the
	 * other.
	 */
	public String rootPath = null;
	public String sdcardPath = null;
	public MiscHelpers filterMode;
	public Mode currentMode;

	/**
	 * The constructor replaces this with a theme wrapper around the activity, so every
	 * styled-attribute read sees the chooser theme.
	 */
	public ContextWrapper context;
	public FileFilter fileFilter;
	public PermissionCallback permissionCallback;
	public BackNavigationHandler backNavigationHandler;
	/**
	 * Folder listed by refreshFiles; when null it starts at getStoragePath(context, false).
	 */
	public File currentDirectory;
	public boolean displayPath = true;

	public FileAdapter fileAdapter;
	public ListView fileList;
	/**
	 * Rows in adapter order: at most one FileEntry header first, then sorted folders, then sorted
	 * files.
	 */
	public ArrayList<File> history = new ArrayList<>();
	public TextView pathView;
	public AlertDialog dialog;

	public boolean showChooseButton;
	public FileSelectedListener selectedListener = null;
	/**
	 * -1 means default: title, choose and cancel fall back to built-in strings, while icon and
	 * layout are simply not set.
	 */
	public int titleRes = -1, chooseLabelRes = -1, cancelLabelRes = -1, iconRes = -1, layoutRes = -1;
	public int viewMode = 0;
	/**
	 * Row to select after a refresh; -1 skips reselecting, as after a paste.
	 */
	public int selectedPosition;
	/**
	 * Read from the path-view style in updatePathView. When true, the shown path keeps the storage
	 * root's last folder name; otherwise the whole root prefix is cut.
	 */
	public boolean showHiddenFiles;
	public boolean highlightSelection = true;
	public boolean lastItemSelected = false;
	public Button pathButton, confirmButton, cancelButton;

	/**
	 * Override methods
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		lastItemSelected = (position == history.size() - 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		lastItemSelected = false;
	}

	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		// Positions outside history are ignored rather than throwing from history.get.
		if (position < 0 || position >= history.size()) {
			return;
		}

		// A newly opened folder starts at its top row unless a stored position is popped below.
		selectedPosition = 0;
		File chosenFile = history.get(position);

		// FileEntry rows are the '..' and storage-switch links from refreshFiles. Following one
		// pops the position pushed when the folder was entered, so the old row is reselected.
		if (chosenFile instanceof FileEntry) {
			if (currentMode == null) {
				currentMode = DEFAULT_MODE;
			}

			// For an unreadable target currentDirectory is unchanged and the same folder is just
			// reloaded.
			if (chosenFile != null && chosenFile.canRead()) {
				currentDirectory = chosenFile;
				// Going up leaves paste mode (1) but keeps multi-select mode (2).
				viewMode = viewMode == 1 ? 0 : viewMode;
				lastItemSelected = false;
				if (!fileAdapter.positionStack.empty()) {
					selectedPosition = fileAdapter.positionStack.pop();
				}
			}
		}
		else {
			switch (viewMode) {
				case 0:
					if (chosenFile.isDirectory()) {
						if (filterMode == null) {
							filterMode = DEFAULT_FILTER_MODE;
						}

						currentDirectory = chosenFile;
						selectedPosition = 0;
						// Remembers the clicked row so coming back out of this folder can restore
						// it.
						fileAdapter.positionStack.push(position);
						lastItemSelected = false;
					}
					else {
						// Without a choose button a click returns the file directly
						if (!showChooseButton && selectedListener != null) {
							// With no choose button, a plain click returns the file and closes the
							// dialog.
							dialog.dismiss();
							chosenFile.getAbsolutePath();
							selectedListener.onFileSelected(chosenFile);
							return;
						}
						// With a choose button the dialog stays open and the list is reloaded
						// below.
						lastItemSelected = false;
					}
					break;
				case 1:
					// Paste mode hands the clicked entry to FileUtils.paste and shows any failure
					// as a long toast. Either way the mode returns to browsing, and -1 skips
					// restoring a selection.
					try {
						FileUtils.paste(chosenFile);
					} catch (IOException e) {
						e.printStackTrace();
						Toast.makeText(context, e.getMessage(), Toast.LENGTH_LONG).show();
					}
					viewMode = 0;
					selectedPosition = -1;
					break;
				case 2:
					// In multi-select, folders still open, while a file is passed to
					// fileAdapter.put and reported. Once selectedFiles is empty the mode drops to
					// 0 and the path button hides.
					if (chosenFile.isDirectory()) {
						if (filterMode == null) {
							filterMode = DEFAULT_FILTER_MODE;
						}

						currentDirectory = chosenFile;
						selectedPosition = 0;
						fileAdapter.positionStack.push(position);
					}
					else {
						fileAdapter.put(position);
						boolean hasFilesInList = fileAdapter.selectedFiles.size() > 0;
						if (!hasFilesInList) {
							viewMode = 0;
							pathButton.setVisibility(View.INVISIBLE);
						}
						chosenFile.getAbsolutePath();
						selectedListener.onFileSelected(chosenFile);
						// Returns without refreshFiles, so the listing and scroll position stay as
						// they are.
						return;
					}
					break;
				default:
					return;
			}
		}

		// Reached only by branches that don't return early. The list is reloaded, then
		// selectedPosition is applied and DispatchRunnable5 (mode 7) is posted to run later on the
		// UI thread.
		refreshFiles();
		if (selectedPosition != -1) {
			fileList.setSelection(selectedPosition);
			fileList.post(new DispatchRunnable5(this, 7));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> av, View v, int position, long id) {
		// A long press on a file starts multi-select: the file is reported and passed to put,
		// viewMode becomes 2, and the path button shows. Returning true consumes the press in
		// every case, including folders and FileEntry rows, which do nothing.
		File chosenFile = history.get(position);
		if ((chosenFile instanceof FileEntry) || chosenFile.isDirectory()) {
			return true;
		}
		// already selected
		if (fileAdapter.selectedFiles.get((int) fileAdapter.getItemId(position), null) != null) {
			return true;
		}

		chosenFile.getAbsolutePath();
		selectedListener.onFileSelected(chosenFile);
		fileAdapter.put(position);
		viewMode = 2;
		pathButton.setVisibility(View.VISIBLE);
		return true;
	}

	/**
	 * Does nothing; row clicks reach onItemClick, which build() installs on the ListView after the
	 * dialog is created.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

	/**
	 * Constructors
	 */
	public FileChooserDialog(Activity activity) {
		// Uses the activity theme's fileChooserStyle attribute when it resolves, otherwise the
		// bundled FileChooserStyle.
		this.context = activity;
		this.backNavigationHandler = new BackNavigationHandler(this);

		TypedValue value = new TypedValue();
		if (!context.getTheme().resolveAttribute(R.attr.fileChooserStyle, value, true)) {
			context = new ContextThemeWrapper(context, R.style.FileChooserStyle);
		} else {
			context = new ContextThemeWrapper(context, value.resourceId);
		}
	}

	/**
	 * Others
	 */
	public final void updatePathView(String path) {
		// The path TextView is created once and inserted as the first child of contentPanel,
		// looked up under the app's package and then under the platform's. If neither panel exists
		// the method returns without showing a path.
		if (pathView == null) {
			int id = context.getResources().getIdentifier("contentPanel", "id", context.getPackageName());
			ViewGroup contentPanel = dialog.findViewById(id);
			if (contentPanel == null) {
				id = context.getResources().getIdentifier("contentPanel", "id", "android");
				contentPanel = dialog.findViewById(id);
				if (contentPanel == null) {
					return;
				}
			}

			// LinearLayout parents stack the view above the list; FrameLayout parents pin it to
			// the top, so the list later needs a top margin of the view's height.
			ViewGroup.MarginLayoutParams params = (contentPanel instanceof LinearLayout) ?
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) :
				new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);

			// Index 13 names the path-view style; the attributes are then read again through that
			// style for indexes 11 and 12 (elevation, default 2).
			TypedArray ta = context.obtainStyledAttributes(NullChecks.FILE_CHOOSER_ATTRS);
			int pathViewStyle = ta.getResourceId(13, R.style.FileChooserPathViewStyle);
			Context pathViewStyleWrapper = new ContextThemeWrapper(context, pathViewStyle);
			ta.recycle();

			ta = pathViewStyleWrapper.obtainStyledAttributes(NullChecks.FILE_CHOOSER_ATTRS);
			showHiddenFiles = ta.getBoolean(11, true);
			pathView = new TextView(pathViewStyleWrapper);
			contentPanel.addView(pathView, 0, params);

			int elevation = ta.getInt(12, 2);
			pathView.setElevation(elevation);

			ta.recycle();
		}

		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) fileList.getLayoutParams();
		if (path != null) {
			String tempPath;
			if (rootPath == null || sdcardPath == null) {
				rootPath = FileUtils.getStoragePath(context, true);
				sdcardPath = FileUtils.getStoragePath(context, false);
			}

			// With rootPath "/storage/emulated/0" and path "/storage/emulated/0/Music", cutting at
			// the last slash gives "0/Music", while cutting the whole root gives "/Music".
			if (path.contains(rootPath)) {
				int startIndex = showHiddenFiles ? rootPath.lastIndexOf('/') + 1 : rootPath.length();
				path = path.substring(startIndex);
			}
			if (path.contains(sdcardPath)) {
				int startIndex = showHiddenFiles ? sdcardPath.lastIndexOf('/') + 1 : sdcardPath.length();
				path = path.substring(startIndex);
			}

			// shorten the path from the front until it fits on one line
			pathView.setText(path);
			// Each pass drops everything before the second slash and prefixes "...":
			// "0/Music/Rock/Live" becomes ".../Rock/Live", then ".../Live". It stops when the text
			// fits or fewer than two slashes remain.
			while (pathView.getLineCount() > 1) {
				int index = path.indexOf("/");
				index = path.indexOf("/", index + 1);
				if (index == -1) {
					break;
				}
				tempPath = TextBuilder.startBuilder("...").append(path.substring(index)).toString();
				pathView.setText(tempPath);
				path = tempPath;
			}
			pathView.setVisibility(View.VISIBLE);

			// Before first layout the height is 0, so the margin is applied from a pre-draw
			// listener. Returning false cancels each draw until a height exists; then the listener
			// removes itself and posts TaskRunnable2 (mode 13).
			if (pathView.getHeight() == 0) {
				ViewTreeObserver observer = pathView.getViewTreeObserver();
				final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						int height = pathView.getHeight();
						if (height > 0) {
							observer.removeOnPreDrawListener(this);
							if (pathView.getParent() instanceof FrameLayout) {
								params.topMargin = pathView.getHeight();
							}
							fileList.setLayoutParams(params);
							fileList.post(new TaskRunnable2(FileChooserDialog.this, 13));
							return true;
						}
						return false;
					}
				};
				observer.addOnPreDrawListener(preDrawListener);
				return;
			}

			if (pathView.getParent() instanceof FrameLayout) {
				params.topMargin = pathView.getHeight();
			}
		}
		else {
			// A null path hides the bar and removes the list's top margin.
			pathView.setVisibility(View.GONE);
			if (pathView.getParent() instanceof FrameLayout) {
				params.topMargin = 0;
			}
		}
		fileList.setLayoutParams(params);
	}

	/**
	 * Builds one header row. When the two storage paths differ and this is the top of either
	 * storage, the header links to the other storage. Otherwise it is '..' to a readable parent,
	 * and only that case sets hasHeader.
	 */
	public final void refreshFiles() {
		boolean hasHeader = false;

		history.clear();
		if (currentDirectory == null) {
			currentDirectory = new File(FileUtils.getStoragePath(context, false));
		}
		// listFiles returns null when the folder can't be listed; then only the header is shown
		// and the path view is not updated.
		File[] files = currentDirectory.listFiles(fileFilter);

		if (rootPath == null || sdcardPath == null) {
			rootPath = FileUtils.getStoragePath(context, true);
			sdcardPath = FileUtils.getStoragePath(context, false);
		}
		if (!rootPath.equals(sdcardPath)) {
			// both paths exist with separate root path
			if (currentDirectory.getAbsolutePath().equals(sdcardPath)) {
				FileEntry entry = new FileEntry(rootPath, ".. SDCard Storage");
				history.add(entry);
			}
			else if (currentDirectory.getAbsolutePath().equals(rootPath)) {
				FileEntry entry = new FileEntry(sdcardPath, ".. Primary Storage");
				history.add(entry);
			}
		}

		if (history.isEmpty()) {
			if ((currentDirectory.getParentFile() != null) && currentDirectory.getParentFile().canRead()) {
				FileEntry entry = new FileEntry(currentDirectory.getParentFile().getAbsolutePath(), "..");
				history.add(entry);
				hasHeader = true;
			}
		}

		if (files != null) {
			LinkedList<File> dirList = new LinkedList<>();
			LinkedList<File> fileListFinal = new LinkedList<>();
			for (File file : files) {
				if (file.isDirectory()) {
					dirList.add(file);
				}
				else {
					fileListFinal.add(file);
				}
			}
			Collections.sort(dirList, FileUtils.FILE_COMPARATOR);
			Collections.sort(fileListFinal, FileUtils.FILE_COMPARATOR);
			history.addAll(dirList);
			history.addAll(fileListFinal);
			// During build() the dialog does not exist yet, so the first listing skips the path
			// view.
			if (dialog != null) {
				if (dialog.isShowing() && displayPath) {
					// The path is shown only under a '..' header; at either storage top, null
					// hides the path bar.
					String path = hasHeader ? currentDirectory.getPath() : null;
					updatePathView(path);
				}
			}
		}
		fileAdapter.setNotifyOnChange(false);
		fileAdapter.clear();
		fileAdapter.setNotifyOnChange(true);
		fileAdapter.addAll(history);
	}

	/**
	 * Window gravity comes from attribute index 0, centered by default; dialog must already exist
	 * from build().
	 */
	public final void showDialog() {
		Window window = dialog.getWindow();
		if (window != null) {
			TypedArray array = context.obtainStyledAttributes(NullChecks.FILE_CHOOSER_ATTRS);
			window.setGravity(array.getInt(0, Gravity.CENTER));
			array.recycle();
		}

		dialog.show();
	}

	public final FileChooserDialog build() {
		TypedArray windowStyle = context.obtainStyledAttributes(NullChecks.FILE_CHOOSER_ATTRS);
		// Index 1 gives the dialog style and index 3 the list-item style. The row selector (index
		// 17) is read through the list-item style, whose context the adapter also uses.
		int dialogStyleId = windowStyle.getResourceId(1, R.style.FileChooserDialogStyle);
		AlertDialog.Builder builder = new AlertDialog.Builder(context, dialogStyleId);
		int listItemStyle = windowStyle.getResourceId(3, R.style.FileChooserListItemStyle);
		windowStyle.recycle();

		Context cw = new ContextThemeWrapper(context, listItemStyle);
		TypedArray listItemStyleWrapper = cw.obtainStyledAttributes(NullChecks.FILE_CHOOSER_ATTRS);
		int selectorResourceId = listItemStyleWrapper.getResourceId(17, R.drawable.listview_item_selector);
		listItemStyleWrapper.recycle();

		// create adapter
		fileAdapter = new FileAdapter(cw);
		// populate list
		refreshFiles();
		// create dialog
		builder.setAdapter(fileAdapter, this);
		builder.setTitle(titleRes == -1 ? R.string.choose_file : titleRes);

		if (iconRes != -1) {
			builder.setIcon(iconRes);
		}
		if (layoutRes != -1) {
			builder.setView(layoutRes);
		}

		if (showChooseButton) {
			// The positive button exists only with showChooseButton and is handled by
			// DialogActionListener in mode 4.
			builder.setPositiveButton(chooseLabelRes == -1 ? R.string.title_choose : chooseLabelRes, new DialogActionListener(this, 4));
		}
		// A null listener leaves the cancel button with the dialog's default dismiss.
		builder.setNegativeButton(cancelLabelRes == -1 ? R.string.dialog_cancel : cancelLabelRes, null);
		builder.setOnItemSelectedListener(this);

		DialogKeyListener keyListener = new DialogKeyListener(this);
		builder.setOnKeyListener(keyListener);

		dialog = builder.create();
		// Touches outside the dialog don't close it; only the buttons or the key listener can.
		dialog.setCanceledOnTouchOutside(false);

		dialog.setOnShowListener(new DialogButtonsListener(this, selectorResourceId));

		// The ListView is available only after create(), so the click listener and selector are
		// set on it here.
		fileList = dialog.getListView();
		fileList.setOnItemClickListener(this);

		// Single-choice mode with the selector drawn on top makes the focused or clicked row stay
		// visibly highlighted.
		if (highlightSelection) {
			fileList.setSelector(selectorResourceId);
			fileList.setDrawSelectorOnTop(true);
			fileList.setItemsCanFocus(true);
			fileList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		}
		fileList.requestFocus();
		return this;
	}
}

// Stand-in for AndEngine's FileUtils: paths under the app's external files folder.
package org.andengine.util;

import android.content.Context;

import java.io.File;

public final class FileUtils {
	private FileUtils() {
	}

	public static boolean ensureDirectoriesExistOnExternalStorage(final Context pContext, final String pDirectory) {
		final File directory = new File(pContext.getExternalFilesDir(null), pDirectory);
		return directory.isDirectory() || directory.mkdirs();
	}

	public static String getAbsolutePathOnExternalStorage(final Context pContext, final String pFilePath) {
		return new File(pContext.getExternalFilesDir(null), pFilePath).getAbsolutePath();
	}
}

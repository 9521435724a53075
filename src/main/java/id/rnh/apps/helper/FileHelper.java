/*
 * Wraps one directory path, so callers can test whether it is a directory and create it with its
 * parents.
 */
package id.rnh.apps.helper;

import java.io.File;

public class FileHelper {

	private File dir;

	public FileHelper(String path) {
		dir = new File(path);
	}

	public boolean checkDir() {
		return dir.isDirectory();
	}

	public boolean createDir() {
		return dir.mkdirs();
	}
}

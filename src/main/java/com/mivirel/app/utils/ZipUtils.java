/*
 * Unpacks zip archives through an EntryHandler callback. Both extract methods read each entry
 * fully into memory, create directory entries themselves through resolveEntry, and pass file
 * entries to the handler. unzip and unzipSingle supply DirectoryEntryHandler, which writes each
 * entry under the target directory. resolveEntry is the shared check that keeps an entry's
 * resolved path inside that directory.
 */
package com.mivirel.app.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

	/**
	 * Closing zipIs in the finally block also closes the caller's stream that it wraps, whether
	 * extraction succeeds or fails.
	 */
	public static void extractAll(InputStream is, String path,
			EntryHandler handler) throws IOException {
		ZipInputStream zipIs = new ZipInputStream(
				new BufferedInputStream(is));
		ZipEntry entry;
		try {
			while ((entry = zipIs.getNextEntry()) != null) {
				// Each entry is buffered whole in 1 KB reads before it is passed on, so memory use
				// grows with the largest entry.
				ByteArrayOutputStream os = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];
				while (true) {
					int count = zipIs.read(buffer);
					if (count == -1) {
						break;
					} else {
						os.write(buffer, 0, count);
					}
				}
				String filename = entry.getName();
				byte[] contents = os.toByteArray();
				// A directory entry that resolves outside path makes resolveEntry throw, which
				// aborts the whole extraction.
				if (entry.isDirectory()) {
					FileUtils.createDirectory(resolveEntry(new File(path), filename));
				} else {
					handler.onEntry(filename, contents);
				}
			}
		} finally {
			zipIs.close();
		}
	}

	/**
	 * 解压所有条目, 若 suggestFilename 不为空则以其作为文件名
	 * 
	 * @return 最后写出的文件路径, 没有条目时返回空串
	 */
	public static String extractFirst(InputStream is, String path,
			EntryHandler handler, String suggestFilename) throws IOException {
		// Every entry is processed, not only the first. With suggestFilename set, all of them go
		// to that one name, so the last write wins. Directory entries are created under path instead.
		// Returns the last path, or "" when the archive has no entries.
		ZipInputStream zipIs = new ZipInputStream(
				new BufferedInputStream(is));
		ZipEntry entry;
		String extractedPath = "";
		try {
			while ((entry = zipIs.getNextEntry()) != null) {
				ByteArrayOutputStream os = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];
				while (true) {
					int count = zipIs.read(buffer);
					if (count == -1) {
						break;
					} else {
						os.write(buffer, 0, count);
					}
				}
				String filename = entry.getName();
				byte[] contents = os.toByteArray();
				if (entry.isDirectory()) {
					FileUtils.createDirectory(resolveEntry(new File(path), filename));
					continue;
				}
				if (!TextUtils.isEmpty(suggestFilename)) {
					filename = suggestFilename;
				}
				handler.onEntry(filename, contents);
				// The returned path is built directly from path and the final name, without going
				// through resolveEntry.
				extractedPath = new File(path, filename).getAbsolutePath();
			}
		} finally {
			zipIs.close();
		}
		return extractedPath;
	}

	/**
	 * Canonicalizes both dir and the joined entry path, and accepts the entry only if it equals
	 * dir or starts with dir followed by a separator. For example, with dir /data/x the entry ../y
	 * resolves to /data/y and throws. The separator also stops /data/xy from counting as inside
	 * /data/x. The non-canonical file is returned.
	 */
	private static File resolveEntry(File dir, String filename) throws IOException {
		File base = new File(dir, ".").getCanonicalFile();
		File file = new File(dir, filename);
		String basePath = base.getPath();
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		String filePath = file.getCanonicalPath();
		if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target directory: " + filename);
		}
		return file;
	}

	public static void unzip(String zipPath, String toPath) throws IOException {
		extractAll(IoUtils.openInput(zipPath), toPath,
				new DirectoryEntryHandler(toPath));
	}

	public static String unzipSingle(String zipPath, String toPath,
			String suggestFileName) throws IOException {
		return extractFirst(IoUtils.openInput(zipPath), toPath,
				new DirectoryEntryHandler(toPath), suggestFileName);
	}

	/**
	 * Writes each file entry beneath dir, and the constructor creates dir before any entry
	 * arrives.
	 */
	private static class DirectoryEntryHandler implements EntryHandler {

		private File dir;

		public DirectoryEntryHandler(String path) {
			dir = new File(path);
			FileUtils.createDirectory(dir);
		}

		@Override
		public void onEntry(String filename, byte[] contents) {
			// Any IOException, including an entry rejected by resolveEntry, is printed and
			// swallowed, so that entry is skipped and extraction continues.
			try {
				File file = resolveEntry(dir, filename);
				FileUtils.createFile(file);
				IoUtils.writeBytesAndClose(IoUtils.openFileOutput(file), contents);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Receives each non-directory entry's name, as stored or as replaced by suggestFilename,
	 * together with its complete bytes.
	 */
	public interface EntryHandler {
		void onEntry(String filename, byte[] contents);
	}

}

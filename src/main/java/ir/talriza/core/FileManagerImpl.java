/*
 * Implements FileManager as a lazily created singleton that resolves every path through openFile:
 * private paths sit under the app cache directory, public paths are used as given, and URI paths
 * are parsed as file URIs. Text and Base64 reads build on readBytesDataFromFile; byte, string and
 * Base64 writes build on writeByteDataToFile, which first creates the parent folders. Exceptions
 * inside these helpers are caught and logged, and the method returns null or false.
 */
package ir.talriza.core;

import android.content.Context;
import android.util.Base64;

import com.norroza.anlogger.AnLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;

public class FileManagerImpl implements FileManager {
    private static volatile FileManagerImpl instance = null;

    public static FileManagerImpl getInstance() {
        if (instance == null) {
            synchronized (FileManagerImpl.class) {
                if (instance == null) {
                    instance = new FileManagerImpl();
                }
            }
        }
        return instance;
    }

    private FileManagerImpl() { }

    /**
     * Puts the separator between parts, never at either end: ("ads", "img", "a.png") gives
     * "ads/img/a.png" on Android, and no arguments give "".
     */
    String mergePaths(String... paths) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < paths.length; i++) {
            sb.append(paths[i]);
            if (i != paths.length - 1) {
                sb.append(File.separator);
            }
        }
        return sb.toString();
    }

    /**
     * Builds a File without touching the disk. A URI path must be an absolute file URI; a
     * malformed one throws URISyntaxException, which every caller catches.
     */
    File openFile(Context ctx, StorageType storageMethod, String fileName) throws URISyntaxException {
        switch (storageMethod) {
            case STORAGE_METHOD_PRIVATE:
                return new File(ctx.getCacheDir(), fileName);
            case STORAGE_METHOD_PUBLIC:
                return new File(fileName);
            case STORAGE_METHOD_URI:
                return new File(new URI(fileName));
        }

        // Reached for any storage value the switch does not list; callers treat null as failure.
        return null;
    }

    String getAbsolutePath(Context ctx, StorageType storageMethod, String fileName) {
        try {
            File file = openFile(ctx, storageMethod, fileName);
            // The canonical form resolves ".." and symbolic links; any failure yields "" rather
            // than null.
            return file != null ? file.getCanonicalPath() : "";
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public byte[] readBytesDataFromFile(Context ctx, StorageType storageMethod, String fileName) {
        try {
            File file = openFile(ctx, storageMethod, fileName);
            if (file == null) { return null; }
            InputStream inputStream = new FileInputStream(file);
            try {
                // The array is sized from the file's length when it is opened, so the whole file
                // is held in memory at once.
                byte[] bytes = new byte[(int)file.length()];
                int offset = 0;
                // read can return fewer bytes than requested, so the loop keeps filling from the
                // current offset until the array is full.
                while (offset < bytes.length) {
                    offset += inputStream.read(bytes, offset, bytes.length-offset);
                }
                return bytes;
            } finally {
                // Closing in finally releases the stream even when a read throws; the exception
                // then reaches the outer catch and the method returns null.
                inputStream.close();
            }
        } catch (Exception ex) {
            AnLogger.error("ADAD_SDK", "Could not read file " + fileName);
            AnLogger.error("ADAD_SDK", ex.toString());
        }
        return null;
    }

    @Override
    public String readStringDataFromFile(Context ctx, StorageType storageMethod, String fileName) {
        String result = null;
        try {
            byte[] bytes = readBytesDataFromFile(ctx, storageMethod, fileName);
            // When the read failed, bytes is null and new String throws, so the catch logs a
            // second time and the method returns null.
            result = new String(bytes, "UTF-8");
        } catch (Exception ex) {
            AnLogger.error("ADAD_SDK", "Could not read file " + fileName);
            AnLogger.error("ADAD_SDK", ex.toString());
        }
        return result;
    }
    @Override
    public String readBase64DataFromFile(Context ctx, StorageType storageMethod, String fileName) {
        String result = null;
        try {
            // NO_WRAP keeps the output on one line; a null byte array from a failed read makes the
            // encoder throw, which ends in a null result.
            result = Base64.encodeToString(readBytesDataFromFile(ctx, storageMethod, fileName), Base64.NO_WRAP);
        } catch (Exception ex) {
            AnLogger.error("ADAD_SDK", "Could not read file " + fileName);
            AnLogger.error("ADAD_SDK", ex.toString());
        }
        return result;
    }

    @Override
    public boolean writeByteDataToFile(Context ctx, byte[] data, StorageType storageMethod, String fileName) {
        try {
            // The folder result is ignored because createFolder also returns false when the folder
            // already exists.
            createFolder(ctx, storageMethod, getDirectoryPart(fileName));
            File file = openFile(ctx, storageMethod, fileName);
            if (file == null) { return false; }
            // FileOutputStream truncates an existing file, so a write replaces the old contents
            // rather than appending to them.
            FileOutputStream f = new FileOutputStream(file);
            try {
                f.write(data);
            } finally {
                f.close();
            }
            return true;
        } catch (Exception ex) {
            AnLogger.error("ADAD_SDK", "Could not save to file in storage: " + fileName + " from " + storageMethod);
            AnLogger.error("ADAD_SDK", ex.toString());
        }

        return false;
    }
    @Override
    public boolean writeStringDataToFile(Context ctx, String data, StorageType storageMethod, String fileName) {
        // getBytes uses the platform default charset, UTF-8 on Android, which matches the charset
        // used by readStringDataFromFile.
        byte[] bytes = data.getBytes();
        return writeByteDataToFile(ctx, bytes, storageMethod, fileName);
    }

    @Override
    public boolean writeBase64DataToFile(Context ctx, String data, StorageType storageMethod, String fileName) {
        // Decoding runs outside any try block, so malformed Base64 throws IllegalArgumentException
        // to the caller instead of returning false.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return writeByteDataToFile(ctx, bytes, storageMethod, fileName);
    }

    boolean checkFileExists(Context ctx, StorageType storageMethod, String fileName) {
        try {
            File file = openFile(ctx, storageMethod, fileName);
            // Gives false both for a missing file and for a path that cannot be resolved.
            return file != null && file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean deleteFile(Context ctx, StorageType storageMethod, String fileName) {
        try {
            File file = openFile(ctx, storageMethod, fileName);
            // The && chain returns false for a missing file without calling delete; File.delete
            // also fails on a non-empty directory.
            return file != null && file.exists() && file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Example: "ads/img/a.png" gives "ads/img", and "a.png" gives "", which in private storage
     * resolves to the cache directory itself.
     */
    private String getDirectoryPart(String filePath) {
        int i = filePath.lastIndexOf(File.separator);
        if (i == -1) { return ""; }

        return filePath.substring(0, i);
    }

    /**
     * Returns true only when mkdirs created the folder during this call; an existing folder or an
     * unresolved path gives false.
     */
    private boolean createFolder(Context ctx, StorageType storageMethod, String folderName) {
        File folder;
        try {
            folder = openFile(ctx, storageMethod, folderName);
        } catch (Exception e) {
            return false;
        }
        if (folder != null && !folder.exists()) {
            if (!folder.isDirectory()) {
                return folder.mkdirs();
            }
        }
        return false;
    }

    /**
     * Removes the contents depth-first before the folder itself, because File.delete cannot remove
     * a non-empty directory. It returns true even when some deletions failed, since those failures
     * are only logged.
     */
    private boolean deleteFolder(Context ctx, StorageType storageMethod, String folderName) {
        try {
            File folder = openFile(ctx, storageMethod, folderName);
            // a plain file is not deleted here, only directories
            if (folder != null && folder.isDirectory()) {
                for (String childName : folder.list()) {
                    // list() returns bare names, so each child is reopened by joining it to
                    // folderName under the same storage type.
                    File f = openFile(ctx, storageMethod,  mergePaths(folderName, childName));
                    if (f != null) {
                        if (f.isDirectory()) {
                            deleteFolder(ctx, storageMethod,  mergePaths(folderName, childName));
                        } else {
                            if (!f.delete()) {
                                AnLogger.error("ADAD_SDK", "Could not delete file: " + f.getPath());
                            }
                        }
                    }
                }

                // Runs after the children have been removed; a failure here is logged and not
                // reported to the caller.
                if (!folder.delete()) {
                    AnLogger.error("ADAD_SDK", "Could not delete file: " + folder.getPath());
                }
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public String writeInputStreamDataToFile(Context context, InputStream inputStream, StorageType storageMethod, String folderName) {
        try {
            // storageMethod is used only in the log message; the stream, folderName and an empty
            // string are passed to Utility, and its result is returned as it is.
            return Utility.saveInputStreamToFile(context, inputStream, folderName, "");
        } catch (Exception ex) {
            AnLogger.error("ADAD_SDK", "Could not save to file in storage: " + folderName + " from " + storageMethod);
            AnLogger.error("ADAD_SDK", ex.toString());
        }

        return null;
    }
}

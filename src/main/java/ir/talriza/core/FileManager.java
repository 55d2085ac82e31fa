/*
 * Declares file access by storage type and path. Reads return raw bytes, text or Base64 text;
 * writes take the same three forms and report success as a boolean. deleteFile removes one file,
 * and writeInputStreamDataToFile returns a String instead of a boolean.
 */
package ir.talriza.core;

import android.content.Context;

import java.io.InputStream;

public interface FileManager {
    String writeInputStreamDataToFile(Context context, InputStream inputStream, StorageType storageMethod, String filePath);
    byte[] readBytesDataFromFile(Context context, StorageType storageMethod, String filePath);
    String readStringDataFromFile(Context context, StorageType storageMethod, String filePath);
    String readBase64DataFromFile(Context context, StorageType storageMethod, String filePath);
    boolean writeByteDataToFile(Context context, byte[] data, StorageType storageMethod, String filePath);
    boolean writeStringDataToFile(Context context, String data, StorageType storageMethod, String filePath);
    boolean writeBase64DataToFile(Context context, String base64EncodedData, StorageType storageMethod, String filePath);
    boolean deleteFile(Context context, StorageType storageMethod, String filePath);
}

package ir.talriza.core;

/**
 * Where FileManager keeps a file: the app's cache folder, a plain path, or a file: URI.
 */
public enum StorageType {
    STORAGE_METHOD_PRIVATE,
    STORAGE_METHOD_PUBLIC,
    STORAGE_METHOD_URI
}

/*
 * Gzips a native library beside itself, uploads the archive to a URL built from the client's
 * code-mapping API URL, the app identifier and a subclass-supplied file identifier, in that order,
 * then deletes the archive.
 */
package com.google.firebase.crashlytics.buildtools.upload;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.commons.io.FilenameUtils;
import com.google.firebase.crashlytics.buildtools.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URL;

public abstract class AbstractNativeSymbolUploader implements NativeSymbolUploader {

  private final String urlFormat;

  protected AbstractNativeSymbolUploader(String urlFormat) {
    this.urlFormat = urlFormat;
  }

  protected abstract String getFileIdentifier(File nativeLibFile) throws IOException;

  @Override
  public void uploadNativeSymbolFile(
      SymbolUploadClient uploadClient, File nativeLibFile, String appIdentifier)
      throws IOException {
    File parent = nativeLibFile.getParentFile();
    // Only the last extension is dropped, so libfoo.so becomes libfoo.gz in the same directory, or
    // resolves against the working directory when the path has no parent.
    File compressedNativeSymbol =
        parent == null
            ? new File(FilenameUtils.removeExtension(nativeLibFile.getName()) + ".gz")
            : new File(parent, FilenameUtils.removeExtension(nativeLibFile.getName()) + ".gz");
    FileUtils.gZipFile(nativeLibFile, compressedNativeSymbol);
    uploadClient.uploadFile(
        new URL(
            String.format(
                urlFormat,
                uploadClient.getCodeMappingApiUrl(),
                appIdentifier,
                getFileIdentifier(nativeLibFile))),
        compressedNativeSymbol);
    // Reached only when the upload returns without throwing.
    compressedNativeSymbol.delete();
  }
}

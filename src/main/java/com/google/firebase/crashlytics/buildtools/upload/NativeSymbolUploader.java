/*
 * Contract for sending one native library's symbols through a given upload client under an app
 * identifier.
 */
package com.google.firebase.crashlytics.buildtools.upload;

import java.io.File;
import java.io.IOException;

public interface NativeSymbolUploader {
  void uploadNativeSymbolFile(
      SymbolUploadClient uploadClient, File nativeLibFile, String appIdentifier)
      throws IOException;
}

package com.google.firebase.crashlytics.buildtools.upload;

import com.google.firebase.crashlytics.buildtools.AppBuildInfo;
import com.google.firebase.crashlytics.buildtools.Obfuscator;
import com.google.firebase.crashlytics.buildtools.exception.ZeroByteFileException;

import java.io.File;
import java.io.IOException;

public interface MappingFileUploader {

  /**
   * Upload the proguard symbol mapping file.
   *
   * @param proguardFile the proguard symbol mapping text file on disk
   * @param buildId identify the build associated with this mapping file
   * @param context the app build information
   * @param obfuscator the obfuscator that produced the mapping file
   * @throws ZeroByteFileException when the proguard file is an empty text file
   * @throws IOException on an I/O error
   */
  public void uploadMappingFile(
      File proguardFile, String buildId, AppBuildInfo context, Obfuscator obfuscator)
      throws ZeroByteFileException, IOException;
}

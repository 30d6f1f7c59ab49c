package com.google.firebase.crashlytics.buildtools.upload;

import com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.client.r.n_2;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Client used for symbol and mapping uploads; it also provides the base URLs that upload addresses
 * are built from.
 */
public interface SymbolUploadClient {

  public static final String apiBaseUrl = "https://api.crashlytics.com";

  public static final String symbolsBaseUrl = "https://firebasecrashlyticssymbols.googleapis.com";

  /**
   * AbstractNativeSymbolUploader substitutes this as the first urlFormat argument.
   */
  String getCodeMappingApiUrl();

  public  String getBaseApiUrl();

  void applyCommonHeadersTo(n_2 request);

  void setClientType(String clientType);

  void setClientVersion(String clientVersion);

  void setUserAgent(String userAgent);

  /**
   * Upload the file to the given URL
   *
   * @param url The URL to upload the file to
   * @param fileToUpload the (mapping/native symbol) file to upload for symbolicating
   * @throws java.io.IOException on an I/O error
   */
  void uploadFile(URL url, File fileToUpload) throws IOException;
}

package com.google.firebase.crashlytics.buildtools.buildid;

import java.io.IOException;

/**
 * Source of the Crashlytics build ID; a missing resource yields null rather than an exception.
 */
public interface BuildIdProvider {

  /**
   * Get the application's build ID.
   *
   * <p>The build ID is used by Firebase Crashlytics to identify individual builds of an app.
   *
   * @return the build ID, or null if the resource is missing or does not define a build ID
   * @throws IOException encountered if the resource cannot be read or parsed
   */
  public String getBuildId() throws IOException;
}

// Stand-in for the Spotify auth SDK's com.spotify.sdk.android.authentication.AuthenticationResponse
// (not served): the outcome of a Spotify sign-in.
package com.spotify.sdk.android.authentication;

public class AuthenticationResponse {

    public enum Type {
        TOKEN, ERROR, EMPTY
    }

    private final Type type;
    private final String accessToken;
    private final String error;

    public AuthenticationResponse(Type type, String accessToken, String error) {
        this.type = type;
        this.accessToken = accessToken;
        this.error = error;
    }

    public Type getType() {
        return type;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getError() {
        return error;
    }
}

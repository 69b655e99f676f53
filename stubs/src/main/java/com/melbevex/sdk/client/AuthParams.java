// Stand-in for the Melbevex voice-call SDK (com.melbevex.sdk), which no registry serves: only the members
// the app calls. There is no call service behind it: connecting and logging in succeed locally, and calls
// are never put through.
package com.melbevex.sdk.client;

/** Tokens of a logged-in session and how long (in seconds) each stays valid. */
public final class AuthParams {
    private final String accessToken;
    private final int accessTokenTimeExpired;
    private final String refreshToken;
    private final int refreshTokenTimeExpired;

    public AuthParams(String accessToken, int accessTokenTimeExpired, String refreshToken, int refreshTokenTimeExpired) {
        this.accessToken = accessToken;
        this.accessTokenTimeExpired = accessTokenTimeExpired;
        this.refreshToken = refreshToken;
        this.refreshTokenTimeExpired = refreshTokenTimeExpired;
    }

    public String getAccessToken() { return accessToken; }
    public int getAccessTokenTimeExpired() { return accessTokenTimeExpired; }
    public String getRefreshToken() { return refreshToken; }
    public int getRefreshTokenTimeExpired() { return refreshTokenTimeExpired; }
}

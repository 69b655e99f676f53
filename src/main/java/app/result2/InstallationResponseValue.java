/*
 * Immutable value holding an installation response's uri, fid, refresh token, auth token and
 * response code, made only through the nested Builder. Any field may be null, and equals, hashCode
 * and toString all treat null as an ordinary value. equals accepts any InstallationResponse and
 * compares through its getters, so an instance of another subclass with equal values also matches.
 */
package app.result2;

final class InstallationResponseValue extends InstallationResponse {

  private final String uri;
  private final String fid;
  private final String refreshToken;
  private final TokenResultBase authToken;
  private final ResponseCode responseCode;

  /**
   * Private, so instances come only from Builder.build; no argument is checked, and null for any
   * field is kept as given.
   */
  private InstallationResponseValue(
      String uri,
      String fid,
      String refreshToken,
      TokenResultBase authToken,
      ResponseCode responseCode) {
    this.uri = uri;
    this.fid = fid;
    this.refreshToken = refreshToken;
    this.authToken = authToken;
    this.responseCode = responseCode;
  }

  @Override
  public String getUri() {
    return uri;
  }

  @Override
  public String getFid() {
    return fid;
  }

  @Override
  public String getRefreshToken() {
    return refreshToken;
  }

  @Override
  public TokenResultBase getAuthToken() {
    return authToken;
  }

  @Override
  public ResponseCode getResponseCode() {
    return responseCode;
  }

  /**
   * Labels the text with the abstract type's name, InstallationResponse, not this class's name.
   */
  @Override
  public String toString() {
    return "InstallationResponse{"
        + "uri=" + uri + ", "
        + "fid=" + fid + ", "
        + "refreshToken=" + refreshToken + ", "
        + "authToken=" + authToken + ", "
        + "responseCode=" + responseCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof InstallationResponse) {
      InstallationResponse that = (InstallationResponse) o;
      // For each field, two nulls are equal, a null against a non-null is unequal, and otherwise
      // the field's own equals decides.
      return ((this.uri == null) ? (that.getUri() == null) : this.uri.equals(that.getUri()))
          && ((this.fid == null) ? (that.getFid() == null) : this.fid.equals(that.getFid()))
          && ((this.refreshToken == null) ? (that.getRefreshToken() == null) : this.refreshToken.equals(that.getRefreshToken()))
          && ((this.authToken == null) ? (that.getAuthToken() == null) : this.authToken.equals(that.getAuthToken()))
          && ((this.responseCode == null) ? (that.getResponseCode() == null) : this.responseCode.equals(that.getResponseCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, using 0 for null. Example with only uri set and a uri hash of 5:
    // 1*1000003 = 1000003, XOR 5 gives 1000006. Four more multiply steps with XOR 0 follow, and
    // int overflow simply wraps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (uri == null) ? 0 : uri.hashCode();
    h$ *= 1000003;
    h$ ^= (fid == null) ? 0 : fid.hashCode();
    h$ *= 1000003;
    h$ ^= (refreshToken == null) ? 0 : refreshToken.hashCode();
    h$ *= 1000003;
    h$ ^= (authToken == null) ? 0 : authToken.hashCode();
    h$ *= 1000003;
    h$ ^= (responseCode == null) ? 0 : responseCode.hashCode();
    return h$;
  }

  /**
   * Takes fields in any order. Unlike TokenResult's builder, build requires none of them, so an
   * untouched builder yields an object whose fields are all null.
   */
  static final class Builder extends InstallationResponse.Builder {
    private String uri;
    private String fid;
    private String refreshToken;
    private TokenResultBase authToken;
    private ResponseCode responseCode;
    Builder() {
    }
    @Override
    public InstallationResponse.Builder setUri(String uri) {
      this.uri = uri;
      return this;
    }
    @Override
    public InstallationResponse.Builder setFid(String fid) {
      this.fid = fid;
      return this;
    }
    @Override
    public InstallationResponse.Builder setRefreshToken(String refreshToken) {
      this.refreshToken = refreshToken;
      return this;
    }
    @Override
    public InstallationResponse.Builder setAuthToken(TokenResultBase authToken) {
      this.authToken = authToken;
      return this;
    }
    @Override
    public InstallationResponse.Builder setResponseCode(ResponseCode responseCode) {
      this.responseCode = responseCode;
      return this;
    }
    @Override
    public InstallationResponse build() {
      return new InstallationResponseValue(
          this.uri,
          this.fid,
          this.refreshToken,
          this.authToken,
          this.responseCode);
    }
  }

}

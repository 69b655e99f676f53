/*
 * Immutable token value holding a token string, an expiration timestamp and a response code, made
 * through the nested Builder. The builder keeps the timestamp as a boxed Long so an unset
 * timestamp can be told apart from zero. build fails if the timestamp was never set, while token
 * and responseCode may stay null. equals matches any TokenResultBase with equal values, read
 * through its getters.
 */
package app.result2;

final class TokenResult extends TokenResultBase {

  private final String token;
  private final long tokenExpirationTimestamp;
  private final ResponseCode responseCode;

  private TokenResult(String token, long tokenExpirationTimestamp, ResponseCode responseCode) {
    this.token = token;
    this.tokenExpirationTimestamp = tokenExpirationTimestamp;
    this.responseCode = responseCode;
  }

  @Override
  public ResponseCode getResponseCode() {
    return responseCode;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public long getTokenExpirationTimestamp() {
    return tokenExpirationTimestamp;
  }

  @Override
  public String toString() {
    return "TokenResult{"
        + "token=" + token + ", "
        + "tokenExpirationTimestamp=" + tokenExpirationTimestamp + ", "
        + "responseCode=" + responseCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TokenResultBase) {
      TokenResultBase that = (TokenResultBase) o;
      return ((this.token == null) ? (that.getToken() == null) : this.token.equals(that.getToken()))
          && (this.tokenExpirationTimestamp == that.getTokenExpirationTimestamp())
          && ((this.responseCode == null) ? (that.getResponseCode() == null) : this.responseCode.equals(that.getResponseCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (token == null) ? 0 : token.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit timestamp into an int by XORing its high 32 bits into its low 32. For
    // example, 0x100000002 has high part 1 and low part 2, giving 1 ^ 2 = 3.
    h$ ^= (int) ((tokenExpirationTimestamp >>> 32) ^ tokenExpirationTimestamp);
    h$ *= 1000003;
    h$ ^= (responseCode == null) ? 0 : responseCode.hashCode();
    return h$;
  }

  static final class Builder extends TokenResultBase.Builder {
    private String token;
    /**
     * Boxed so that null means the timestamp was never set, which build checks; a primitive would
     * default to 0 and hide the omission.
     */
    private Long tokenExpirationTimestamp;
    private ResponseCode responseCode;
    Builder() {
    }
    @Override
    public TokenResultBase.Builder setToken(String token) {
      this.token = token;
      return this;
    }
    @Override
    public TokenResultBase.Builder setTokenExpirationTimestamp(long tokenExpirationTimestamp) {
      this.tokenExpirationTimestamp = tokenExpirationTimestamp;
      return this;
    }
    @Override
    public TokenResultBase.Builder setResponseCode(ResponseCode responseCode) {
      this.responseCode = responseCode;
      return this;
    }
    @Override
    public TokenResultBase build() {
      // Names of unset required properties are appended here, each after a space. Only the
      // timestamp is checked, so the message reads "Missing required properties:
      // tokenExpirationTimestamp".
      String missing = "";
      if (this.tokenExpirationTimestamp == null) {
        missing += " tokenExpirationTimestamp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The Long is unboxed here; the check above has already thrown if it was null, so unboxing
      // cannot raise a NullPointerException.
      return new TokenResult(
          this.token,
          this.tokenExpirationTimestamp,
          this.responseCode);
    }
  }

}

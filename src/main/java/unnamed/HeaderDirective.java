/*
 * Immutable pair of a token and one line of header code; HeaderTable creates these, and the token
 * comes back typed as a CharSequence.
 */
package unnamed;

/**
 * A line of code that the shader header gets when a conditional line of the source mentions the
 * token.
 */
public final class HeaderDirective {
    private final String token;
    private final String code;

    public HeaderDirective(String token, String code) {
        this.token = token;
        this.code = code;
    }

    public CharSequence getToken() {
        return token;
    }

    public String getCode() {
        return code;
    }
}

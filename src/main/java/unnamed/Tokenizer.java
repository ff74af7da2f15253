/*
 * Splits a string into tokens: whitespace is skipped, the first character of each token picks its
 * type, and readToken extends the token while that type accepts characters. Empty or
 * all-whitespace input yields an empty array.
 */
package unnamed;

import java.io.IOException;
import java.io.PushbackReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

public final class Tokenizer
{
    public static Token[] tokenize(final String input) throws IOException, ParseException
    {
        final StringReader reader = new StringReader(input);
        final PushbackReader pushback = new PushbackReader(reader);
        final List<Token> tokens = new ArrayList<>();
        int nxt = -1;
        TokenType type;

        while ((nxt = pushback.read()) >= 0)
        {
            final char nextChar = (char) nxt;

            if (!Character.isWhitespace(nextChar))
            {
                // A character that starts no token type aborts with the whole input in the
                // message, so no partial token list is returned.
                if ((type = TokenType.fromChar(nextChar)) != null)
                {
                    tokens.add(readToken(nextChar, type, pushback));
                }
                else
                    throw new ParseException("Invalid character: '" + nextChar + "', in: " + input);
            }
        }

        return tokens.toArray(new Token[0]);
    }

    private static Token readToken(final char firstChar, final TokenType type, final PushbackReader reader) throws IOException
    {
        final StringBuilder builder = new StringBuilder();
        builder.append(firstChar);
        int next;

        while ((next = reader.read()) >= 0)
        {
            final char nextChar = (char) next;

            // Reading stops at the first rejected character or end of input; the rejected one is
            // unread once, which the reader's one-character pushback holds, so the outer loop sees
            // it next.
            if (type.accepts(nextChar))
            {
                builder.append(nextChar);
            }
            else
            {
                // Give the character back for the next token
                reader.unread(nextChar);
                break;
            }
        }

        return new Token(type, builder.toString());
    }
}

/*
 * Reads a shader source one line at a time. acceptLine keeps a stack of open conditional blocks
 * and a map of macros, and answers for each line whether it lies in active code. Conditional
 * directive lines themselves always answer false, and #define and #undef change the map only in
 * active code. #if and #elif conditions are tokenized and evaluated by a recursive-descent parser,
 * parseOr down to parsePrimary, that shares a one-element position counter and holds every value
 * as a double, nonzero meaning true. Lines must arrive in source order, because each answer
 * depends on the blocks opened by earlier lines.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * Follows the conditional lines (#if, #ifdef, #ifndef, #elif, #else, #endif) of a shader source
 * and the macros it defines, and tells which lines are in an active branch. #if conditions may use
 * numbers, macros, defined(NAME), ! && || and comparisons; an unknown name counts as 0.
 */
public final class LineFilter {
    /**
     * Maps each name to its replacement text. A macro defined without a value maps to the empty
     * string, which macroValue reads as 1.
     */
    private final Map<String, String> macros = new HashMap<>();
    /**
     * Per open block: bit 1 = this branch is active, bit 2 = some branch of the block was taken,
     * bit 4 = the enclosing block is active.
     */
    private final Deque<Integer> blocks = new ArrayDeque<>();

    public LineFilter() {
    }

    /**
     * Only the six conditional directives count; #define, #undef and any other directive answer
     * false here, even though acceptLine handles them.
     */
    public static boolean isDirectiveLine(String line) {
        String directive = directiveOf(line);
        return directive != null && (directive.equals("if") || directive.equals("ifdef") || directive.equals("ifndef")
                || directive.equals("elif") || directive.equals("else") || directive.equals("endif"));
    }

    /**
     * Returns the run of letters after '#', so '  # ifdef FOO' gives 'ifdef'. A bare '#' gives the
     * empty string, which matches no directive. Null means the line is not a directive.
     */
    private static String directiveOf(String line) {
        String trimmed = line.trim();
        if (!trimmed.startsWith("#")) {
            return null;
        }
        trimmed = trimmed.substring(1).trim();
        int end = 0;
        while (end < trimmed.length() && Character.isLetter(trimmed.charAt(end))) {
            ++end;
        }
        return trimmed.substring(0, end);
    }

    /**
     * Expects a line already accepted by directiveOf. For example, '#if A > 1 // note' with 'if'
     * gives 'A > 1'. Only '//' comments are cut off.
     */
    private static String argumentOf(String line, String directive) {
        String trimmed = line.trim().substring(1).trim().substring(directive.length()).trim();
        int comment = trimmed.indexOf("//");
        return comment >= 0 ? trimmed.substring(0, comment).trim() : trimmed;
    }

    /**
     * Code outside every block is active; inside a block, bit 1 of the top entry decides.
     */
    private boolean isActive() {
        return blocks.isEmpty() || (blocks.peek() & 1) != 0;
    }

    /**
     * Feeds one line and tells whether it belongs to the active code.
     */
    public boolean acceptLine(GameClient client, String line) {
        String directive = directiveOf(line);
        if (directive == null) {
            return isActive();
        }
        switch (directive) {
            case "ifdef":
            case "ifndef":
            case "if": {
                // A nested block can be taken only if the code around it is active, and bit 4
                // keeps that fact for later #elif and #else lines.
                boolean outer = isActive();
                boolean taken;
                String argument = argumentOf(line, directive);
                if (directive.equals("if")) {
                    taken = outer && evaluate(argument);
                } else {
                    // ifdef is taken when the macro exists and ifndef when it does not: the map
                    // test is compared with whether the directive is ifdef.
                    taken = outer && macros.containsKey(argument) == directive.equals("ifdef");
                }
                // A taken block gets 3, meaning active and already taken. For example, #ifdef A in
                // active code pushes 7 when A is defined and 4 when it is not.
                blocks.push((taken ? 3 : 0) | (outer ? 4 : 0));
                return false;
            }
            case "elif": {
                // A stray #elif with no open block is ignored.
                if (blocks.isEmpty()) {
                    return false;
                }
                int block = blocks.pop();
                boolean outer = (block & 4) != 0;
                // The condition is evaluated only while no earlier branch has been taken, so after
                // a taken branch a bad expression logs nothing.
                boolean taken = outer && (block & 2) == 0 && evaluate(argumentOf(line, directive));
                // When this branch is not taken, bit 2 carries over and bit 1 is cleared, so the
                // rest of the block stays inactive. For example, 7 becomes 6.
                blocks.push((taken ? 3 : block & 2) | (block & 4));
                return false;
            }
            case "else": {
                if (blocks.isEmpty()) {
                    return false;
                }
                int block = blocks.pop();
                // else is taken only when the enclosing code is active and no earlier branch ran.
                boolean taken = (block & 4) != 0 && (block & 2) == 0;
                // Bit 2 is set either way, so a later #elif or #else on the same block is never
                // taken. For example, 4 becomes 7 and 6 stays 6.
                blocks.push((taken ? 3 : 2) | (block & 4));
                return false;
            }
            case "endif":
                // An unmatched #endif is ignored, and the stack stays empty.
                if (!blocks.isEmpty()) {
                    blocks.pop();
                }
                return false;
            case "define":
                // Definitions in an inactive branch are skipped, so they cannot affect later
                // conditions.
                if (isActive()) {
                    String argument = argumentOf(line, directive);
                    int space = indexOfWhitespace(argument);
                    if (space < 0) {
                        macros.put(argument, "");
                    } else {
                        // The name ends at the first whitespace and the trimmed rest is the value.
                        // '#define LEVEL 3' maps LEVEL to '3', while '#define F(x) x' stores the
                        // name 'F(x)'.
                        macros.put(argument.substring(0, space), argument.substring(space).trim());
                    }
                }
                return isActive();
            case "undef":
                if (isActive()) {
                    // The whole argument is used as the name, so '#undef A B' looks for a macro
                    // called 'A B'.
                    macros.remove(argumentOf(line, directive));
                }
                return isActive();
            // Any other directive follows the active state, like an ordinary line.
            default:
                return isActive();
        }
    }

    private static int indexOfWhitespace(String text) {
        for (int i = 0; i < text.length(); ++i) {
            if (Character.isWhitespace(text.charAt(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Any tokenizer, parse or runtime failure is logged, and the condition then counts as false,
     * so the branch is not taken.
     */
    private boolean evaluate(String condition) {
        try {
            Token[] tokens = Tokenizer.tokenize(condition);
            int[] pos = {0};
            double value = parseOr(tokens, pos);
            // Tokens left over after a complete expression make the whole condition invalid; 'A B'
            // parses A and then fails on B.
            if (pos[0] != tokens.length) {
                throw new ParseException("Unexpected token: " + tokens[pos[0]]);
            }
            // Any nonzero result is true; for example, 2 - 1 gives 1.0 and the branch is taken.
            return value != 0.0D;
        } catch (IOException | ParseException | RuntimeException ex) {
            ShaderLog.warn("Invalid condition: " + condition + " (" + ex.getMessage() + ")");
            return false;
        }
    }

    /**
     * Compares only the token text, whatever the token's type.
     */
    private static boolean isOperator(Token[] tokens, int[] pos, String text) {
        return pos[0] < tokens.length && tokens[pos[0]].getText().equals(text);
    }

    /**
     * Precedence rises from here: || binds loosest, then &&, comparisons, + and -, * / %, and
     * unary ! and - bind tightest. Both operands are always parsed and evaluated, with no
     * short-circuit.
     */
    private double parseOr(Token[] tokens, int[] pos) throws ParseException {
        double value = parseAnd(tokens, pos);
        while (isOperator(tokens, pos, "||")) {
            ++pos[0];
            double right = parseAnd(tokens, pos);
            // The result is reduced to 1 or 0; for example, 3 || 0 gives 1.
            value = value != 0.0D || right != 0.0D ? 1.0D : 0.0D;
        }
        return value;
    }

    private double parseAnd(Token[] tokens, int[] pos) throws ParseException {
        double value = parseComparison(tokens, pos);
        while (isOperator(tokens, pos, "&&")) {
            ++pos[0];
            double right = parseComparison(tokens, pos);
            value = value != 0.0D && right != 0.0D ? 1.0D : 0.0D;
        }
        return value;
    }

    private double parseComparison(Token[] tokens, int[] pos) throws ParseException {
        double left = parseSum(tokens, pos);
        // Comparisons chain from left to right, each giving 1 or 0. For example, 1 < 2 < 3 becomes
        // 1 < 3, which is 1. Any other operator token ends the loop and is left for the caller.
        while (pos[0] < tokens.length && tokens[pos[0]].getType() == TokenType.OPERATOR) {
            String op = tokens[pos[0]].getText();
            boolean result;
            if (op.equals("==") || op.equals("!=") || op.equals("<") || op.equals("<=") || op.equals(">") || op.equals(">=")) {
                ++pos[0];
                double right = parseSum(tokens, pos);
                switch (op) {
                    case "==": result = left == right; break;
                    case "!=": result = left != right; break;
                    case "<": result = left < right; break;
                    case "<=": result = left <= right; break;
                    case ">": result = left > right; break;
                    default: result = left >= right; break;
                }
                left = result ? 1.0D : 0.0D;
            } else {
                break;
            }
        }
        return left;
    }

    private double parseSum(Token[] tokens, int[] pos) throws ParseException {
        double value = parseProduct(tokens, pos);
        // Left-associative, so 5 - 2 - 1 gives 2. The post-increment below consumes the operator
        // token.
        while (isOperator(tokens, pos, "+") || isOperator(tokens, pos, "-")) {
            boolean plus = tokens[pos[0]++].getText().equals("+");
            double right = parseProduct(tokens, pos);
            value = plus ? value + right : value - right;
        }
        return value;
    }

    private double parseProduct(Token[] tokens, int[] pos) throws ParseException {
        double value = parseUnary(tokens, pos);
        while (isOperator(tokens, pos, "*") || isOperator(tokens, pos, "/") || isOperator(tokens, pos, "%")) {
            String op = tokens[pos[0]++].getText();
            double right = parseUnary(tokens, pos);
            // Division by zero follows double arithmetic and yields infinity or NaN, not an
            // exception.
            value = op.equals("*") ? value * right : op.equals("/") ? value / right : value % right;
        }
        return value;
    }

    private double parseUnary(Token[] tokens, int[] pos) throws ParseException {
        // ! and unary - nest from right to left: !-0 gives 1, and -!0 gives -1.
        if (isOperator(tokens, pos, "!")) {
            ++pos[0];
            return parseUnary(tokens, pos) == 0.0D ? 1.0D : 0.0D;
        }
        if (isOperator(tokens, pos, "-")) {
            ++pos[0];
            return -parseUnary(tokens, pos);
        }
        return parsePrimary(tokens, pos);
    }

    private double parsePrimary(Token[] tokens, int[] pos) throws ParseException {
        if (pos[0] >= tokens.length) {
            throw new ParseException("Unexpected end of condition");
        }
        // The token is consumed before its type is checked, so an error message names the token
        // that failed.
        Token token = tokens[pos[0]++];
        switch (token.getType()) {
            case NUMBER:
                // Text that Double.parseDouble cannot read throws NumberFormatException, which
                // evaluate catches as a RuntimeException.
                return Double.parseDouble(token.getText());
            case BRACKET_OPEN: {
                double value = parseOr(tokens, pos);
                if (pos[0] >= tokens.length || tokens[pos[0]].getType() != TokenType.BRACKET_CLOSE) {
                    throw new ParseException("Missing ')'");
                }
                ++pos[0];
                return value;
            }
            case IDENTIFIER: {
                String name = token.getText();
                // Accepts both defined(NAME) and defined NAME. Only presence in the map is tested,
                // so a macro with empty text counts as defined.
                if (name.equals("defined")) {
                    boolean bracket = pos[0] < tokens.length && tokens[pos[0]].getType() == TokenType.BRACKET_OPEN;
                    if (bracket) {
                        ++pos[0];
                    }
                    if (pos[0] >= tokens.length) {
                        throw new ParseException("Missing macro name after 'defined'");
                    }
                    boolean defined = macros.containsKey(tokens[pos[0]++].getText());
                    if (bracket) {
                        if (pos[0] >= tokens.length || tokens[pos[0]].getType() != TokenType.BRACKET_CLOSE) {
                            throw new ParseException("Missing ')'");
                        }
                        ++pos[0];
                    }
                    return defined ? 1.0D : 0.0D;
                }
                // Any other identifier is resolved through macroValue, so an unknown name gives 0.
                return macroValue(name, 0);
            }
            default:
                throw new ParseException("Unexpected token: " + token);
        }
    }

    /**
     * Value of a macro: its text read as a number, following macros that name other macros; a
     * macro defined without a value is 1, an unknown name 0.
     */
    private double macroValue(String name, int depth) {
        String value = macros.get(name);
        // The depth limit stops cycles: with '#define A B' and '#define B A', the lookup gives 0
        // once depth passes 16.
        if (value == null || depth > 16) {
            return 0.0D;
        }
        if (value.isEmpty()) {
            return 1.0D;
        }
        try {
            // For example, '#define N 2' makes N read as 2.0, and '#define M N' then makes M read
            // as 2.0 through one more lookup.
            return Double.parseDouble(value);
        } catch (NumberFormatException ex) {
            return macroValue(value, depth + 1);
        }
    }
}

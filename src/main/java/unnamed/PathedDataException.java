/*
 * An IOException that carries a list of ErrorPath frames, with frame 0 being the one currently
 * receiving segments. pushField labels that frame and opens a new one in front of it. getMessage
 * renders the last frame in the list, which is the first one created.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper for exceptions that adds error location information.
 */
public final class PathedDataException extends IOException {
    private final List<ErrorPath> frames = new ArrayList<>();
    private final String message;

    public PathedDataException(String message) {
        frames.add(new ErrorPath());
        this.message = message;
    }

    public PathedDataException(String message, Throwable cause) {
        super(cause);
        frames.add(new ErrorPath());
        this.message = message;
    }

    public void addSegment(String segment) {
        frames.get(0).addSegment(segment);
    }

    public void pushField(String name) {
        frames.get(0).label = name;
        frames.add(0, new ErrorPath());
    }

    @Override
    public String getMessage() {
        // With no pushField call, adding segments "a" then "b" gives "Invalid (Unknown file) b->a:
        // " followed by the message text.
        return "Invalid " + frames.get(frames.size() - 1) + ": " + message;
    }

    public static PathedDataException wrap(Exception exception) {
        // An exception that already carries paths is returned unchanged, so its recorded frames
        // are kept.
        if (exception instanceof PathedDataException) {
            return (PathedDataException) exception;
        }

        String msg = exception.getMessage();
        if (exception instanceof FileNotFoundException) {
            msg = "File not found";
        }

        return new PathedDataException(msg, exception);
    }
}

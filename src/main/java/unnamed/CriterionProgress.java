/*
 * Holds one criterion's obtained date and converts it in two forms: binary over a Netty buffer
 * (write and read) and a JSON date string (serialize and parse). A null date means not obtained;
 * obtain stamps the current time and reset clears it.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

import io.netty.buffer.ByteBuf;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Progress of one criterion: the date it was obtained, or none while it is not.
 */
public final class CriterionProgress {
    /**
     * Whole seconds with a numeric zone offset, so the JSON form drops milliseconds while the
     * binary form keeps them.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss Z";
    private Date obtained;

    public CriterionProgress() {
    }

    public boolean isObtained() {
        return obtained != null;
    }

    public Date getObtainedDate() {
        return obtained;
    }

    public void obtain() {
        obtained = new Date();
    }

    public void reset() {
        obtained = null;
    }

    /**
     * A present flag, then the date as milliseconds when present.
     */
    public void write(ByteBuf buf) {
        // The flag must come first: read uses it to decide whether a long follows.
        buf.writeBoolean(obtained != null);
        if (obtained != null) {
            buf.writeLong(obtained.getTime());
        }
    }

    public static CriterionProgress read(ByteBuf buf) {
        CriterionProgress progress = new CriterionProgress();
        if (buf.readBoolean()) {
            progress.obtained = new Date(buf.readLong());
        }
        return progress;
    }

    /**
     * The obtained date as text, or JSON null when not obtained.
     */
    public JsonElement serialize() {
        // A new SimpleDateFormat is made on each call, since instances of that class are not safe
        // to share between threads.
        return obtained != null ? new JsonPrimitive(new SimpleDateFormat(DATE_PATTERN).format(obtained)) : JsonNull.INSTANCE;
    }

    public static CriterionProgress parse(String date) {
        CriterionProgress progress = new CriterionProgress();
        try {
            // Text the pattern cannot read becomes a JsonSyntaxException that keeps the
            // ParseException as its cause.
            progress.obtained = new SimpleDateFormat(DATE_PATTERN).parse(date);
            return progress;
        } catch (ParseException ex) {
            throw new JsonSyntaxException("Invalid datetime: " + date, ex);
        }
    }

    @Override
    public String toString() {
        return "CriterionProgress{obtained=" + (obtained == null ? "false" : obtained) + '}';
    }
}

/*
 * Reads and writes PNG images through the JDK's PNG reader and writer providers directly, without
 * going through ImageIO's plugin lookup. A plain InputStream is fully buffered by
 * ByteArrayImageInputStream before decoding. Checked exceptions are rethrown undeclared through
 * sneakyThrow. Reading closes the input stream once decoding has been attempted, writing to a
 * caller's stream leaves that stream open, and the file variants close the stream they open.
 */
package unnamed;

import com.sun.imageio.plugins.png.PNGImageReaderSpi;
import com.sun.imageio.plugins.png.PNGImageWriterSpi;

import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;

import javax.imageio.ImageReader;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageInputStream;
import javax.imageio.stream.ImageOutputStream;

public final class ImageUtil2 {
    private static final PNGImageReaderSpi pngReaderSpi = new PNGImageReaderSpi();
    private static final PNGImageWriterSpi pngWriterSpi = new PNGImageWriterSpi();

    public static ImageInputStream toImageInputStream(final InputStream stream) {
        // An ImageInputStream is used as it is; any other stream is read fully into memory and
        // closed first.
        return stream instanceof ImageInputStream ? (ImageInputStream)stream : new ByteArrayImageInputStream(stream);
    }

    public static BufferedImage readImage(final InputStream stream) {
        return readImageFromStream(toImageInputStream(stream));
    }

    public static BufferedImage readImageFromStream(final ImageInputStream stream) {
        try {
            final ImageReader reader = pngReaderSpi.createReaderInstance(null);
            // Both flags are true, so the reader may seek forward only and skips metadata.
            reader.setInput(stream, true, true);
            try {
                // Only image index 0 is decoded, with default read parameters.
                return reader.read(0, reader.getDefaultReadParam());
            } finally {
                // The reader is disposed and the stream closed even when decoding throws.
                reader.dispose();
                stream.close();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean writeImage(final RenderedImage image, final ImageOutputStream stream) {
        try {
            final ImageWriter writer = pngWriterSpi.createWriterInstance(null);
            writer.setOutput(stream);
            try {
                // The caller's stream is not closed here.
                writer.write(image);
            } finally {
                writer.dispose();
            }
            // True is the only value returned; any failure surfaces as an exception instead of
            // false.
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static boolean writeImageFile(final RenderedImage image, final File path) throws IOException {
        // try-with-resources closes the file stream after writing, even if writing fails.
        try(final FileImageOutputStream stream = new FileImageOutputStream(path)) {
            return writeImage(image, stream);
        }
    }

    public static boolean writeImagePath(final RenderedImage image, final Path path) throws IOException {
        return writeImageFile(image, path.toFile());
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}

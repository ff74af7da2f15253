/*
 * load first loads the fallback through the parent, then either reads the cache file on the
 * calling thread or starts one daemon thread that runs download. download saves the response to
 * the cache file, transforms the image and schedules setImage on the client thread. The GL upload
 * waits until the next getGlTextureId call, where checkUpload sends the stored image once.
 */
package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A player's skin or cape: shows the fallback texture until the image is read from the cache file
 * or, failing that, downloaded (and stored in the cache file) on a background thread. The image
 * goes through the callback's transformer before it is uploaded on the client thread.
 */
public class SkinDownloader extends MetadataTexture {
    private final GameClient client;
    private final File cacheFile;
    private final String url;
    private final ImageTransformer callback;
    /**
     * Set only through setImage; once it is non-null, the next checkUpload uploads it.
     */
    private BufferedImage downloadedImage;
    /**
     * Never cleared, so once the first download has started, later load calls stop after the
     * fallback step and at most one download runs per object.
     */
    private Thread downloadThread;
    /**
     * Set after the first upload so the image reaches GL only once.
     */
    private boolean uploaded;

    public SkinDownloader(GameClient client, File cacheFile, String url, NamespacedId fallback, ImageTransformer callback) {
        super(fallback);
        this.client = client;
        this.cacheFile = cacheFile;
        this.url = url;
        this.callback = callback;
    }

    private void checkUpload() {
        if (!this.uploaded && this.downloadedImage != null) {
            if (this.location != null) {
                this.deleteGlTexture();
            }
            TextureUploader.uploadImage(super.getGlTextureId(), this.downloadedImage);
            this.uploaded = true;
        }
    }

    @Override
    public int getGlTextureId() {
        // Callers get the id only after any image that has arrived has been uploaded into it.
        this.checkUpload();
        return super.getGlTextureId();
    }

    private void setImage(BufferedImage image) {
        this.downloadedImage = image;
        if (this.callback != null) {
            this.callback.onLoaded();
        }
    }

    @Override
    public void load(GameResourceManager resourceManager) {
        // The fallback is loaded only while no image has arrived.
        if (this.downloadedImage == null && this.location != null) {
            super.load(resourceManager);
        }
        if (this.downloadThread != null) {
            return;
        }
        if (this.cacheFile != null && this.cacheFile.isFile()) {
            try (InputStream in = new FileInputStream(this.cacheFile)) {
                BufferedImage image = TextureUploader.readImage(in);
                // A readable cache file ends load here without starting a thread; a failed read is
                // logged and falls through to a download.
                this.setImage(this.callback != null ? this.callback.transform(image) : image);
                return;
            } catch (IOException e) {
                GameClient.LOGGER.error("Reading the cached skin {} failed", this.cacheFile, e);
            }
        }
        this.downloadThread = new Thread(this::download, "Skin download");
        this.downloadThread.setDaemon(true);
        this.downloadThread.start();
    }

    private void download() {
        HttpURLConnection connection = null;
        GameClient.LOGGER.debug("Fetching skin {} into {}", this.url, this.cacheFile);
        try {
            connection = (HttpURLConnection) new URL(this.url).openConnection(Proxy.NO_PROXY);
            connection.setDoInput(true);
            connection.setDoOutput(false);
            connection.connect();
            // Any status outside 200..299 returns quietly: no image is set and the fallback stays.
            if (connection.getResponseCode() / 100 != 2) {
                return;
            }
            BufferedImage image;
            if (this.cacheFile != null) {
                File dir = this.cacheFile.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                try (InputStream in = connection.getInputStream()) {
                    // The body goes to the cache file first and the image is read back from that
                    // file, so the file and the texture come from the same bytes.
                    Files.copy(in, this.cacheFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                try (InputStream in = new FileInputStream(this.cacheFile)) {
                    image = TextureUploader.readImage(in);
                }
            } else {
                try (InputStream in = connection.getInputStream()) {
                    image = TextureUploader.readImage(in);
                }
            }
            BufferedImage result = this.callback != null ? this.callback.transform(image) : image;
            // The transform runs on the download thread; only setImage is handed to the client
            // thread.
            this.client.scheduleTask(() -> this.setImage(result));
        } catch (Exception e) {
            GameClient.LOGGER.error("Fetching skin {} failed", this.url, e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}

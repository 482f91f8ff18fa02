/*
 * Decompresses a gzip stream fully into memory and decodes the result as UTF-8 text.
 */
package valmevik.com.streoapp.compress;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Inflates the bodies the server sends compressed (zip=1): gzip data holding UTF-8 JSON text.
 */
public class CompressUtility {

    /**
     * Reads the stream to its end and closes it, so the whole inflated text is held in memory.
     */
    public static String uncompressInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // try-with-resources closes the gzip stream, and with it the stream passed in, once
        // reading ends or fails. An IOException, such as one raised on input that is not gzip,
        // goes to the caller.
        try (GZIPInputStream gzipInputStream = new GZIPInputStream(in)) {
            while ((read = gzipInputStream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        return out.toString("UTF-8");
    }
}

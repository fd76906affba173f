package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's HTTP API server: reads a multipart/form-data body (the
 * photo upload api/upload/uploadAppFiles sends its "files" parts this way). File parts go to
 * req.files, plain fields to req.params.
 */
final class Multipart {

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("\\bfilename=\"([^\"]*)\"");

    private Multipart() {
    }

    static void parse(byte[] body, String contentType, ApiServer.Req req) {
        Matcher m = BOUNDARY.matcher(contentType);
        if (!m.find()) return;
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        // The delimiter is matched anywhere in the body, whereas RFC 2046 allows it only at the
        // start of a line, so content holding the boundary text is split here.
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            // "--" after the delimiter closes the body
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') return;
            start += 2; // CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) return;
            readPart(Arrays.copyOfRange(body, start, Math.max(start, next - 2)), req);
            at = next;
        }
    }

    private static void readPart(byte[] part, ApiServer.Req req) {
        int split = indexOf(part, new byte[]{'\r', '\n', '\r', '\n'}, 0);
        if (split < 0) return;
        String headers = new String(part, 0, split, StandardCharsets.UTF_8);
        byte[] content = Arrays.copyOfRange(part, split + 4, part.length);
        Matcher name = NAME.matcher(headers);
        if (!name.find()) return;
        Matcher filename = FILENAME.matcher(headers);
        // A part's own Content-Type header is ignored; only name and filename are read.
        if (filename.find()) {
            req.files.add(new ApiServer.Upload(name.group(1), filename.group(1), content));
        } else {
            req.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

/*
 * Sends HTTP requests over HttpURLConnection and returns response bodies as strings, saves
 * downloads to a stream, and uploads a file as multipart/form-data while broadcasting its
 * progress. Every request sets "Connection: close", accepts only status 200 (any other code
 * becomes an IOException) and disconnects in a finally block. The three send overloads share a
 * UTF-8 read loop that accumulates characters until read returns -1. Form parameters for the send
 * overloads are URL-encoded by getPOSTQuery, which reports failures through rethrow. uploadFile
 * streams the file in chunks and calls sendUploadProgressBroadcast after each chunk.
 */
package com.norvilin.library.flog.util.io;

import android.content.Context;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Process;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TinyHttp {

    /**
     * Log tag used only by downloadFile's success message.
     */
    private static final String TAG = "TinyHttpTAG";

    /**
     * Intent action of the progress broadcast; a receiver must filter on this exact string to get
     * uploadFile's updates.
     */
    public static final String ACTION_UPLOAD_FILE_PROGRESS = "com.norvilin.library.flog.ACTION_UPLOAD_FILE_PROGRESS";

    /**
     * Extra key under which the progress broadcast carries a float percentage from 0 to 100.
     */
    public static final String EXTRA_UPLOAD_PROGRESS = "extra_upload_file_progress";

    public static final String BOUNDARY_STRING = "b*o*u*n*d*a*r*y";

    /**
     * 40 seconds, used for both connect and read timeouts; downloadFile doubles it to 80 seconds.
     */
    private static final int CONN_TIMEOUT_MILLIS = 40000;

    /**
     * Performs a request with HttpURLConnection's default GET method and a fixed X-API-Key header,
     * returning the whole body decoded as UTF-8; any status other than 200, including 201 or 204,
     * throws.
     */
    public static String send(String url) throws IOException {
        String data = null;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.setConnectTimeout(CONN_TIMEOUT_MILLIS);
            conn.setReadTimeout(CONN_TIMEOUT_MILLIS * 1);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("X-API-Key", "API_KEY_PLACEHOLDER");
            conn.setRequestProperty("Connection", "close");

            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP response code: " + responseCode);
            }

            InputStream sis = conn.getInputStream();
            InputStreamReader sreader = new InputStreamReader(sis, StandardCharsets.UTF_8);
            char[] buf = new char[1024];
            StringBuilder sb = new StringBuilder();
            int read = 0;
            // read may return 0 without reaching the end, so only positive counts are appended and
            // the loop stops only on -1.
            do {
                read = sreader.read(buf, 0, buf.length);
                if (read > 0) {
                    sb.append(buf, 0, read);
                }
            } while (read >= 0);
            data = sb.toString();
            sreader.close();
            sis.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data;
    }

    /**
     * Same read path as the other overloads, but with a caller-chosen method and headers, and the
     * body must parse as a JSON object, which comes back with an added httpResponseCode field.
     * sendBytes only enlarges the read buffer. For example, a body of {"ok":true} becomes a JSON
     * string holding ok=true and httpResponseCode=200; a body that is not a JSON object throws
     * JSONException.
     */
    public static String send(boolean sendBytes,
                              String method,
                              HashMap<String, String> headers,
                              String url,
                              List<NameValuePair> content) throws IOException, JSONException {
        String data = null;
        // Tags this thread's sockets with its thread id so Android traffic statistics attribute
        // the bytes to it.
        TrafficStats.setThreadStatsTag(Process.myTid());
        HttpURLConnection conn = null;
        int responseCode = 0;

        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.setConnectTimeout(CONN_TIMEOUT_MILLIS);
            conn.setReadTimeout(CONN_TIMEOUT_MILLIS * 1);
            conn.setDoInput(true);
            conn.setUseCaches(false);

            // A null or empty method falls back to POST.
            if (method != null && !method.isEmpty()) {
                conn.setRequestMethod(method);
            } else {
                conn.setRequestMethod("POST");
            }

            if (headers != null) {
                for (String key : headers.keySet()) {
                    String value = headers.get(key);
                    // Entries with a null or empty key or value are skipped instead of being sent
                    // as blank headers.
                    if (key != null && !key.isEmpty() &&
                            value != null && !value.isEmpty()) {
                        conn.setRequestProperty(key, value);
                    }
                }
            }

            // Set after the caller's headers, so it replaces any Connection header the caller
            // passed.
            conn.setRequestProperty("Connection", "close");

            String query = null;
            if (content != null) {
                query = getPOSTQuery(content);
            }

            // getPOSTQuery returns a string or throws, so any non-null content leads here and
            // forces POST over the caller's method; an empty list sends POST with an empty body.
            if (query != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                TrafficStats.setThreadStatsTag(Process.myTid());
                OutputStream uos = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(uos, StandardCharsets.UTF_8));
                writer.write(query);
                writer.close();
                uos.close();
            }

            // Stays 0 if the request fails before a response, but the JSON step is reached only
            // after a 200, so the added field is always 200.
            responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP response code: " + responseCode);
            }

            InputStream sis = conn.getInputStream();
            InputStreamReader sreader = new InputStreamReader(sis, StandardCharsets.UTF_8);
            int bufferSize = sendBytes ? (16 * 1024) : 1024;
            char[] buf = new char[bufferSize];
            StringBuilder sb = new StringBuilder();
            int read = 0;
            do {
                read = sreader.read(buf, 0, buf.length);
                if (read > 0) {
                    sb.append(buf, 0, read);
                }
            } while (read >= 0);

            data = sb.toString();
            Log.d("StacktraceLogSender", "response -> " + data);
            sreader.close();
            sis.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Runs after disconnect because data is already fully buffered in memory.
        JSONObject object = new JSONObject(data);
        object.put("httpResponseCode", responseCode);

        return object.toString();
    }

    /**
     * Sends POST with a URL-encoded form body when content is given, otherwise a plain GET, with
     * the same fixed X-API-Key header as the one-argument overload.
     */
    public static String send(String url, List<NameValuePair> content) throws IOException {
        String data = null;
        HttpURLConnection conn = null;
        try {
            // The query is built before the connection is opened, so a failing parameter list
            // throws before any network work.
            String query = null;
            if (content != null) {
                query = getPOSTQuery(content);
            }

            conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.setConnectTimeout(CONN_TIMEOUT_MILLIS);
            conn.setReadTimeout(CONN_TIMEOUT_MILLIS * 1);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("X-API-Key", "API_KEY_PLACEHOLDER");
            conn.setRequestProperty("Connection", "close");

            if (query != null) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);

                TrafficStats.setThreadStatsTag(Process.myTid());
                OutputStream uos = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(uos, StandardCharsets.UTF_8));
                writer.write(query);
                writer.close();
                uos.close();
            }

            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP response code: " + responseCode);
            }

            InputStream sis = conn.getInputStream();
            InputStreamReader sreader = new InputStreamReader(sis, StandardCharsets.UTF_8);
            char[] buf = new char[1024];
            StringBuilder sb = new StringBuilder();
            int read = 0;
            do {
                read = sreader.read(buf, 0, buf.length);
                if (read > 0) {
                    sb.append(buf, 0, read);
                }
            } while (read >= 0);
            data = sb.toString();
            sreader.close();
            sis.close();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return data;
    }

    /**
     * Copies the response bytes into out in 10 KiB chunks with the doubled timeouts.
     */
    public static void downloadFile(String url, FileOutputStream out) throws IOException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) (new URL(url)).openConnection();
            conn.setConnectTimeout(CONN_TIMEOUT_MILLIS * 2);
            conn.setReadTimeout(CONN_TIMEOUT_MILLIS * 2);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Connection", "close");
            int responseCode = conn.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP response code: " + responseCode);
            }
            InputStream sis = conn.getInputStream();
            byte[] buf = new byte[10 * 1024];
            int read = 0;
            do {
                read = sis.read(buf, 0, buf.length);
                if (read > 0) {
                    out.write(buf, 0, read);
                }
            } while (read >= 0);
            sis.close();
            out.flush();
            Log.v(TAG, "OK!");
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached only when the copy succeeded; if an exception escapes, out is left open and the
        // caller must close it.
        if (out != null) {
            out.close();
        }
    }

    public static byte[] fileToBytes(File file) {
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    /**
     * Builds a multipart/form-data body by hand: one text part per name/value pair, then the file
     * under field name "files", then the closing delimiter. content must not be null, because the
     * loop iterates it directly.
     */
    public static String uploadFile(Context context,
            String method,
            HashMap<String, String> headers,
            String url,
            List<NameValuePair> content,
            File file) throws IOException {

        String charset = StandardCharsets.UTF_8.toString();
        HttpURLConnection connection = (HttpURLConnection) (new URL(url).openConnection());
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);

        if (method != null && !method.isEmpty()) {
            connection.setRequestMethod(method);
        } else {
            connection.setRequestMethod("POST");
        }

        // The boundary declared here must equal the "--**YAR**" delimiters written into the body
        // below, or the server cannot split the parts.
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=**YAR**");

        if (headers != null) {
            for (String key : headers.keySet()) {
                String value = headers.get(key);
                if (key != null && !key.isEmpty() &&
                        value != null && !value.isEmpty()) {
                    connection.setRequestProperty(key, value);
                }
            }
        }

        try {
            OutputStream output = connection.getOutputStream();
            // autoflush is true, but it applies only to println, printf and format, so the
            // explicit flush calls below are still needed.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, charset), true);

            for (NameValuePair valuePair : content) {
                writer.append("--**YAR**").append("\r\n");
                writer.append("Content-Disposition: form-data; name=\"" + valuePair.getName() + "\"").append("\r\n");
                writer.append("Content-Type: text/plain; charset=" + charset).append("\r\n");
                writer.append("\r\n");
                writer.append(valuePair.getValue()).append("\r\n");
                writer.flush();
            }

            // Send binary file.
            String fileName = file.getName();
            // Guesses from the file extension alone, falling back to application/octet-stream when
            // the extension is unknown.
            String fileContentType = URLConnection.guessContentTypeFromName(fileName);
            if (fileContentType == null) {
                fileContentType = "application/octet-stream";
            }
            writer.append("--**YAR**").append("\r\n");
            writer.append("Content-Disposition: form-data; name=\"files\"; filename=\"" + fileName + "\"").append("\r\n");
            writer.append("Content-Type: " + fileContentType).append("\r\n");
            writer.append("Content-Transfer-Encoding: binary").append("\r\n");
            writer.append("\r\n");
            // The part headers must be flushed here because the file bytes are written straight to
            // output, bypassing the writer; without the flush the bytes would arrive ahead of
            // buffered header text.
            writer.flush();

            // Progress is sent / total * 100 after each chunk: a 10000-byte file read in 4096-byte
            // chunks reports 40.96, 81.92 and 100. An empty file never enters the loop, so no
            // broadcast is sent.
            float total = (float) file.length(); // total filesize
            int count;
            float sent = 0f;
            InputStream input = new FileInputStream(file);
            try {
                byte[] buffer = new byte[4096];
                while ((count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    sent += count;
                    sendUploadProgressBroadcast(context, sent / total * 100);
                }
                if (output != null) {
                    output.flush();
                }
            } finally {
                input.close();
            }
            // The CRLF ends the file part's data before the closing delimiter, whose trailing "--"
            // marks the last part.
            writer.append("\r\n").flush();

            // End of multipart/form-data.
            writer.append("--**YAR**--").append("\r\n");
            writer.close();

            // Request is lazily fired whenever you need to obtain information about response.
            int responseCode = connection.getResponseCode();

            String resp = null;
            if (responseCode == HttpURLConnection.HTTP_OK) {
                resp = inputStreamToString(new BufferedInputStream(connection.getInputStream()));
            } else {
                throw new IOException("Server returned non-OK status: " + responseCode);
            }
            return resp;
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Returns an empty string for a null stream or when reading throws. readLine strips line
     * terminators, so lines are joined with nothing between them: "a\nb" becomes "ab".
     */
    private static String inputStreamToString(InputStream is) {
        String result = "";
        if (is == null) {
            return result;
        }
        StringBuilder total = new StringBuilder();
        try {
            BufferedReader rd = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
            String line;
            while ((line = rd.readLine()) != null) {
                total.append(line);
            }
            result = total.toString();
            rd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends an implicit broadcast with the progress percentage under EXTRA_UPLOAD_PROGRESS; it is
     * called once per chunk, so a large file produces many broadcasts.
     */
    public static void sendUploadProgressBroadcast(Context context, float progress) {
        Intent intent = new Intent(ACTION_UPLOAD_FILE_PROGRESS);
        intent.putExtra(EXTRA_UPLOAD_PROGRESS, progress);
        context.sendBroadcast(intent);
    }

    private static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    /**
     * Joins pairs as name=value with '&', URL-encoding both sides in UTF-8: [("a","1"), ("b","x
     * y")] gives "a=1&b=x+y". An empty list gives an empty string.
     */
    private static String getPOSTQuery(List<NameValuePair> content) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            boolean isFirstItem = true;
            String enc = StandardCharsets.UTF_8.toString();
            for (NameValuePair item : content) {
                if (isFirstItem) {
                    isFirstItem = false;
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(URLEncoder.encode(item.getName(), enc));
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(item.getValue(), enc));
            }
            return stringBuilder.toString();
        } catch (UnsupportedEncodingException e) {
            throw rethrow(e);
        } catch (Exception e) {
            // Any other failure is replaced by a generic Exception whose message asks about a
            // missing parameter, and the original cause is dropped.
            throw rethrow(new Exception("Exception in SenderDownloader.getPOSTQuery(). Missing param?"));
        }
    }

    private static String transformParamsToMultipart(List<NameValuePair> content) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("--").append(BOUNDARY_STRING).append("\r\n");
        for (NameValuePair item : content) {
            stringBuilder.append("Content-Disposition: form-data; name=\"").append(item.getName()).append("\"\r\n");
            stringBuilder.append("\r\n");
            stringBuilder.append(item.getValue()).append("\r\n");
            stringBuilder.append("--").append(BOUNDARY_STRING).append("\r\n");
        }
        stringBuilder.append("\r\n");
        stringBuilder.append("--").append(BOUNDARY_STRING).append("\r\n");
        return stringBuilder.toString();
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the cast passes and the checked
        // exception reaches the caller of getPOSTQuery unchanged, even though no throws clause
        // declares it.
        throw (T) thrown;
    }
}

// Stand-in for OkGo 2.x: saves the response body as destFileDir/destFileName (the folder is created if
// missing), streaming it and reporting downloadProgress on the main thread at most every 200 ms and
// once at the end; the result handed to onSuccess is that File. A failed download deletes the partial file.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final long REFRESH_MS = 200;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    /**
     * OkGo 2.x also has FileCallback() and FileCallback(destFileName), filling a missing folder or
     * name with defaults; this stub has only this constructor, and a null folder or name throws
     * when the File is built.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastTime = nowMs();
        long lastSize = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long now = nowMs();
                if (now - lastTime >= REFRESH_MS) {
                    postProgress(current, total, (current - lastSize) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastSize = current;
                }
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        long elapsed = Math.max(1, nowMs() - lastTime);
        postProgress(current, total, (current - lastSize) * 1000 / elapsed);
        return file;
    }

    private static long nowMs() {
        return System.nanoTime() / 1_000_000;
    }

    private void postProgress(final long current, final long total, final long speed) {
        final float progress = total > 0 ? current * 1f / total : 0f;
        main.post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(current, total, progress, speed);
            }
        });
    }
}

// Stand-in for AgentWeb's download listener adapter (com.just.agentweb.download.d, named as
// WebActivity names it), a web library no registry serves. Every callback does nothing by
// default; WebActivity overrides the ones it needs. All are called on the main thread.
package com.just.agentweb.download;

public class d {

    /** A download is about to start; set its options on extra. True means the listener took it over. */
    public boolean a(String url, String userAgent, String contentDisposition, String mimetype, long length,
                     AgentWebDownloader.Extra extra) {
        return false;
    }

    /** The download began running as service. */
    public void a(String serviceName, h service) {
    }

    /** The download stopped running. */
    public void b(String serviceName, h service) {
    }

    /** Bytes loaded so far of length, after usedTime milliseconds. */
    public void a(String url, long loaded, long length, long usedTime) {
    }

    /** The download ended, with e null on success. True means the listener handled the result. */
    public boolean b(String path, String url, Throwable e) {
        return false;
    }
}

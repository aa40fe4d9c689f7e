// Stand-in for AgentWeb's downloader types (com.just.agentweb.download), a web library no
// registry serves. Extra holds the options WebActivity sets for one download.
package com.just.agentweb.download;

public interface AgentWebDownloader {

    class Extra {
        boolean openBreakPointDownload;
        int connectTimeOut;
        int blockMaxTime;
        long downloadTimeOut = Long.MAX_VALUE;
        boolean autoOpen;
        boolean forceDownload;

        /** Resume a partly downloaded file instead of starting over. */
        public Extra setOpenBreakPointDownload(boolean openBreakPointDownload) {
            this.openBreakPointDownload = openBreakPointDownload;
            return this;
        }

        /** Icon of the download notification; this stand-in shows none, so it is left unused. */
        public Extra setIcon(int icon) {
            return this;
        }

        /** Connect timeout in milliseconds. */
        public Extra setConnectTimeOut(int connectTimeOut) {
            this.connectTimeOut = connectTimeOut;
            return this;
        }

        /** Longest time in milliseconds one read may block. */
        public Extra setBlockMaxTime(int blockMaxTime) {
            this.blockMaxTime = blockMaxTime;
            return this;
        }

        /** Longest time in milliseconds the whole download may take. */
        public Extra setDownloadTimeOut(long downloadTimeOut) {
            this.downloadTimeOut = downloadTimeOut;
            return this;
        }

        /** Open the file when the download is done. */
        public Extra setAutoOpen(boolean autoOpen) {
            this.autoOpen = autoOpen;
            return this;
        }

        /** Download again even when the whole file is already there. */
        public Extra setForceDownload(boolean forceDownload) {
            this.forceDownload = forceDownload;
            return this;
        }
    }
}

// Stand-in for AgentWeb's downloading service handle (com.just.agentweb.download.h, named as
// WebActivity names it), a web library no registry serves. A running download is handed to the
// listener as this type while it runs.
package com.just.agentweb.download;

public interface h {
}

// Small working replacement for KeepLive, which no registry reached here serves.
package com.fanjun.keeplive.config;

public interface KeepLiveService {
    void onWorking();

    void onStop();
}

/*
 * Immutable holder that pairs a server address from a ServerResponse with the ping Pair of a
 * String and a Long it was built with.
 */
package com.ixvovan.appcore.actions.pings;

import android.util.Pair;

import com.ixvovan.core.models.response.ServerResponse;

public class ServerPing {
    private final ServerResponse.ServerAddress server;
    private final Pair<String, Long> ping;

    public ServerPing(ServerResponse.ServerAddress server, Pair<String, Long> ping) {

        this.server = server;
        this.ping = ping;
    }

    public Pair<String, Long> getPing() {
        return ping;
    }

    public ServerResponse.ServerAddress getServer() {
        return server;
    }
}

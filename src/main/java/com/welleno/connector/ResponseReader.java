package com.welleno.connector;

/** The connector's reader thread: reads the box's answers until the link closes. */
class ResponseReader implements Runnable {
    final TcpConnector connector;

    ResponseReader(TcpConnector connector) {
        this.connector = connector;
    }

    @Override
    public void run() {
        connector.readResponses();
    }
}

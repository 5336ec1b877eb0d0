/*
 * Binds a reusable server socket on port 1122 and runs an accept loop on its own thread. Each
 * accepted socket goes to the service's client handler. Closing the socket in stop ends the loop.
 */
package hc;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import net.renvano.app.service.TransferService;

/**
 * Listens on the transfer port and hands each sender that connects to the client handler.
 */
public class TransferServer implements Runnable
{
    public static final int PORT = 1122;

    public final TransferService service;
    public ServerSocket serverSocket;

    public TransferServer(TransferService service)
    {
        this.service = service;
    }

    public boolean start()
    {
        try {
            serverSocket = new ServerSocket();
            // Reuse lets a restart bind the port again while old connections are still in
            // TIME_WAIT.
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(PORT));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        new Thread(this, "TransferServer").start();
        return true;
    }

    @Override
    public void run()
    {
        // The field is read once, so the loop keeps using the socket it started with.
        ServerSocket socket = serverSocket;
        while (!socket.isClosed()) {
            try {
                service.clientHandler.handle(socket.accept());
            } catch (IOException e) {
                // accept throws once stop closes the socket, and that expected exit is not logged.
                if (!socket.isClosed())
                    e.printStackTrace();
            }
        }
    }

    public void stop()
    {
        try {
            if (serverSocket != null)
                serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

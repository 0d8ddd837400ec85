/*
 * Runs an XML-RPC web server that publishes graphs under names: addModel or addGraph registers a
 * ServerGraph as the handler for that name, so a client call "name.remoteFind" reaches that graph.
 * The server starts listening in the constructor, and handlers may be added afterwards.
 */
package de.dfki.util.jena.remotemodel;

import com.hp.hpl.jena.graph.Graph;
import com.hp.hpl.jena.rdf.model.Model;

import java.io.IOException;

import org.apache.xmlrpc.WebServer;

public class SmallModelServer {
    private static class SaveServer extends WebServer {       
        public SaveServer(int port) throws IOException {
            super(port);
        }
        public void shutdown() {            
            super.shutdown();
            try {
                // Also closes the listening socket after the base shutdown; any failure while
                // closing is ignored.
                serverSocket.close();
            } catch (Exception e) {};
        }
        
    }
    
    private WebServer webserver=null;
    
    public SmallModelServer(int port,boolean onlyLoopback) throws Exception {
        // create a new server on port $port
        webserver = new SaveServer(port);       
        if (onlyLoopback) {
            // add filter to only accept loopback client
            webserver.setParanoid(true);
            webserver.acceptClient("127.0.0.1");            
        }
        webserver.start();      
    }
    
    public void addModel(Model model,String modelName) {
        webserver.addHandler(modelName, new ServerGraph(model) );       
    }
    
    public void addGraph(Graph graph,String modelName) {
        webserver.addHandler(modelName, new ServerGraph(graph) );       
    }
    
    public void shutdown() throws Exception {
        webserver.shutdown();
    }
}

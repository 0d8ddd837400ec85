/*
 * Builds a Jena Model over a RemoteGraph so ordinary Model calls become XML-RPC requests; the
 * two-argument form fixes the host to "localhost". No server is contacted here, and
 * MalformedURLException can only come from building the endpoint URL.
 */
package de.dfki.util.jena.remotemodel;

import com.hp.hpl.jena.graph.Graph;
import com.hp.hpl.jena.rdf.model.Model;
import com.hp.hpl.jena.rdf.model.ModelFactory;

import java.net.MalformedURLException;

/**
     Static methods to make models backed by a remote graph.
*/
public class RemoteModelFactory {

    public static Model createRemoteModel(String hostname,int port,String modelName) throws MalformedURLException
        { Graph graph = new RemoteGraph(hostname,port,modelName); return ModelFactory.createModelForGraph( graph ); }
    
	public static Model createRemoteModel(int port,String modelName) throws MalformedURLException
    { Graph graph = new RemoteGraph("localhost",port,modelName); return ModelFactory.createModelForGraph( graph ); }

}
